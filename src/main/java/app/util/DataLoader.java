package app.util;

import android.content.Context;

import loader.BaseTaskLoader;

public abstract class DataLoader<T> extends BaseTaskLoader<T> {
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
        if (started) {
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
            if (started) {
                super.deliverResult(localObject);
            }
        }

        boolean wasStopped = contentChanged;
        contentChanged = false;
        processingChange |= wasStopped;

        if ((wasStopped) || (data == null)) {
            forceLoad();
        }
    }
    @Override
    public void onStopLoading() {
        cancelLoad();
    }
}
