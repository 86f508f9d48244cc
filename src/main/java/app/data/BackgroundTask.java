package app.data;

import app.music.StringCrypt;

import h.a.a.a.n0.h.l_2;

import s.d.a.a.z.g_2;

public class BackgroundTask implements Runnable {
    @Override
    public void run() {
        try {
            g_2.i(l_2.I(0), StringCrypt.decrypt(""));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
