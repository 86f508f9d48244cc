// Plain stand-in for the NewPipe extractor's StreamType; e, f and b_3 are the kinds the callers skip.
package s.d.a.a.z;

public enum StreamType {
    a, b_3, c, d, e, f
}
