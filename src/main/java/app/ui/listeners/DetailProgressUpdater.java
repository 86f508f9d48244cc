/*
 * Fills the detail screen's speed, state, progress bar and percentage views from the DownloadItem
 * that DetailLoadTask stored on the activity, and does nothing when that item is null.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ProgressBar;

import com.bravavel.freedownload.ui.activitys.CoolMusicDetailActivity;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import app.model.DownloadItem;
import app.util.SongUtils;

public class DetailProgressUpdater implements Runnable {
    public final CoolMusicDetailActivity activity;

    public DetailProgressUpdater(CoolMusicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CoolMusicDetailActivity activity = this.activity;
        if (activity.downloadItem == null) {
            return;
        }
        activity.emptyView.setVisibility(View.VISIBLE);
        this.activity.contentView.setVisibility(View.GONE);
        CoolMusicDetailActivity detail = this.activity;
        // progress is split one third to the info text and the rest to the state text, both taken
        // as KB and converted to bytes: 300 passes 100 * 1024 and 200 * 1024 to
        // SongUtils.formatFileSize.
        int speed = detail.downloadItem.progress;
        if (speed != 0) {
            int part = speed / 3;
            detail.infoView.setText(String.format(detail.getString(R.string.o8), SongUtils.formatFileSize(part * 1024)));
            detail = this.activity;
            detail.stateView.setText(String.format(detail.getString(R.string.ad), SongUtils.formatFileSize((this.activity.downloadItem.progress - part) * 1024)));
            this.activity.stateView.setVisibility(View.VISIBLE);
        } else {
            // A zero value skips formatting entirely and hides the state text.
            detail.infoView.setText("0KB/s");
            this.activity.stateView.setVisibility(View.GONE);
        }
        detail = this.activity;
        ProgressBar progressBar = detail.progressBar;
        DownloadItem item = detail.downloadItem;
        // Primary progress is a third of the startedAt/updatedAt ratio as a percent, in float
        // math: startedAt 30 and updatedAt 100 give 10, while the secondary bar below shows the
        // full ratio, 30.
        progressBar.setProgress((int) (item.startedAt * 1.0F / 3.0F / item.updatedAt * 1.0F * 100.0F));
        detail = this.activity;
        ProgressBar secondaryBar = detail.progressBar;
        DownloadItem secondaryItem = detail.downloadItem;
        secondaryBar.setSecondaryProgress((int) (secondaryItem.startedAt * 1.0F / secondaryItem.updatedAt * 1.0F * 100.0F));
        // The label reuses the primary bar's value, so it shows the one-third figure, 10% in the
        // example above.
        this.activity.timeView.setText(this.activity.progressBar.getProgress() + "%");
    }
}
