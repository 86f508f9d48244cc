// Plain stand-in for the NewPipe extractor's Downloader (obfuscated name s.d.a.a.r.a_2): runs the extractor's HTTP requests.
package s.d.a.a.r;

import java.io.IOException;

public abstract class a_2 {
    /** execute */
    public abstract c a(b request) throws IOException, s.d.a.a.s.k_2;
}
