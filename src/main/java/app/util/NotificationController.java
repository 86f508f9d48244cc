/*
 * Drives a floating audio bubble that mirrors and controls StarrySky playback. toggleOverlay(true)
 * makes this object the bubble's click and state listener, adds a player-event listener under TAG
 * and subscribes to EventBus. Hiding the bubble, or the widget reporting REMOVED, undoes those
 * registrations. Playback-stage events and sticky PlayStateEvents keep the play/pause state,
 * progress and circular cover in step, while the timer runs a ProgressUpdater to move the
 * position. The static context must be set before getInstance first runs, because the constructor
 * builds the widget and preferences from it.
 */
package app.util;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.bravavel.freedownload.MusicApp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bravavel.freedownload.ui.activitys.CoolMusicPlayerActivity;
import com.lzx.basecode.TimerTaskManager;
import com.lzx.starrysky.SongInfo;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import org.greenrobot.eventbus.ThreadMode;

import app.music.StringCrypt;
import app.event.PlayStateEvent;
import g.h.a.AudioWidget;
import g.y.b.StarrySky;

public class NotificationController implements AudioWidget.OnControlsClickListener, AudioWidget.OnWidgetStateChangedListener {
	public static final String TAG = NotificationController.class.getSimpleName();
	/**
	 * Keys under which onWidgetPositionChanged saves the bubble position and toggleOverlay reads
	 * it back.
	 */
	public static final String xPrefKey = StringCrypt.decrypt("");
	public static final String yPrefKey = StringCrypt.decrypt("");
	/**
	 * Created on the first getInstance call. The null check is repeated inside the class lock so
	 * two threads that both pass the first check do not each construct one.
	 */
	public static NotificationController instance;
	public AudioWidget widget;
	public SharedPreferences prefs;
	/**
	 * Set from onWidgetStateChanged; when true, hiding collapses the bubble first.
	 */
	public boolean expanded = false;
	public TimerTaskManager timer;
	/**
	 * Must be assigned before the first getInstance call; the constructor, refresh and
	 * toggleOverlay all read it.
	 */
	public static Context context;

	public static NotificationController getInstance() {
		if (instance == null) {
			synchronized (NotificationController.class) {
				if (instance == null) {
					instance = new NotificationController();
				}
			}
		}
		return instance;
	}

	public NotificationController() {
		AudioWidget.Builder builder = new AudioWidget.Builder(context);
		widget = new AudioWidget(builder, null);
		prefs = context.getSharedPreferences(StringCrypt.decrypt(""), Context.MODE_PRIVATE);
		timer = new TimerTaskManager();
		// Gives the timer a ProgressUpdater bound to this controller; startToUpdateProgress and
		// stopToUpdateProgress are called as playback starts and stops.
		timer.updateProgressTask = new ProgressUpdater(this);
	}

	@Override
	public void a() {
	}

	@Override
	public void onNextClicked() {
		// When the player reports no next item, a toast is shown instead of skipping.
		if (StarrySky.with().isSkipToNextEnabled()) {
			StarrySky.with().skipToNext();
		} else {
			SongUtils.showToastRes(R.string.lk);
		}
	}

	@Override
	public void c() {
	}

	@Override
	public boolean onPlayPauseClicked() {
		// Bubble and player switch together: pausing also hides the progress, and resuming
		// restores playback and shows the progress again.
		if (StarrySky.with().isPlaying()) {
			StarrySky.with().pauseMusic();
			widget.controller.pause();
			widget.controller.hideProgress();
		} else {
			widget.controller.start();
			StarrySky.with().restoreMusic();
			widget.controller.showProgress();
		}
		return false;
	}

	@Override
	public void e() {

	}

	@Override
	public boolean onPlaylistClicked() {
		// Collapses the bubble, then removes the overlay and its listeners through
		// toggleOverlay(false).
		widget.collapse();
		toggleOverlay(false);
		return false;
	}

