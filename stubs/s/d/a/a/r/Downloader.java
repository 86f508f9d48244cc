// Plain stand-in for the NewPipe extractor's Downloader: runs the extractor's HTTP requests.
package s.d.a.a.r;

import java.io.IOException;

public abstract class Downloader {
    public abstract Response execute(Request request) throws IOException, s.d.a.a.s.ReCaptchaException;
}
