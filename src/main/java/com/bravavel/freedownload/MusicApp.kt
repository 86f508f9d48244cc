/*
 * Application subclass that sets up the app's shared singletons and third-party SDKs at startup,
 * and connects the StarrySky music player to the rest of the app through EventBus. onCreate first
 * sets static contexts, crash reporting, FileDownloader and xUtils, then returns early in any
 * process whose name is not the package name. It then configures HTTP clients, ad and analytics
 * SDKs and the player (cache, notification, an interceptor and a Glide image loader), and binds
 * the player service. Once the service is bound, playerListener turns playback stage changes into
 * SongIdEvent and sticky PlayStateEvent posts, and records the now-playing song through the
 * content resolver on the IO executor. Before playback, SongPlayInterceptor fetches a missing song
 * URL and decides whether the interceptor chain continues or is interrupted.
 */
package com.bravavel.freedownload

import android.app.ActivityManager
import android.content.ComponentCallbacks2
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.IBinder
import android.os.Process
import android.preference.PreferenceManager
import android.text.TextUtils
import android.webkit.WebView
import app.ads.AdManager
import app.ads.SdkInitListener
import app.ads.VungleAdManager
import app.ads.core.VungleInitListener
import app.dialog.AppContextHolder
import app.music.StringCrypt
import app.data.BackgroundTask
import app.data.SettingsManager
import app.data.SongSearch
import app.provider.GenreParams
import app.event.PlayStateEvent
import app.event.PlaylistChangedEvent
import app.event.SongIdEvent
import app.reward.RewardHelper
import app.util.ActivityLifecycleWatcher
import app.util.AppUtils
import app.util.HttpRequester
import app.util.MusicSettings
import app.util.NotificationController
import app.util.OkHttpRequester
import app.util.PrefsHolder
import app.util.SongUrlLoader
import app.util.SongUtils
import app.util.UnityAdsHelper
import app.util.UrlRotator
import androidx.multidex.MultiDexApplication
import com.applovin.sdk.AppLovinSdk
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dravano.CoolTopRateActivity
import com.dueeeke.videoplayer.exo.ExoMediaPlayerFactory
import com.dueeeke.videoplayer.player.VideoViewConfig
import com.dueeeke.videoplayer.player.VideoViewManager
import com.bravavel.freedownload.ui.activitys.CoolMusicPlayerActivity
import com.bravavel.freedownload.ui.activitys.CoolMusicYTActivity
import com.bravavel.freedownload.ui.activitys.SplashActivity
import com.liulishuo.filedownloader.FileDownloader
import com.lzx.starrysky.SongInfo
import com.mp3plus.downloadmusic.downloader.plusmusic.R
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.unity3d.ads.UnityAds
import com.vungle.warren.Vungle
import com.vungle.warren.VungleNativeAd
import e.b0.MusicLibraryHelper
import app.recommend.AdLoader
import g.y.b.StarrySkyConfig
import g.y.b.k.InterceptorRunner
import g.y.b.m.PlaybackStage
import h.a.a.a.n0.h.NewPipe
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins
import java.io.InterruptedIOException
import java.net.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import org.xutils.x

/**
 * Also implements AdLoader, and onCreate hands this instance to app.recommend.AdManager as
 * musicApp.
 */
class MusicApp : MultiDexApplication(), AdLoader {
    @JvmField
    var nativeAd: VungleNativeAd? = null

    @JvmField
    var callback: AdLoader.LoadCallback? = null

