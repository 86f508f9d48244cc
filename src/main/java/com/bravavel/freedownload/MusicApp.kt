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
import app.ads.core.AdManager
import app.ads.SdkInitListener
import app.ads.VungleAdManager
import app.ads.core.VungleInitListener
import app.ads.core.list.AdListManager
import app.dialog.AppContextHolder
import app.music.StringCrypt
import app.data.BackgroundTask
import app.data.SettingsManager
import app.data.SongSearch
import app.provider.GenreParams
import app.music.core.event.PlayStateEvent
import app.music.core.event.PlaylistChangedEvent
import app.music.core.event.SongIdEvent
import app.music.core.reward.RewardHelper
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
import app.task.core.TaskExecutor
import com.applovin.sdk.AppLovinSdk
import com.dravano.CoolTopRateActivity
import com.dueeeke.videoplayer.exo.ExoMediaPlayerFactory
import com.dueeeke.videoplayer.player.VideoViewConfig
import com.dueeeke.videoplayer.player.VideoViewManager
import com.bravavel.freedownload.ui.activitys.CoolMusicPlayerActivity
import com.bravavel.freedownload.ui.activitys.CoolMusicYTActivity
import com.bravavel.freedownload.ui.activitys.SplashActivity
import com.lzx.starrysky.SongInfo
import com.mp3plus.downloadmusic.downloader.plusmusic.R
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.unity3d.ads.UnityAds
import com.vungle.warren.Vungle
import com.vungle.warren.VungleNativeAd
import e.b0.s_2
import e.u.b
import g.i.a_2
import g.y.b.f_2
import g.y.b.k.d_2
import g.y.b.m.m_2
import h.a.a.a.n0.h.l_2
import java.io.InterruptedIOException
import java.net.Proxy
import java.util.concurrent.TimeUnit
import org.xutils.x
import p.z

class MusicApp : b(), a_2 {
    var nativeAd: VungleNativeAd? = null

    var callback: a_2.a_3? = null

    val bufferingTimeoutTask = Runnable { s.a.a.c.b().i(PlayStateEvent(true, false, null)) }
    val playerListener: g.y.b.c = object : g.y.b.c {
        override fun a(state: m_2) {
            when (state.c) {
                "BUFFERING" -> TaskExecutor.getInstance().handler.postDelayed(bufferingTimeoutTask, 120)
                "PLAYING" -> {
                    s.a.a.c.b().f(SongIdEvent(state.a.let { if (it != null) it.b else "" }))
                    TaskExecutor.getInstance().handler.removeCallbacks(bufferingTimeoutTask)
                    g.y.b.e_2.d().b(false, MusicSettings.getPlaybackMode())
                    val song = g.y.b.e_2.d().q()
                    song?.let {
                        SongUtils.ioExecutor.execute(object : Runnable{
                            override fun run() {
                                try {
                                    if (s_2.h0(it.b)) {
                                        val values = ContentValues(1)
                                        values.put(StringCrypt.decrypt(""), System.currentTimeMillis())
                                        context.contentResolver.update(GenreParams.CONTENT_URI, values, StringCrypt.decrypt(""), arrayOf(it.b))
                                    } else {
                                        val values = ContentValues()
                                        values.put(StringCrypt.decrypt(""), System.currentTimeMillis())
                                        values.put(StringCrypt.decrypt(""), it.b)
                                        values.put(StringCrypt.decrypt(""), it.c)
                                        values.put(StringCrypt.decrypt(""), it.o)
                                        values.put(StringCrypt.decrypt(""), it.q)
                                        values.put(StringCrypt.decrypt(""), it.n)
                                        values.put(StringCrypt.decrypt(""), it.e)
                                        values.put(StringCrypt.decrypt(""), it.l_3)
                                        values.put(StringCrypt.decrypt(""), it.f)
                                        values.put(StringCrypt.decrypt(""), it.d)
                                        values.put(StringCrypt.decrypt(""), it.k)
                                        values.put(StringCrypt.decrypt(""), if (it.m) 1 else 0)
                                        val key: String
                                        val flag: Int
                                        if (it.c()) {
                                            key = StringCrypt.decrypt("")
                                            flag = 1
                                        } else {
                                            key = StringCrypt.decrypt("")
                                            flag = 0
                                        }
                                        values.put(key, flag)
                                        context.contentResolver.insert(GenreParams.CONTENT_URI, values)
                                    }
                                } catch (e3: Throwable) {
                                    e3.message
                                }

                                s.a.a.c.b().f(PlaylistChangedEvent())
                            }
                        })
                        val bus = s.a.a.c.b()
                        val stickyEvent = synchronized(bus.c) {
                            PlayStateEvent::class.java.cast(bus.c[PlayStateEvent::class.java])
                        }
                        if (stickyEvent != null) {
                            s.a.a.c.b().i(PlayStateEvent(false, false, it))
                            s.a.a.c.b().l(PlayStateEvent::class.java)
                        }

                    }
                }
                "PAUSE" -> {
                    s.a.a.c.b().f(SongIdEvent(""))
                }
                "ERROR" -> {
                    s.a.a.c.b().i(PlayStateEvent(false, false, null))
                    s.a.a.c.b().l(PlayStateEvent::class.java)

                    SongUtils.showToastRes(R.string.mh)

                    state.a?.p("")
                }
            }
        }
    }

