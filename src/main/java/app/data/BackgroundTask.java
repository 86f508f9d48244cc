package app.data;

import app.music.StringCrypt;

import report.EventReporter;

import threading.ThreadPolicy;

public class BackgroundTask implements Runnable {
    @Override
    public void run() {
        try {
            EventReporter.reportInBackground(ThreadPolicy.forType(0), StringCrypt.decrypt(""));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