    /**
     * Posted 120 ms after a BUFFERING stage. PLAYING, PAUSE and ERROR each remove it, so the
     * sticky loading state PlayStateEvent(true, false, null) appears only when buffering lasts
     * longer than 120 ms.
     */
    val bufferingTimeoutTask = Runnable { EventBus.getDefault().postSticky(PlayStateEvent(true, false, null)) }
    /**
     * Registered with StarrySky only once the player service connects, in the ServiceConnection
     * built in onCreate. Stage changes before that are not seen.
     */
    val playerListener: g.y.b.OnPlayerEventListener = object : g.y.b.OnPlayerEventListener {
        override fun onPlaybackStageChange(state: PlaybackStage) {
            // Stages are matched by their string names, and any other stage is ignored.
            when (state.stage) {
                "BUFFERING" -> SongUtils.mainHandler.postDelayed(bufferingTimeoutTask, 120)
                "PLAYING" -> {
                    // Posts an empty id when the stage carries no song. PAUSE also posts an empty
                    // id, so listeners can treat an empty id as nothing playing.
                    EventBus.getDefault().post(SongIdEvent(state.songInfo.let { if (it != null) it.songId else "" }))
                    SongUtils.mainHandler.removeCallbacks(bufferingTimeoutTask)
                    // Passes the saved playback speed from MusicSettings to the player every time
                    // playback starts.
                    g.y.b.StarrySky.with().onDerailleur(false, MusicSettings.getPlaybackSpeed())
                    // The song is read back from the player rather than taken from state.songInfo,
                    // and nothing below runs when it is null.
                    val song = g.y.b.StarrySky.with().getNowPlayingSongInfo()
                    song?.let {
                        // The content resolver work and the PlaylistChangedEvent run on
                        // SongUtils.ioExecutor, not on the thread that delivered the stage change.
                        SongUtils.ioExecutor.execute(object : Runnable{
                            override fun run() {
                                try {
                                    // A song already in recently played only gets its timestamp
                                    // column updated, matched by song id. Any other song gets a
                                    // full row inserted.
                                    if (MusicLibraryHelper.isInRecentlyPlayed(it.songId)) {
                                        val values = ContentValues(1)
                                        values.put(StringCrypt.decrypt(""), System.currentTimeMillis())
                                        context.contentResolver.update(GenreParams.CONTENT_URI, values, StringCrypt.decrypt(""), arrayOf(it.songId))
                                    } else {
                                        val values = ContentValues()
                                        values.put(StringCrypt.decrypt(""), System.currentTimeMillis())
                                        values.put(StringCrypt.decrypt(""), it.songId)
                                        values.put(StringCrypt.decrypt(""), it.songUrl)
                                        values.put(StringCrypt.decrypt(""), it.albumName)
                                        values.put(StringCrypt.decrypt(""), it.trackNumber)
                                        values.put(StringCrypt.decrypt(""), it.albumId)
                                        values.put(StringCrypt.decrypt(""), it.artist)
                                        values.put(StringCrypt.decrypt(""), it.source)
                                        values.put(StringCrypt.decrypt(""), it.songCover)
                                        values.put(StringCrypt.decrypt(""), it.songName)
                                        values.put(StringCrypt.decrypt(""), it.pageUrl)
                                        values.put(StringCrypt.decrypt(""), if (it.isVideo) 1 else 0)
                                        // Local files write the flag 1 under one column key. All
                                        // other songs write 0 under a different key.
                                        val key: String
                                        val flag: Int
                                        if (it.isLocalFile()) {
                                            key = StringCrypt.decrypt("")
                                            flag = 1
                                        } else {
                                            key = StringCrypt.decrypt("")
                                            flag = 0
                                        }
                                        values.put(key, flag)
                                        // Inserts into the same GenreParams.CONTENT_URI that the
                                        // update path targets.
                                        context.contentResolver.insert(GenreParams.CONTENT_URI, values)
                                    }
                                } catch (e: Throwable) {
                                    // Any failure in the lookup, update or insert is caught here,
                                    // so the PlaylistChangedEvent below is posted in every case.
                                    e.message
                                }

                                EventBus.getDefault().post(PlaylistChangedEvent())
                            }
                        })
                        // The final state is posted only while a sticky PlayStateEvent exists,
                        // that is, a loading state left by the interceptor or the buffering
                        // timeout. postSticky delivers it to current subscribers, and removing it
                        // right away keeps later subscribers from seeing a stale state.
                        val stickyEvent = EventBus.getDefault().getStickyEvent(PlayStateEvent::class.java)
                        if (stickyEvent != null) {
                            EventBus.getDefault().postSticky(PlayStateEvent(false, false, it))
                            EventBus.getDefault().removeStickyEvent(PlayStateEvent::class.java)
                        }

                    }
                }
                "PAUSE" -> {
                    // Cancelling the timeout here means a pause during buffering never shows the
                    // loading state.
                    SongUtils.mainHandler.removeCallbacks(bufferingTimeoutTask)
                    EventBus.getDefault().post(SongIdEvent(""))
                }
                "ERROR" -> {
                    SongUtils.mainHandler.removeCallbacks(bufferingTimeoutTask)
                    // Uses the same post-then-remove pattern: current subscribers get the cleared
                    // state, and no sticky event remains.
                    EventBus.getDefault().postSticky(PlayStateEvent(false, false, null))
                    EventBus.getDefault().removeStickyEvent(PlayStateEvent::class.java)

                    SongUtils.showToastRes(R.string.mh)

                    // Clearing the URL makes the next attempt through SongPlayInterceptor take the
                    // empty-URL path and fetch the URL again.
                    state.songInfo?.setSongUrl("")
                }
            }
        }
    }

