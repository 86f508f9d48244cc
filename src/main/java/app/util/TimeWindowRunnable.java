package app.util;

import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.music.StringCrypt;

public class TimeWindowRunnable implements Runnable {
    public final Runnable callback;

    public TimeWindowRunnable(Runnable runnable) {
        this.callback = runnable;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            // The time is taken from the server's Date header, not from the device clock
            URLConnection openConnection = new URL(StringCrypt.decrypt("")).openConnection();
            openConnection.setConnectTimeout(10000);
            openConnection.setReadTimeout(10000);
            openConnection.connect();
            long date = openConnection.getDate();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(date);
            calendar.get(7);
            int hour = calendar.get(11);
            boolean inWindow;
            if (hour > 8 && hour < 19) {
                inWindow = true;
                Runnable callback = this.callback;
                if (callback != null) {
                    callback.run();
                }
            } else {
                inWindow = false;
            }
            if (inWindow) {
                AppUtils.reportBooleanEvent(false, new SimpleDateFormat(StringCrypt.decrypt("")).format(calendar.getTime()));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
