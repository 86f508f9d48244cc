/*
 * Holds one address, set from StringCrypt.decrypt when the class is first initialised.
 */
package app.music.core.data;

import app.music.StringCrypt;

/**
 * The search service tried when no stream URL was found. Its address stays hidden.
 */
public class FallbackApi {
    public static final String endpointUrl = StringCrypt.decrypt("");
}