    companion object{
        /**
         * Assigned at the start of onCreate. Reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var context: Context

        @JvmField
        @Volatile
        var prefetchStarted = false

        @JvmField
        @Volatile
        var active = true

        /**
         * Used as the key when registering playerListener with StarrySky.
         */
        val TAG: String = MusicApp::class.java.simpleName

        /**
         * Assigned near the end of onCreate, so code that runs before that line cannot read it.
         */
        lateinit var preferences: SharedPreferences
    }


    override fun onCreate() {
        super.onCreate()
        context = this
        CrashReport.initCrashReport(this)
        FileDownloader.setup(this)
        AppUtils.appContext = context.applicationContext
        x.Ext.init(this)
        // 仅在主进程中继续初始化
        val appPackageName = packageName
        // When the package name is empty, the process check is skipped and initialisation
        // continues.
        if (!TextUtils.isEmpty(appPackageName)) {
            val myPid = Process.myPid()
            // The running process whose pid matches ours gives this process's name. If the list is
            // null, processName stays "" and differs from the non-empty package name, so onCreate
            // returns.
            val runningAppProcesses = (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses
            var processName: String? = ""
            if (runningAppProcesses != null) {
                for (runningProcess in runningAppProcesses) {
                    if (runningProcess.pid == myPid) {
                        processName = runningProcess.processName
                        break
                    }
                }
            }
            // For example, a process named "<package>:remote" does not equal "<package>", so it
            // stops here.
            if (appPackageName != processName) {
                return
            }
        }
        // The settings fields are assigned while holding the manager's monitor, so other code
        // synchronized on it sees them together.
        val settingsManager = SettingsManager.getInstance()
        synchronized(settingsManager) {
            settingsManager.autoPlayEnabled = settingsManager.store.getBoolean(SettingsManager.autoPlayKey, false)
            MusicSettings.skinKey
            PrefsHolder.getInstance(context).getBoolean(MusicSettings.prefKey, false)

            settingsManager.downloadEnabled = settingsManager.store.getBoolean(SettingsManager.downloadKey, false)
            settingsManager.cacheEnabled = settingsManager.store.getBoolean(SettingsManager.cacheKey, false)
        }
        SongUtils.appContext = this
        val unit = TimeUnit.SECONDS
        // The song API client uses 60-second connect, read and whole-call timeouts, retries on
        // connection failure, and ignores any system proxy.
        SongUtils.songApiClient = OkHttpClient.Builder()
                .connectTimeout(60, unit)
                .readTimeout(60, unit)
                .callTimeout(60, unit)
                .retryOnConnectionFailure(true)
                .proxy(Proxy.NO_PROXY)
                .build()
        AdManager.appContext = this
        // AppLovin setup failures are printed and ignored, so startup continues.
        try {
            AppLovinSdk.getInstance(this).mediationProvider = StringCrypt.decrypt("")
            AppLovinSdk.initializeSdk(this, SdkInitListener())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // 非主进程使用独立的 WebView 数据目录
        if (Build.VERSION.SDK_INT >= 28) {
            // From API 28, WebView requires a separate data directory in each process that uses
            // it. A process whose name differs from the package name uses its own name as the
            // suffix.
            val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val appProcesses: List<ActivityManager.RunningAppProcessInfo> = activityManager.runningAppProcesses
            var packageName: String? = null
            for (process in appProcesses) {
                if (process.pid == Process.myPid()) {
                    packageName = process.processName
                    break
                }
            }
            if (context.packageName != packageName) {
                // The !! throws if no running process matches our pid, because packageName then
                // stays null.
                WebView.setDataDirectorySuffix(packageName!!)
            }
        }

        // A default config is copied into a builder so that cache, notification, interceptor and
        // image loader can be overridden. The final config is built from that builder further
        // down.
        val defaultConfig = StarrySkyConfig(StarrySkyConfig.Builder())
        val configBuilder = StarrySkyConfig.Builder(defaultConfig)
        configBuilder.isOpenCache = true
        // The player notification is enabled only above API 22, with SplashActivity as its target
        // class.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            configBuilder.isOpenNotification = true
            val notificationConfig = g.y.b.l.NotificationConfig.Builder()
            notificationConfig.targetClass = SplashActivity::class.java.name
            val notification = g.y.b.l.NotificationConfig(notificationConfig)
            configBuilder.notificationConfig = notification
        } else {
            configBuilder.isOpenNotification = false
        }
        // The interceptor is added to the config's interceptor list, so the player runs it before
        // playback.
        val interceptor = SongPlayInterceptor(context)
        configBuilder.interceptors.add(interceptor)
        val imageLoader = GlideImageLoader()
        configBuilder.imageLoader = imageLoader
        val config = StarrySkyConfig(configBuilder)
        // On connection, playerListener is registered under TAG. Disconnection does nothing, so
        // the listener stays registered.
        val connection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                g.y.b.StarrySky.with().addPlayerEventListener(playerListener, TAG)
            }

            override fun onServiceDisconnected(name: ComponentName) {}
        }
        // 仅在主进程中绑定播放服务
        val instance = g.y.b.StarrySky.INSTANCE
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processes = activityManager.runningAppProcesses
        // If the process list is null, isMainProcess stays false and the player is neither
        // configured nor bound.
        var isMainProcess = false
        if (processes != null) {
            for (process in processes) {
                if (process.pid == Process.myPid()) {
                    isMainProcess = packageName == process.processName
                    break
                }
            }
        }
        if (isMainProcess) {
            g.y.b.StarrySky.config = config
            g.y.b.StarrySky.globalContext = this
            g.y.b.StarrySky.connection = connection
            // The shared holder context is only filled when it is still empty.
            if (g.y.a.ApplicationContextHolder.context == null) {
                g.y.a.ApplicationContextHolder.context = g.y.b.StarrySky.globalContext
            }
            try {
                // The service is bound only when not already bound. If binding throws, the flag is
                // reset to false so the state reads as unbound.
                if (!g.y.b.StarrySky.isBindService) {
                    instance.bindService()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                g.y.b.StarrySky.isBindService = false
            }
        }
        g.k0.b.a.ISNav.getInstance().imageLoader = object : g.k0.b.a.d.ImageLoader {}
        val optionsBuilder = n.c.a.Fragmentation.FragmentationBuilder()
        optionsBuilder.handler = object : n.c.a.u.ExceptionHandler {}
        optionsBuilder.debug = false
        n.c.a.Fragmentation.instance = n.c.a.Fragmentation(optionsBuilder)
        app.recommend.AdManager.appContext = this
        MusicLibraryHelper.preferences = getSharedPreferences(StringCrypt.decrypt(""), Context.MODE_PRIVATE)
        AppContextHolder.context = this
        getSharedPreferences(StringCrypt.decrypt(""), Context.MODE_PRIVATE)
        app.recommend.AdManager.getInstance().musicApp = this
        CoolTopRateActivity.EXTRA_TITLE
        // Writes the integer 2 into the default preferences on every launch. apply() commits
        // asynchronously.
        val editor = PreferenceManager.getDefaultSharedPreferences(this).edit()
        editor.putInt(StringCrypt.decrypt(""), 2)
        editor.apply()
        CoolTopRateActivity.listener = object : CoolTopRateActivity.RatingListener {}
        SongSearch.typeFilters
        // A single OkHttpRequester serves both as OkHttpRequester.instance and as NewPipe's
        // downloader, with default localization and content country.
        val requester = OkHttpRequester(OkHttpClient.Builder())
        OkHttpRequester.instance = requester
        val localeDefault = s.d.a.a.v.Localization.DEFAULT
        val regionDefault = s.d.a.a.v.ContentCountry.DEFAULT
        NewPipe.downloader = requester
        NewPipe.preferredLocalization = localeDefault
        NewPipe.preferredContentCountry = regionDefault
        try {
            VungleAdManager.appContext = this
            // The inner try lets placement ids be assigned even when Vungle.init throws. The outer
            // try covers the assignments themselves.
            try {
                Vungle.init("", this, VungleInitListener())
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            VungleAdManager.playPlacementId = "YOUR_INTERSTITIAL_PLACEMENT_ID"
            VungleAdManager.nativePlacementId = "YOUR_MREC_PLACEMENT_ID"
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        app.ads2.AdManager.initAdList(this)
        NotificationController.context = this
        // The lifecycle watcher is built with CoolMusicPlayerActivity's class.
        registerActivityLifecycleCallbacks(ActivityLifecycleWatcher(CoolMusicPlayerActivity::class.java))
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                //使用EXOPlayer内核来播放
                .setPlayerFactory(ExoMediaPlayerFactory.create())
                .build())
        preferences = getSharedPreferences("", Context.MODE_PRIVATE)


        // UrlRotator.urls is cleared before the six package-name-based entries are added, so a
        // second onCreate in the same process does not append duplicates.
        val urls = UrlRotator.urls
        urls.clear()
        urls += StringCrypt.decrypt("") + context.packageName + StringCrypt.decrypt("") + ""
        urls += StringCrypt.decrypt("") + context.packageName + StringCrypt.decrypt("") + ""
        urls += StringCrypt.decrypt("") + context.packageName + StringCrypt.decrypt("") + ""
        urls += StringCrypt.decrypt("") + context.packageName + StringCrypt.decrypt("") + ""
        urls += StringCrypt.decrypt("") + context.packageName + StringCrypt.decrypt("") + ""
        urls += StringCrypt.decrypt("") + context.packageName + StringCrypt.decrypt("") + ""
        UnityAdsHelper.showPlacement = "Interstitial_Android"
        UnityAdsHelper.loadPlacement = "Rewarded_Android"
        // Initialises Unity Ads with test mode off, the third argument.
        UnityAds.initialize(context, "", false)
        // Umeng is configured with the channel "google_play".
        UMConfigure.init(context, "", "google_play", 1, null)
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)

        RewardHelper.appContext = this
        g.l0.a.ApplicationContextHolder.applicationContext = this
        // BackgroundTask runs at most once per process, and only when a setting is enabled. The
        // flag is set before the task is submitted.
        if (SettingsManager.getInstance().isAnyEnabled() && !MusicApp.prefetchStarted) {
            MusicApp.prefetchStarted = true
            SongUtils.taskExecutor.execute(BackgroundTask())
        }
        g.j0.b.d.b.XHttp.httpEngine = HttpRequester()
        // This global handler accepts and drops every undeliverable RxJava error. Without a
        // handler, RxJava passes such errors to the thread's uncaught-exception handler, which
        // crashes the app.
        RxJavaPlugins.setErrorHandler(object : Consumer<Throwable> {
            override fun accept(throwable: Throwable) { }
        })
    }

