// Plain stand-in for the NewPipe extractor's ReCaptchaException: the site asked for a captcha.
package s.d.a.a.s;

public class ReCaptchaException extends ExtractionException {
    public final String url;

    public ReCaptchaException(String message, String url) {
        super(message);
        this.url = url;
    }
}
