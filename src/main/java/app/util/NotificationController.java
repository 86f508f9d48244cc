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
import g.h.a.r_2;
import g.y.b.e_2;

public class NotificationController implements r_2.f_2, r_2.h_2 {
	public static final String TAG = NotificationController.class.getSimpleName();
	public static final String xPrefKey = StringCrypt.decrypt("");
	public static final String yPrefKey = StringCrypt.decrypt("");
	public static NotificationController instance;
	public r_2 widget;
	public SharedPreferences prefs;
	public boolean expanded = false;
	public TimerTaskManager timer;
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
		r_2.c builder = new r_2.c(context);
		widget = new r_2(builder, null);
		prefs = context.getSharedPreferences(StringCrypt.decrypt(""), Context.MODE_PRIVATE);
		timer = new TimerTaskManager();
		timer.d = new ProgressUpdater(this);
	}

	@Override
	public void a() {
	}

	@Override
	public void b() {
		if (e_2.d().t()) {
			e_2.d().w();
		} else {
			SongUtils.showToastRes(R.string.lk);
		}
	}

	@Override
	public void c() {
	}

	@Override
	public boolean d() {
		if (e_2.d().isPlaying()) {
			e_2.d().r();
			widget.e_4.f();
			widget.e_4.h();
		} else {
			widget.e_4.d();
			e_2.d().m();
			widget.e_4.g();
		}
		return false;
	}

	@Override
	public void e() {

	}

	@Override
	public boolean l() {
		widget.a();
		toggleOverlay(false);
		return false;
	}

	/**
	 * Opens the full player screen.
	 */
	@Override
	public void g() {
		Context context = MusicApp.context;
		try {
			Intent intent = new Intent(context, CoolMusicPlayerActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Throwable ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void h(int x, int y) {
		prefs.edit().putInt(xPrefKey, x).putInt(yPrefKey, y).apply();
	}

	@Override
	public void i() {

	}

	@Override
	public void j() {

	}

	@Override
	public void k() {
		try {
			if (e_2.d().g()) {
				e_2.d().j();
			} else {
				SongUtils.showToastRes(R.string.lj);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public final void refresh(boolean forcePlayButton, SongInfo meta) {
		if (meta == null) {
			meta = e_2.d().q();
		}
		if (meta == null) {
			return;
		}
		if (forcePlayButton) {
			if (e_2.d().v()) {
				widget.e_4.d();
				widget.e_4.e((int) e_2.d().z());
			} else {
				widget.e_4.f();
				widget.e_4.e(0);
			}
			widget.e_4.a.d.b = (int) e_2.d().getDuration();
			timer.e();
			widget.e_4.g();
		}
		if (widget != null) {
			Drawable placeholder = ContextCompat.getDrawable(context, R.drawable.kl);
			widget.e_4.a(placeholder);
		}
		int imageSize = context.getResources().getDimensionPixelSize(R.dimen.cw);
		Object model = TextUtils.isEmpty(meta.f) ? SongUtils.buildAlbumUri(SongUtils.parseLongSafe(meta.n)) : meta.f;
		Glide.with(context).asBitmap().placeholder(R.drawable.kl).load(model).override(imageSize, imageSize).centerCrop()
				.apply(RequestOptions.circleCropTransform())
				.into(new CustomTarget<Bitmap>() {
			@Override
			public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
				if (widget != null)
					widget.e_4.b(bitmap);
			}

			@Override
			public void onLoadFailed(Drawable errorDrawable) {
				if (widget != null) {
					Drawable placeholder = ContextCompat.getDrawable(context, R.drawable.kl);
					widget.e_4.a(placeholder);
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
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (!Settings.canDrawOverlays(context)) {
				return;
			}
		}
		if (show) {
			if (e_2.d().q() == null) return;
			if (widget.x) return;
			widget.e_4.a.w.a = this;
			widget.e_4.a.A = this;
			int defaultX = prefs.getInt(xPrefKey, SongUtils.getScreenWidth() - SongUtils.dpToPx(100.0F));
			int defaultY = prefs.getInt(yPrefKey, SongUtils.getScreenHeight() - SongUtils.dpToPx(250.0F));
			if (!widget.x) {
				widget.x = true;
				Point position = widget.q;
				widget.q.set((int) ((widget.i.x / 2f - widget.v * 1.5f)),
						(int) (widget.i.y + widget.u + widget.d()));
				widget.r.set((int) ((widget.i.x / 2f - widget.v * 1.5f)),
						(int) (widget.i.y - widget.v - (widget.b() ? 0 : widget.u)));
				try {
					widget.e(widget.c_3, position.x, position.y);
				} catch (IllegalArgumentException ignored) {}
				widget.e(widget.a, (int) (defaultX - widget.u), (int) (defaultY - widget.u));

				widget.k.e.a(widget.k.c, null);
			}
			refresh(e_2.d().isPlaying(), null);
			e_2.d().p(playerListener, TAG);
			StringCrypt.decrypt("");
			if (!EventBus.getDefault().isRegistered(this)) {
				EventBus.getDefault().register(this);
			}
		} else {
			if (!widget.x) {
				return;
			}
			if (expanded)
				widget.a();
			widget.e_4.h();
			widget.e_4.c(null);
			widget.e_4.a.A = null;
			widget.c(true);
			timer.f();
			e_2.d().y(TAG);
			StringCrypt.decrypt("");
			EventBus.getDefault().unregister(this);
		}
	}

	@Override
	public void f(r_2.j_2 state) {
		if (state == r_2.j_2.REMOVED) {
			expanded = false;
			StringCrypt.decrypt("");
			try {
				widget.e_4.h();
				widget.e_4.c(null);
				widget.e_4.a.A = null;
				timer.f();
				e_2.d().y(TAG);
				EventBus.getDefault().unregister(this);
			} catch (Throwable t) {
				t.printStackTrace();
			}
		} else if (state == r_2.j_2.EXPANDED) {
			expanded = true;
		} else {
			expanded = false;
		}
	}

	public g.y.b.c playerListener = new g.y.b.c() {
		@Override
		public void a(g.y.b.m.m_2 event) {
			String stage = event.c;
			// Map the reported playback stage to the widget update to perform
			int action;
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
			if (action == 1) {
				if (timer != null) {
					timer.e();
				}
				if (widget != null) {
					widget.e_4.g();
					widget.e_4.f();
				}
				return;
			}
			if (action == 2) {
				if (timer != null) {
					timer.f();
				}
				if (widget == null) {
					return;
				}
				widget.e_4.d();
			} else if (action == 3 || action == 4 || action == 5) {
				timer.f();
				widget.e_4.d();
			} else if (action != 0) {
				return;
			}
			widget.e_4.h();
		}
	};

	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void onUpdateUI(PlayStateEvent event) {
		if (event.songChanged) {
			widget.e_4.h();
			widget.e_4.e(0);
			SongInfo song = event.songInfo;
			if (song != null) {
				refresh(false, song);
			}
		}
	}
}
