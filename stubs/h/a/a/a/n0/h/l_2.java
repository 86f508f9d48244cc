// Plain stand-in for the NewPipe extractor's NewPipe entry class (the NewPipe part of the obfuscated name h.a.a.a.n0.h.l_2): the
// downloader, localization and country set at start, and the services.
package h.a.a.a.n0.h;

import s.d.a.a.StreamingService;

public class l_2 {
    /** downloader */
    public static s.d.a.a.r.a_2 b_3;
    /** preferred localization */
    public static s.d.a.a.v.g_2 c_3;
    /** preferred content country */
    public static s.d.a.a.v.e_2 d;

    /** getService: 0 and 1 are the two services the app asks for */
    public static StreamingService I(int serviceId) {
        if (serviceId != 0 && serviceId != 1) {
            throw new IllegalArgumentException("No service with id " + serviceId);
        }
        return new StreamingService(serviceId);
    }
}
