/*
 * Caches the last result of an AsyncTaskLoader, so a restarted loader delivers it at once and
 * reloads only when content changed or nothing is cached; subclasses supply loadInBackground.
 */
package app.util;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

public abstract class DataLoader<T> extends AsyncTaskLoader<T> {
    public T data;

    @Override
    public void onCanceled(T result) {
    }

    public DataLoader(Context context) {
        super(context);
    }

    @Override
    public void deliverResult(T result) {
        // The result is cached even while stopped, so onStartLoading can hand it out later.
        data = result;
        if (isStarted()) {
            super.deliverResult(result);
        }

    }

    @Override
    public void onReset() {
        cancelLoad();
        if (data != null) {
            data = null;
        }
    }
    @Override
    public void onStartLoading() {
        T current = data;

        if (current != null) {
            // Update data with current value
            data = current;
            if (isStarted()) {
                super.deliverResult(current);
            }
        }

        boolean contentChanged = takeContentChanged();

        // Example: with cached data and no content change, the cached result is delivered and no
        // load starts; after onReset clears data, the next start forces a load.
        if ((contentChanged) || (data == null)) {
            forceLoad();
        }
    }
    @Override
    public void onStopLoading() {
        cancelLoad();
    }
}
