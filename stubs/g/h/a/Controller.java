// Stand-in for AudioWidget's controller: play state, progress and album cover of the floating bubble.
package g.h.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class Controller {
    public final AudioWidget audioWidget;

    public Controller(AudioWidget widget) {
        audioWidget = widget;
    }

    /** Album cover from a drawable. */
    public void albumCover(Drawable cover) {
        audioWidget.playPauseButton.setCover(cover);
    }

    /** Album cover from a bitmap. */
    public void albumCoverBitmap(Bitmap cover) {
        audioWidget.playPauseButton.setCover(cover);
    }

    /** Album cover from a Drawable or a Bitmap; null clears it. */
    public void setAlbumCover(Object cover) {
        audioWidget.playPauseButton.setCover(cover);
    }

    /** Shows the playing state. */
    public void start() {
        audioWidget.playPauseButton.playing = true;
        audioWidget.playPauseButton.invalidate();
    }

    /** Playback position in ms. */
    public void position(int position) {
        audioWidget.playPauseButton.position = position;
        audioWidget.playPauseButton.invalidate();
    }

    /** Shows the paused state. */
    public void pause() {
        audioWidget.playPauseButton.playing = false;
        audioWidget.playPauseButton.invalidate();
    }

    /** Starts showing progress. */
    public void showProgress() {
        audioWidget.playPauseButton.progressShown = true;
        audioWidget.playPauseButton.invalidate();
    }

    /** Stops showing progress. */
    public void hideProgress() {
        audioWidget.playPauseButton.progressShown = false;
        audioWidget.playPauseButton.invalidate();
    }
}
