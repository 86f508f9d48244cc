// Plain stand-in for the NewPipe extractor's Downloader (obfuscated name s.d.a.a.r.a_2): runs the extractor's HTTP requests.
package s.d.a.a.r;

import java.io.IOException;

public abstract class Downloader {
    /** execute */
    public abstract Response execute(Request request) throws IOException, s.d.a.a.s.ReCaptchaException;
}
