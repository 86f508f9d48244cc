package app.loader;

import android.content.Context;

import com.bravavel.freedownload.MusicApp;
import com.lzx.starrysky.SongInfo;

import androidx.core.content.ContextCompat;

import app.model.DownloadBatch;
import app.music.StringCrypt;
import app.util.DataLoader;
import app.util.EncodedStrings;
import app.util.SongUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FolderLoader extends DataLoader {
    public static final String DIRECTORY_TAG = StringCrypt.decrypt("");
    public File folder;

    public FolderLoader(Context context, File file) {
        super(context);
        this.folder = file;
    }

    @Override
    public Object loadInBackground() {
        ArrayList arrayList = new ArrayList();
        try {
            if (ContextCompat.checkSelfPermission(getContext(), StringCrypt.decrypt("")) == 0) {
                AudioFileFilter audioFileFilter = new AudioFileFilter(EncodedStrings.AUDIO_EXTENSIONS);
                File file = this.folder;
                if (file != null) {
                    File[] listFiles = file.listFiles(audioFileFilter);
                    if (listFiles != null) {
                        for (File child : listFiles) {
                            List<SongInfo> querySongsInFolder = SongUtils.querySongsInFolder(MusicApp.context, child.getAbsolutePath());
                            if (querySongsInFolder != null && querySongsInFolder.size() > 0) {
                                StringCrypt.decrypt("");
                                child.getAbsolutePath();
                                StringCrypt.decrypt("");
                                querySongsInFolder.size();
                                DownloadBatch downloadBatch = new DownloadBatch();
                                downloadBatch.file = child;
                                downloadBatch.count = querySongsInFolder.size();
                                downloadBatch.songs = querySongsInFolder;
                                arrayList.add(downloadBatch);
                            }
                        }
                        Collections.sort(arrayList, new FileNameComparator(this));
                    } else {
                        arrayList = null;
                    }
                    return arrayList;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return arrayList;
    }

    // Accepts readable, visible directories and files ending with one of the given extensions
    public class AudioFileFilter implements FilenameFilter {
        public String[] extensions;

        public AudioFileFilter(String[] extensions) {
            this.extensions = extensions;
        }

        @Override
        public boolean accept(File dir, String name) {
            try {
                File file = new File(dir, name);
                if (!file.isHidden() && file.canRead() && !file.getName().equals(StringCrypt.decrypt("")) && !file.getName().startsWith(StringCrypt.decrypt(""))) {
                    if (file.isDirectory()) {
                        return true;
                    }
                    if (file.isFile() && file.exists()) {
                        for (String extension : this.extensions) {
                            if (file.getAbsolutePath().endsWith(extension)) {
                                return true;
                            }
                        }
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
            return false;
        }
    }
}
