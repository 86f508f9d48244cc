// Plain stand-in for the NewPipe extractor's NewPipe entry class: the
// downloader, localization and country set at start, and the services.
package h.a.a.a.n0.h;

import s.d.a.a.StreamingService;

public class NewPipe {
    public static s.d.a.a.r.Downloader downloader;
    /** preferred localization */
    public static s.d.a.a.v.Localization preferredLocalization;
    /** preferred content country */
    public static s.d.a.a.v.ContentCountry preferredContentCountry;

    /** getService: 0 and 1 are the two services the app asks for */
    public static StreamingService getService(int serviceId) {
        // Only ids 0 and 1; NewPipe knows more services and throws ExtractionException instead.
        if (serviceId != 0 && serviceId != 1) {
            throw new IllegalArgumentException("No service with id " + serviceId);
        }
        return new StreamingService(serviceId);
    }
}