    /**
     * Frees Glide's in-memory image cache when the system reports low memory.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        Glide.get(this).clearMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // When the UI is hidden, the Glide memory cache is cleared completely. Every level,
        // including that one, is then also passed to Glide's trimMemory.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
            Glide.get(this).clearMemory()
        Glide.get(this).trimMemory(level)
    }

    /**
     * Lets StarrySky load cover bitmaps through Glide and report the result through its callback.
     */
    class GlideImageLoader : g.y.b.j.ImageLoaderStrategy {
        override fun loadImage(context: Context?, url: String?, callback: g.y.b.j.ImageLoaderCallBack?) {
            // Throws on a null context because of the !!. The load is tied to the given Context.
            Glide.with(context!!).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                // Any exception from the callback, including a NullPointerException when the
                // callback is null, is caught and printed here instead of propagating into Glide.
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    try {
                        callback!!.onBitmapLoaded(resource)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    try {
                        callback!!.onBitmapFailed(errorDrawable)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            })
        }
    }

    /**
     * Runs before playback. It either continues the chain with the song or interrupts it, and
     * publishes loading and cleared states as sticky PlayStateEvents.
     */
    class SongPlayInterceptor(context: Context) : g.y.b.k.ISyInterceptor {
        override fun process(song: SongInfo?, player: g.y.a.Playback?, callback: g.y.b.k.InterceptorCallback?) {
            // A null song returns without calling the callback, so the chain is neither continued
            // nor interrupted.
            if (song == null) {
                return
            }
            // Clears any previous sticky state before a new one is published.
            EventBus.getDefault().removeStickyEvent(PlayStateEvent::class.java)
            // When switching to a different song, the current playback is stopped through a post
            // to the main handler, so the stop runs later, not inline.
            if (song.songId != g.y.b.StarrySky.with().getNowPlayingSongId()) {
                SongUtils.mainHandler.post(object : Runnable{
                    override fun run() {
                        try {
                            g.y.b.StarrySky.with().stopMusic()
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                })
            }
            // With no URL, a loading state PlayStateEvent(true, true, song) is published first,
            // and the URL is fetched here. The boolean result decides the branch below.
            if (song.songUrl.isNullOrEmpty()) {
                EventBus.getDefault().postSticky(PlayStateEvent(true, true, song))
                var success: Boolean
                try {
                    success = SongUrlLoader.fetchSongUrl(song, false)
                } catch (e: InterruptedIOException) {
                    e.printStackTrace()
                    (callback as InterceptorRunner.InterceptorChain).onInterrupt(g.y.b.i.PlayInterruptedException())

                    EventBus.getDefault().postSticky(PlayStateEvent(false, false, song))
                    EventBus.getDefault().removeStickyEvent(PlayStateEvent::class.java)
                    return
                } catch (e: Throwable) {
                    // Any other error shows a long toast and is treated as a failed fetch.
                    e.printStackTrace()
                    SongUtils.showLongToastRes(R.string.ne)
                    success = false
                }
                // On failure, the chain is interrupted with a RuntimeException and the cleared
                // state is posted. The final line of this method removes it.
                if (!success) {
                    (callback as InterceptorRunner.InterceptorChain).onInterrupt(RuntimeException(" play url get is failed "))

                    EventBus.getDefault().postSticky(PlayStateEvent(false, false, song))
                } else {
                    // Playback continues only when CoolMusicYTActivity is not active and the chain
                    // is not stopped or replaced. That path returns early and leaves the sticky
                    // loading state for playerListener's PLAYING branch to clear.
                    if (!CoolMusicYTActivity.isActive && !(callback as InterceptorRunner.InterceptorChain).isStoppedOrReplaced()) {
                        callback.onContinue(song)
                        return
                    }
                    (callback as InterceptorRunner.InterceptorChain).onInterrupt(g.y.b.i.PlayInterruptedException())
                    EventBus.getDefault().postSticky(PlayStateEvent(false, false, song))
                }
            } else {

                // With a URL already present, the loading state is published only when the song
                // differs from the one now playing.
                if (song.songId != g.y.b.StarrySky.with().getNowPlayingSongId()) {
                    EventBus.getDefault().postSticky(PlayStateEvent(false, true, song))
                }
                CoolMusicYTActivity.isActive
                val chain = callback as InterceptorRunner.InterceptorChain
                chain.isStoppedOrReplaced()
                // Uses the same gate as the fetched-URL path. Continuing returns early, so the
                // sticky state survives until PLAYING or ERROR handles it.
                if (!CoolMusicYTActivity.isActive && !chain.isStoppedOrReplaced()) {
                    chain.onContinue(song)
                    return
                }
                chain.onInterrupt(g.y.b.i.PlayInterruptedException())

                EventBus.getDefault().postSticky(PlayStateEvent(false, false, song))
            }
            // Reached only after an interrupt or the failure branch. Removing the sticky event
            // here means no stale loading or cleared state remains.
            EventBus.getDefault().removeStickyEvent(PlayStateEvent::class.java)
        }
    }

}
