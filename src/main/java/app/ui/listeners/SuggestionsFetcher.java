/*
 * Fetches search suggestions for one query and publishes them as provider cursors. On subscribe it
 * downloads a JSON array for the query. For each element that is a non-empty array, it replaces
 * the contents of the HistoryParams provider with that array's strings and emits a fresh cursor
 * over the provider. fetchSuggestions does the blocking HTTP request, and subscribe does the
 * storage and emission, so the network call runs on whatever thread the subscription runs on.
 */
package app.ui.listeners;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.bravavel.freedownload.MusicApp;

import app.provider.HistoryParams;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class SuggestionsFetcher implements ObservableOnSubscribe<Cursor> {
    public final String query;

    public SuggestionsFetcher(String query) {
        this.query = query;
    }

    @Override
    public final void subscribe(ObservableEmitter<Cursor> emitter) {
        JSONArray jsonArray;

        try {
            jsonArray = this.fetchSuggestions();
        } catch (Throwable e) {
            e.printStackTrace();
            // A failed request or an unparsable body is printed, and the method returns without
            // emitting anything.
            return;
        }

        // An exception from getString or from the emitter ends this whole loop, so any later inner
        // arrays are skipped.
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONArray suggestions = jsonArray.optJSONArray(i);
                if (suggestions == null || suggestions.length() <= 0) {
                    continue;
                }
                ArrayList<ContentValues> values = new ArrayList<>();

                for (int j = 0; j < suggestions.length(); j++) {
                    String suggestion = suggestions.getString(j);
                    ContentValues row = new ContentValues();
                    row.put("suggestion", suggestion);
                    values.add(row);
                }

                Cursor cursor = null;
                try {
                    ContentResolver contentResolver = MusicApp.context.getContentResolver();
                    Uri uri = HistoryParams.CONTENT_URI;
                    // Each inner array first clears the table, so every emitted cursor holds only
                    // that array's suggestions, one row per string under the suggestion column.
                    contentResolver.delete(uri, null, null);
                    MusicApp.context.getContentResolver().bulkInsert(uri, values.toArray(new ContentValues[values.size()]));
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                // The query runs even if the delete or insert failed, so after a failed write the
                // cursor shows whatever the table then holds.
                try {
                    cursor = MusicApp.context.getContentResolver().query(HistoryParams.CONTENT_URI, null, null, null, null);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                if (cursor != null) {
                    emitter.onNext(cursor);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Performs a GET and parses the whole response body as a single JSON array, throwing on any
     * network or parse error.
     */
    private JSONArray fetchSuggestions() throws Throwable {
        // URL 구하기
        String address = "https://suggestqueries.google.com/complete/search?client=firefox&hl=fr&q="
                + URLEncoder.encode(String.valueOf(this.query), "UTF-8");
        // The query is URL-encoded as UTF-8 after String.valueOf, so a null query is sent as the
        // text null.
        URL url = new URL(address);
        // An HTTP error status makes getInputStream throw, and subscribe then reports it as a
        // failed request.
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setRequestMethod("GET");
            // Each timeout is 8 s, so a stalled server can cost 8 s to connect plus up to 8 s for
            // each stalled read.
            conn.setConnectTimeout(8000);
            conn.setReadTimeout(8000);
            // 응답 읽기
            InputStream input = conn.getInputStream();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(input))) {
                String line;
                StringBuilder response = new StringBuilder();

                while ((line = reader.readLine()) != null) {
                    // Lines are joined without separators, and the JSON parsing does not need
                    // them.
                    response.append(line);
                }

                // JSON 파싱
                String body = response.toString();
                return new JSONArray(body);
            }
        } finally {
            // Disconnect runs whether the read succeeds or throws, and the reader is closed
            // separately by the try-with-resources.
            conn.disconnect();
        }
    }
}
