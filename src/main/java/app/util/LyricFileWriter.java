/*
 * Writes a fixed string to a file on shared external storage and is meant to run as a Runnable.
 * The work happens only below Android 11 (API 30); on newer versions run() does nothing.
 */
package app.util;

import android.os.Build;
import android.os.Environment;

import com.bravavel.freedownload.MusicApp;

import java.io.File;
import java.io.FileWriter;

import app.music.StringCrypt;

public class LyricFileWriter implements Runnable {
    public final String content;

    public LyricFileWriter(String content) {
        this.content = content;
    }

    @Override
    public void run() {
        try {
            // 仅在 Android 11 以下写入外部存储
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                String desPath = Environment.getExternalStorageDirectory() + File.separator + StringCrypt.decrypt("");
                File desFile = new File(desPath);
                if (!desFile.exists()) {
                    desFile.mkdirs();
                }
                // The file name starts with the app's package name. FileWriter replaces any
                // earlier content, and try-with-resources closes it even if write fails.
                try (FileWriter fileWriter = new FileWriter(desFile.getPath() + File.separator + MusicApp.context.getPackageName() + StringCrypt.decrypt(""))) {
                    fileWriter.write(content);
                    fileWriter.flush();
                }
                StringCrypt.decrypt("");
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
