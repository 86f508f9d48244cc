/*
 * Runnable that asks NewPipe service 0 for stream info on a StringCrypt.decrypt value, discarding
 * the result and printing any Throwable.
 */
package app.data;

import app.music.StringCrypt;

import h.a.a.a.n0.h.NewPipe;

import s.d.a.a.z.StreamInfo;

public class BackgroundTask implements Runnable {
    @Override
    public void run() {
        try {
            StreamInfo.getInfo(NewPipe.getService(0), StringCrypt.decrypt(""));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
