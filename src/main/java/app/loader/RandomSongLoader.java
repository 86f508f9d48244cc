package app.loader;

import android.content.Context;

import app.util.DataLoader;

import e.b0.s_2;

public class RandomSongLoader extends DataLoader {
    public RandomSongLoader(Context context, int type) {
        super(context);
    }

    @Override
    public Object loadInBackground() {
        return s_2.X();
    }
}
