// Plain stand-in for the NewPipe extractor's extraction failure; the stand-in throws it for every extraction.
package s.d.a.a.s;

public class ExtractionException extends Exception {
    public ExtractionException(String message) {
        super(message);
    }
}
