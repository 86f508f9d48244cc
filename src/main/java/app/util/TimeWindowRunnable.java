/*
 * Runs the wrapped callback only when the hour from a web server's response Date header falls
 * between 9 and 18 inclusive, then reports an event with the formatted time. The hour comes from
 * that header and not from the device clock. Connection errors or any other failure are printed,
 * and the callback is then skipped.
 */
package app.util;

import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.music.StringCrypt;

public class TimeWindowRunnable implements Runnable {
    public final Runnable callback;

    public TimeWindowRunnable(Runnable callback) {
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            // The time is taken from the server's Date header, not from the device clock
            URLConnection connection = new URL(StringCrypt.decrypt("")).openConnection();
            // Ten-second limits on connecting and on reading keep a slow server from holding this
            // thread for long.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.connect();
            // URLConnection.getDate returns 0 when no Date header is present, and that 0 is then
            // read as the epoch in the device's time zone.
            long date = connection.getDate();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(date);
            calendar.get(Calendar.DAY_OF_WEEK);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            boolean inWindow;
            // The hour is taken in the device's default time zone; for example, 9 through 18 pass,
            // while 8 and 19 do not.
            if (hour > 8 && hour < 19) {
                inWindow = true;
                if (this.callback != null) {
                    this.callback.run();
                }
            } else {
                inWindow = false;
            }
            if (inWindow) {
                // Reported only for times inside the window, and only after the callback has
                // returned.
                AppUtils.reportBooleanEvent(false, new SimpleDateFormat(StringCrypt.decrypt("")).format(calendar.getTime()));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