	/**
	 * Opens the full player screen.
	 */
	@Override
	public void onAlbumClicked() {
		Context context = MusicApp.context;
		try {
			Intent intent = new Intent(context, CoolMusicPlayerActivity.class);
			// Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a context
			// that is not an Activity. Launch failures are printed, not thrown.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Throwable ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onWidgetPositionChanged(int x, int y) {
		// Saves the latest coordinates so the next toggleOverlay(true) reopens the bubble there;
		// apply() writes asynchronously.
		prefs.edit().putInt(xPrefKey, x).putInt(yPrefKey, y).apply();
	}

	@Override
	public void i() {

	}

	@Override
	public void j() {

	}

	@Override
	public void onPreviousClicked() {
		try {
			// Works like onNextClicked, but any exception from the player is caught and printed.
			if (StarrySky.with().isSkipToPreviousEnabled()) {
				StarrySky.with().skipToPrevious();
			} else {
				SongUtils.showToastRes(R.string.lj);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public final void refresh(boolean forcePlayButton, SongInfo meta) {
		// A null meta means the currently playing song; if nothing is playing the method returns
		// without changes.
		if (meta == null) {
			meta = StarrySky.with().getNowPlayingSongInfo();
		}
		if (meta == null) {
			return;
		}
		// Only a forced call resyncs play/pause, position and duration from the player and
		// restarts the progress timer. A song that is not playing is shown at position 0.
		if (forcePlayButton) {
			if (StarrySky.with().isSongPlaying()) {
				widget.controller.start();
				widget.controller.position((int) StarrySky.with().getPlayingPosition());
			} else {
				widget.controller.pause();
				widget.controller.position(0);
			}
			widget.controller.audioWidget.playPauseButton.duration = (int) StarrySky.with().getDuration();
			timer.startToUpdateProgress();
			widget.controller.showProgress();
		}
		if (widget != null) {
			// The placeholder is shown at once so the previous song's art does not linger while
			// Glide loads the new cover.
			Drawable placeholder = ContextCompat.getDrawable(context, R.drawable.kl);
			widget.controller.albumCover(placeholder);
		}
		int imageSize = context.getResources().getDimensionPixelSize(R.dimen.cw);
		// An empty songCover falls back to an album Uri built from the parsed albumId.
		Object model = TextUtils.isEmpty(meta.songCover) ? SongUtils.buildAlbumUri(SongUtils.parseLongSafe(meta.albumId)) : meta.songCover;
		// The image is sized to an imageSize square, center-cropped and cut to a circle before it
		// reaches the bubble. A failed load puts the placeholder back.
		Glide.with(context).asBitmap().placeholder(R.drawable.kl).load(model).override(imageSize, imageSize).centerCrop()
				.apply(RequestOptions.circleCropTransform())
				.into(new CustomTarget<Bitmap>() {
			@Override
			public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
				if (widget != null)
					widget.controller.albumCoverBitmap(bitmap);
			}

			@Override
			public void onLoadFailed(Drawable errorDrawable) {
				if (widget != null) {
					Drawable placeholder = ContextCompat.getDrawable(context, R.drawable.kl);
					widget.controller.albumCover(placeholder);
				}
			}

			@Override
			public void onLoadCleared(Drawable placeholder) {
			}
		});
	}

	/**
	 * Shows or hides the player overlay.
	 */
	public final void toggleOverlay(boolean show) {
		// From Android M, drawing over other apps needs the overlay permission; without it,
		// showing and hiding both do nothing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (!Settings.canDrawOverlays(context)) {
				return;
			}
		}
		if (show) {
			// Showing needs a current song and does nothing while the bubble is already up.
			if (StarrySky.with().getNowPlayingSongInfo() == null) return;
			if (widget.shown) return;
			widget.controller.audioWidget.clicks.listener = this;
			widget.controller.audioWidget.onWidgetStateChangedListener = this;
			// Uses the saved position or a default near the lower right. For example, if
			// dpToPx(100) is 300 on a 1080-pixel-wide screen, defaultX is 780.
			int defaultX = prefs.getInt(xPrefKey, SongUtils.getScreenWidth() - SongUtils.dpToPx(100.0F));
			int defaultY = prefs.getInt(yPrefKey, SongUtils.getScreenHeight() - SongUtils.dpToPx(250.0F));
			if (!widget.shown) {
				widget.shown = true;
				// position is the same Point the next line sets, so the remove target appears at
				// the freshly computed hidden spot.
				Point position = widget.hiddenRemoveWidgetPosition;
				// Both remove-target positions use x = half the screen width minus 1.5
				// remove-widget sizes; for example, a width of 1080 and a size of 100 give 390.
				// The hidden y lies below the screen by the radius plus the navigation bar height,
				// and the visible y sits just above the bottom.
				widget.hiddenRemoveWidgetPosition.set((int) ((widget.screenSize.x / 2f - widget.removeWidgetSize * 1.5f)),
						(int) (widget.screenSize.y + widget.radius + widget.navigationBarHeight()));
				widget.visibleRemoveWidgetPosition.set((int) ((widget.screenSize.x / 2f - widget.removeWidgetSize * 1.5f)),
						(int) (widget.screenSize.y - widget.removeWidgetSize - (widget.hasNavigationBar() ? 0 : widget.radius)));
				try {
					widget.show(widget.removeWidgetView, position.x, position.y);
				} catch (IllegalArgumentException ignored) {}
				// The stored point is shifted up and left by the radius before the bubble is
				// placed.
				widget.show(widget.bubbleView, (int) (defaultX - widget.radius), (int) (defaultY - widget.radius));

				// Re-applies the current widget state to the newly shown views.
				widget.widgetState.widget.applyState(widget.widgetState.current, null);
			}
			// Forces a full play-state sync only while playing; otherwise only the cover is
			// reloaded.
			refresh(StarrySky.with().isPlaying(), null);
			StarrySky.with().addPlayerEventListener(playerListener, TAG);
			StringCrypt.decrypt("");
			// EventBus throws if a subscriber registers twice, hence the check. Because onUpdateUI
			// is sticky, registering delivers the last PlayStateEvent right away.
			if (!EventBus.getDefault().isRegistered(this)) {
				EventBus.getDefault().register(this);
			}
		} else {
			if (!widget.shown) {
				return;
			}
			// Teardown reverses the show path in order: collapse, clear the progress and cover,
			// drop the state listener, hide, stop the timer, then detach from the player and
			// EventBus.
			if (expanded)
				widget.collapse();
			widget.controller.hideProgress();
			widget.controller.setAlbumCover(null);
			widget.controller.audioWidget.onWidgetStateChangedListener = null;
			widget.hide(true);
			timer.stopToUpdateProgress();
			StarrySky.with().removePlayerEventListener(TAG);
			StringCrypt.decrypt("");
			EventBus.getDefault().unregister(this);
		}
	}

	@Override
	public void onWidgetStateChanged(AudioWidget.State state) {
		// REMOVED does the same detaching as toggleOverlay(false), apart from hiding the views,
		// inside a try so one failing step is only printed. Every other state only updates
		// expanded.
		if (state == AudioWidget.State.REMOVED) {
			expanded = false;
			StringCrypt.decrypt("");
			try {
				widget.controller.hideProgress();
				widget.controller.setAlbumCover(null);
				widget.controller.audioWidget.onWidgetStateChangedListener = null;
				timer.stopToUpdateProgress();
				StarrySky.with().removePlayerEventListener(TAG);
				EventBus.getDefault().unregister(this);
			} catch (Throwable t) {
				t.printStackTrace();
			}
		} else if (state == AudioWidget.State.EXPANDED) {
			expanded = true;
		} else {
			expanded = false;
		}
	}

	public g.y.b.OnPlayerEventListener playerListener = new g.y.b.OnPlayerEventListener() {
		@Override
		public void onPlaybackStageChange(g.y.b.m.PlaybackStage event) {
			String stage = event.stage;
			// Map the reported playback stage to the widget update to perform
			int action;
			// Matches the stage string by hash and then by equals, as a string switch does. An
			// unmatched stage gives -1.
			switch (stage.hashCode()) {
				case -1446859902:
					action = stage.equals(StringCrypt.decrypt("")) ? 0 : -1;
					break;
				case 2242295:
					action = stage.equals(StringCrypt.decrypt("")) ? 3 : -1;
					break;
				case 2555906:
					action = stage.equals(StringCrypt.decrypt("")) ? 5 : -1;
					break;
				case 66247144:
					action = stage.equals(StringCrypt.decrypt("")) ? 4 : -1;
					break;
				case 75902422:
					action = stage.equals(StringCrypt.decrypt("")) ? 2 : -1;
					break;
				case 224418830:
					action = stage.equals(StringCrypt.decrypt("")) ? 1 : -1;
					break;
				default:
					action = -1;
					break;
			}
			// Action 1 starts the progress timer and shows the progress with the controller
			// paused. Action 2 stops the timer and starts the controller, and 3, 4 and 5 do the
			// same. Actions 2 to 5 then fall through to hide the progress.
			if (action == 1) {
				if (timer != null) {
					timer.startToUpdateProgress();
				}
				if (widget != null) {
					widget.controller.showProgress();
					widget.controller.pause();
				}
				return;
			}
			if (action == 2) {
				if (timer != null) {
					timer.stopToUpdateProgress();
				}
				if (widget == null) {
					return;
				}
				widget.controller.start();
			} else if (action == 3 || action == 4 || action == 5) {
				timer.stopToUpdateProgress();
				widget.controller.start();
			} else if (action != 0) {
				return;
			}
			widget.controller.hideProgress();
		}
	};

	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void onUpdateUI(PlayStateEvent event) {
		// Runs on the main thread. Only a song change resets the position to 0 and reloads the
		// cover, without forcing the play-button sync.
		if (event.songChanged) {
			widget.controller.hideProgress();
			widget.controller.position(0);
			SongInfo song = event.songInfo;
			if (song != null) {
				refresh(false, song);
			}
		}
	}
}
