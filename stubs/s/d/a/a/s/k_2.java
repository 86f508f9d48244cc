// Plain stand-in for the NewPipe extractor's ReCaptchaException (obfuscated name s.d.a.a.s.k_2): the site asked for a captcha.
package s.d.a.a.s;

public class k_2 extends ExtractionException {
    public final String url;

    public k_2(String message, String url) {
        super(message);
        this.url = url;
    }
}
