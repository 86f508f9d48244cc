/*
 * Looks in one fixed folder under external storage for backup files whose names contain a marker
 * string. It reads each one as text and passes each distinct, non-empty content to
 * LocalMusicFragment.applyBackup on the fragment reached through the callback. Repeated contents
 * are found by comparing string hash codes. The callback must really be an ImportScanCallback,
 * because it is cast to that type.
 */
package app.util;

import android.os.Environment;
import android.text.TextUtils;

import app.music.StringCrypt;
import app.ui.songlist.ImportScanCallback;
import app.ui.songlist.LocalMusicFragment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import androidx.collection.SparseArrayCompat;

public class BackupFileScanner {
    public static final String backupDirName = StringCrypt.decrypt("");

    /**
     * Synchronized, so only one scan runs at a time. Returns true once any non-empty backup has
     * been applied. A missing folder, an unlistable folder or any Throwable gives false, even if
     * some backups were already applied before the failure.
     */
    public synchronized static boolean scanAndImport(ScanResultCallback callback) {
        try {
            File backupDir = new File(Environment.getExternalStorageDirectory() + File.separator + StringCrypt.decrypt(""));
            if (backupDir.exists()) {
                File[] backupFiles = backupDir.listFiles();
                // listFiles returns null when the path is not a directory or cannot be read.
                if (null == backupFiles) return false;
                // Maps a content hash to its content. The capacity of 10 only sizes the map; it
                // does not limit it.
                SparseArrayCompat<String> seenContents = new SparseArrayCompat<>(10);
                boolean found = false;
                for (File backupFile : backupFiles) {
                    // Files whose names lack the marker are ignored, whatever they contain.
                    if (backupFile.getName().contains(StringCrypt.decrypt(""))) {
                        String jsonStr = BackupFileScanner.readFileContent(backupFile.getPath());
                        // readFileContent returns "" for a missing file, so jsonStr is never null
                        // here. Because "" always hashes to 0, a second empty file counts as a
                        // duplicate.
                        int hashCode = jsonStr.hashCode();
                        // skip content that was already read from another file
                        if (seenContents.indexOfKey(hashCode) >= 0) {
                            StringCrypt.decrypt("");
                            continue;
                        }
                        seenContents.put(jsonStr.hashCode(), jsonStr);
                        // Empty content is still recorded as seen, but it is not applied and does
                        // not set found.
                        if (!TextUtils.isEmpty(jsonStr)) {
                            // If the callback is some other type, this cast throws
                            // ClassCastException. The outer catch takes it and the method returns
                            // false.
                            ImportScanCallback scanCallback = (ImportScanCallback) callback;
                            // A backup equal to currentJson is not applied from the file. Instead
                            // the fragment is flagged sameAsCurrent and given currentJson, so it
                            // can tell an unchanged backup apart from a new one.
                            if (!TextUtils.isEmpty(jsonStr) && !scanCallback.currentJson.equals(jsonStr)) {
                                LocalMusicFragment.applyBackup(scanCallback.owner.fragment, jsonStr);
                            } else {
                                LocalMusicFragment fragment = scanCallback.owner.fragment;
                                fragment.sameAsCurrent = true;
                                LocalMusicFragment.applyBackup(fragment, scanCallback.currentJson);
                            }
                            found = true;
                        }
                    }
                }
                return found;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return false;
    }

    /**
     * Joins every line without line separators: a file holding "[1," and "2]" on two lines returns
     * "[1,2]". A missing file gives "" rather than an exception.
     */
    public static String readFileContent(String filename) throws Throwable {
        File file = new File(filename);
        if (!file.exists()) return "";
        FileReader fileReader = new FileReader(filename);
        BufferedReader bufferedReader = new BufferedReader(fileReader);
        StringBuilder builder = new StringBuilder();
        while (bufferedReader.ready()) {
            builder.append(bufferedReader.readLine());
        }
        bufferedReader.close();
        fileReader.close();
        StringCrypt.decrypt("");
        return builder.toString();
    }

    /**
     * Has no methods; scanAndImport only needs the object so it can cast it to ImportScanCallback.
     */
    public interface ScanResultCallback {
    }
}