    companion object{
        lateinit var context: Context

        @JvmStatic
        @Volatile
        var prefetchStarted = false

        @JvmStatic
        @Volatile
        var active = true

        val TAG: String = MusicApp::class.java.simpleName

        lateinit var preferences: SharedPreferences
    }


    override fun onCreate() {
        super.onCreate()
        context = this
        CrashReport.initCrashReport(this)
        g.v.a.p_2.c
        AppUtils.appContext = context.applicationContext
        x.Ext.init(this)
        // 仅在主进程中继续初始化
        val appPackageName = packageName
        if (!TextUtils.isEmpty(appPackageName)) {
            val myPid = Process.myPid()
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
            if (appPackageName != processName) {
                return
            }
        }
        val settingsManager = SettingsManager.getInstance()
        synchronized(settingsManager) {
            settingsManager.autoPlayEnabled = settingsManager.store.getBoolean(SettingsManager.autoPlayKey, false)
            val skin = MusicSettings.skinKey
            PrefsHolder.getInstance(context).getBoolean(MusicSettings.prefKey, false)

            settingsManager.downloadEnabled = settingsManager.store.getBoolean(SettingsManager.downloadKey, false)
            settingsManager.cacheEnabled = settingsManager.store.getBoolean(SettingsManager.cacheKey, false)
        }
        SongUtils.appContext = this
        val builder = z.b()
        val unit = TimeUnit.SECONDS
        builder.a(60, unit)
        builder.b(60, unit)
        builder.z_2 = p.i0.e_2.c("timeout", 60, unit)
        builder.v = true
        builder.b = Proxy.NO_PROXY
        SongUtils.unusedClient = z(builder)
        AdManager.appContext = this
        try {
            AppLovinSdk.getInstance(this).mediationProvider = StringCrypt.decrypt("")
            AppLovinSdk.initializeSdk(this, SdkInitListener())
        } catch (e1: Throwable) {
            e1.printStackTrace()
        }
        // 非主进程使用独立的 WebView 数据目录
        if (Build.VERSION.SDK_INT >= 28) {
            val pria = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val appProcessess: List<ActivityManager.RunningAppProcessInfo> = pria.runningAppProcesses
            var packageName: String? = null
            for (process in appProcessess) {
                if (process.pid == Process.myPid()) {
                    packageName = process.processName
                    break
                }
            }
            if (context.packageName != packageName) {
                WebView.setDataDirectorySuffix(packageName!!)
            }
        }

        val sConfig = f_2(f_2.a_2())
        val configBuilder = f_2.a_2(sConfig)
        configBuilder.d = true
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            configBuilder.a = true
            val notificationConfig = g.y.b.l.b.a_2()
            notificationConfig.a = SplashActivity::class.java.name
            val notification = g.y.b.l.b(notificationConfig)
            configBuilder.b = notification
        } else {
            configBuilder.a = false
        }
        val interceptor = SongPlayInterceptor(context)
        configBuilder.g.add(interceptor)
        val imageLoader = GlideImageLoader()
        configBuilder.h_3 = imageLoader
        val config = f_2(configBuilder)
        val connection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                g.y.b.e_2.d().p(playerListener, TAG)
            }

            override fun onServiceDisconnected(name: ComponentName) {}
        }
        // 仅在主进程中绑定播放服务
        val instance = g.y.b.e_2.a
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processes = activityManager.runningAppProcesses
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
            g.y.b.e_2.c = config
            g.y.b.e_2.d = this
            g.y.b.e_2.e = connection
            val globalContext = g.y.b.e_2.d
            if (g.y.a.c.b == null) {
                g.y.a.c.b = globalContext
            }
            try {
                if (!g.y.b.e_2.b) {
                    instance.b()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                g.y.b.e_2.b = false
            }
        }
        g.k0.b.a.a_2.b().a = object : g.k0.b.a.d.c {}
        val optionsBuilder = n.c.a.b.a_2()
        optionsBuilder.b = object : n.c.a.u.a_2 {}
        optionsBuilder.a = false
        n.c.a.b.d = n.c.a.b(optionsBuilder)
        g.i.c.c = this
        s_2.b_3 = getSharedPreferences(StringCrypt.decrypt(""), Context.MODE_PRIVATE)
        AppContextHolder.context = this
        getSharedPreferences(StringCrypt.decrypt(""), Context.MODE_PRIVATE)
        g.i.c.b().b_3 = this
        CoolTopRateActivity.EXTRA_TITLE
        val editor = PreferenceManager.getDefaultSharedPreferences(this).edit()
        editor.putInt(StringCrypt.decrypt(""), 2)
        editor.apply()
        CoolTopRateActivity.listener = object : CoolTopRateActivity.RatingListener {}
        SongSearch.entries
        val requester = OkHttpRequester(z.b())
        OkHttpRequester.instance = requester
        val localeDefault = s.d.a.a.v.g_2.b_3
        val regionDefault = s.d.a.a.v.e_2.b
        l_2.b_3 = requester
        l_2.c_3 = localeDefault
        l_2.d = regionDefault
        try {
            VungleAdManager.appContext = this
            try {
                Vungle.init("", this, VungleInitListener())
            } catch (e2: Throwable) {
                e2.printStackTrace()
            }
            VungleAdManager.playPlacementId = "YOUR_INTERSTITIAL_PLACEMENT_ID"
            VungleAdManager.nativePlacementId = "YOUR_MREC_PLACEMENT_ID"
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        AdListManager.initAdList(this)
        NotificationController.context = this
        registerActivityLifecycleCallbacks(ActivityLifecycleWatcher(CoolMusicPlayerActivity::class.java))
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                //使用EXOPlayer内核来播放
                .setPlayerFactory(ExoMediaPlayerFactory.create())
                .build())
        preferences = getSharedPreferences("", Context.MODE_PRIVATE)


        val urls = UrlRotator.urls
        urls.clear()
        urls += StringCrypt.decrypt("") + context.packageName + StringCrypt.decrypt("") + ""
        urls += StringCrypt.decrypt("") + context.packageName + StringCrypt.decrypt("") + ""
        urls += StringCrypt.decrypt("") + context.packageName + StringCrypt.decrypt("") + ""
        urls += StringCrypt.decrypt("") + context.packageName + StringCrypt.decrypt("") + ""
        urls += StringCrypt.decrypt("") + context.packageName + StringCrypt.decrypt("") + ""
        urls += StringCrypt.decrypt("") + context.packageName + StringCrypt.decrypt("") + ""
        UnityAdsHelper.interstitialPlacementId = "Interstitial_Android"
        UnityAdsHelper.rewardedPlacementId = "Rewarded_Android"
        UnityAds.initialize(context, "", false)
        UMConfigure.init(context, "", "google_play", 1, null)
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)

        RewardHelper.appContext = this
        g.l0.a.a_2.a = this
        if (SettingsManager.getInstance().isAnyEnabled() && !MusicApp.prefetchStarted) {
            MusicApp.prefetchStarted = true
            SongUtils.taskExecutor.execute(BackgroundTask())
        }
        g.j0.b.d.b.c.a = HttpRequester()
        l_2.a = object : k.a.o.c<Throwable> {
            override fun accept(throwable: Throwable) { }
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        g.g.a.b.c(this).b()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
            g.g.a.b.c(this).b()
        g.g.a.b.c(this).e(level);
    }

    class GlideImageLoader : g.y.b.j.d_2 {
        override fun a(context: Context?, url: String?, callback: g.y.b.j.c?) {
            val request = g.g.a.b.f(context!!).i().C(url)
            request.A(object : g.g.a.q.j.c<Bitmap>() {
                override fun g(placeholder: Drawable?) {
                }

                override fun b(resource: Bitmap, transition: g.g.a.q.k.b<in Bitmap>?) {
                    val bitmap = resource
                    try {
                        callback!!.a(bitmap)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }

                override fun d(errorDrawable: Drawable?) {
                    try {
                        callback!!.b(errorDrawable)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }, null, request, g.g.a.s.e_2.a)
        }
    }

    class SongPlayInterceptor(context: Context) : g.y.b.k.e_2 {
        override fun a(song: SongInfo?, player: g.y.a.e_2?, callback: g.y.b.k.c?) {
            if (song == null) {
                return
            }
            s.a.a.c.b().l(PlayStateEvent::class.java)
            if (song.b != g.y.b.e_2.d().s()) {
                TaskExecutor.getInstance().handler.post(object : Runnable{
                    override fun run() {
                        try {
                            g.y.b.e_2.d().d()
                        } catch (e2: Throwable) {
                            e2.printStackTrace()
                        }
                    }
                })
            }
            if (song.c.isNullOrEmpty()) {
                s.a.a.c.b().i(PlayStateEvent(true, true, song))
                var success: Boolean
                try {
                    success = SongUrlLoader.loadPlayUrl(song, false)
                } catch (e: InterruptedIOException) {
                    e.printStackTrace()
                    (callback as d_2.a).b(g.y.b.i.a_2())

                    s.a.a.c.b().i(PlayStateEvent(false, false, song))
                    s.a.a.c.b().l(PlayStateEvent::class.java)
                    return
                } catch (e: Throwable) {
                    e.printStackTrace()
                    SongUtils.showLongToastRes(R.string.ne)
                    success = false
                }
                if (!success) {
                    (callback as d_2.a).b(RuntimeException(" play url get is failed "))

                    s.a.a.c.b().i(PlayStateEvent(false, false, song))
                } else {
                    if (!CoolMusicYTActivity.isActive && !(callback as d_2.a).c()) {
                        (callback as d_2.a).a(song)
                        return
                    }
                    (callback as d_2.a).b(g.y.b.i.a_2())
                    s.a.a.c.b().i(PlayStateEvent(false, false, song))
                }
            } else {

                if (song.b != g.y.b.e_2.d().s()) {
                    s.a.a.c.b().i(PlayStateEvent(false, true, song))
                }
                CoolMusicYTActivity.isActive
                val chain = callback as d_2.a
                chain.c()
                if (!CoolMusicYTActivity.isActive && !chain.c()) {
                    (callback as d_2.a).a(song)
                    return
                }
                chain.b(g.y.b.i.a_2())

                s.a.a.c.b().i(PlayStateEvent(false, false, song))
            }
            s.a.a.c.b().l(PlayStateEvent::class.java)
        }
    }

}
