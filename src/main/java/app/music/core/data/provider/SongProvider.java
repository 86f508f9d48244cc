/*
 * Re-exports SongParams.CONTENT_URI as contentUri, so both names refer to one table.
 */
package app.music.core.data.provider;

import android.net.Uri;

import app.provider.SongParams;

/**
 * The downloaded songs' table.
 */
public class SongProvider {
    public static final Uri contentUri = SongParams.CONTENT_URI;
}
