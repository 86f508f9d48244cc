/*
 * Backup-scan callback that keeps the CreateMusicDirTask it reports to and a snapshot of one
 * stored preference string.
 */
package app.ui.songlist;

import com.bravavel.freedownload.MusicApp;

import app.music.StringCrypt;
import app.util.BackupFileScanner;
import app.util.PrefsHolder;

// What the backup scan compares a found backup with, and whose list it restores it to
public class ImportScanCallback implements BackupFileScanner.ScanResultCallback {
    public final CreateMusicDirTask owner;
    public final String currentJson;

    public ImportScanCallback(CreateMusicDirTask owner) {
        this.owner = owner;
        // The value is read once, at construction. Later changes to the preference are not seen
        // here, and an absent value gives "".
        this.currentJson = PrefsHolder.getInstance(MusicApp.context).getString(StringCrypt.decrypt(""), "");
    }
}
