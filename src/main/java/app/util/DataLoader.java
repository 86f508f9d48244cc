package app.util;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

public abstract class DataLoader<T> extends AsyncTaskLoader<T> {
    public T data;

    @Override
    public void onCanceled(T paramT) {
    }

    public DataLoader(Context context) {
        super(context);
    }

    @Override
    public void deliverResult(T paramT) {
        data = paramT;
        if (isStarted()) {
            super.deliverResult(paramT);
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
        T localObject = data;

        if (localObject != null) {
            // Update data with current value
            data = localObject;
            if (isStarted()) {
                super.deliverResult(localObject);
            }
        }

        boolean wasStopped = takeContentChanged();

        if ((wasStopped) || (data == null)) {
            forceLoad();
        }
    }
    @Override
    public void onStopLoading() {
        cancelLoad();
    }
}
