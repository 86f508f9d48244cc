/*
 * Static helpers for an Android music app, in several unrelated groups: URI resolution and
 * normalization built on the HttpClient port's URIBuilder and HttpHost; conversion of legacy
 * HttpParams into a RequestConfig; pushing FileDownloader message snapshots for conflict,
 * file-reuse and path-clash cases; analytics events sent through MobclickAgent; permission checks
 * and requests; thread-pool creation; and bitmap, pixel, file, reflection and storage-volume
 * utilities. Each method is self-contained and calls no other method here, except that dipToPx
 * uses compareFloats. The two static fields are never read here. Many methods read
 * MusicApp.context instead, so that context must be set before they run.
 */
package app.util;

import com.afollestad.materialdialogs.MaterialDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bravavel.freedownload.MusicApp;
import com.liulishuo.filedownloader.IThreadPoolMonitor;
import com.liulishuo.filedownloader.exception.PathConflictException;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.message.MessageSnapshotTaker;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.lzx.starrysky.SongInfo;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;
import com.umeng.analytics.MobclickAgent;

import app.music.StringCrypt;
import cz.msebera.android.httpclient.HttpHost;
import cz.msebera.android.httpclient.client.config.RequestConfig;
import cz.msebera.android.httpclient.client.utils.URIBuilder;
import cz.msebera.android.httpclient.params.HttpConnectionParams;
import cz.msebera.android.httpclient.params.HttpParams;
import cz.msebera.android.httpclient.util.Args;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Stack;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class AppUtils {

    /**
     * Process-wide static Context. The lint suppression is needed because a static field holds a
     * Context. None of the methods below read it.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    public static g.k.a.HttpProxyCacheServer videoProxy;

    public static URI resolveUri(URI base, URI reference) {
        Args.notNull(base, "Base URI");
        Args.notNull(reference, "Reference URI");
        String referenceString = reference.toString();
        if (referenceString.startsWith("?")) {
            String baseString = base.toString();
            int queryIndex = baseString.indexOf('?');
            if (queryIndex > -1) {
                baseString = baseString.substring(0, baseString.indexOf('?'));
            }

            return URI.create(new StringBuilder(baseString).append(reference.toString()).toString());
        } else {
            boolean emptyReference;
            if (referenceString.length() == 0) {
                emptyReference = true;
            } else {
                emptyReference = false;
            }

            URI target;
            // An empty reference is swapped for "#" so that resolve returns the base with an empty
            // fragment. Cutting at the '#' afterwards yields the base with no fragment at all.
            if (emptyReference) {
                target = URI.create("#");
            } else {
                target = reference;
            }

            URI resolved = base.resolve(target);
            if (emptyReference) {
                String resolvedString = resolved.toString();
                resolved = URI.create(resolvedString.substring(0, resolvedString.indexOf('#')));
            }

            if (resolved.isOpaque()) {
                return resolved;
            } else if (resolved.getAuthority() != null) {
                // Throws IllegalArgumentException when an authority is present but the scheme is
                // missing. Otherwise getScheme would be null at the lowercase call below.
                Args.check(resolved.isAbsolute(), "Base URI must be absolute");
                String path;
                if (resolved.getPath() == null) {
                    path = "";
                } else {
                    path = resolved.getPath();
                }

                // Removes dot segments. Empty and "." segments are dropped, and ".." pops the
                // previous segment but never climbs above the root. For example, "/a/./b/../c"
                // gives segments "", a, ., b, .., c, leaving the stack [a, c] and the path "/a/c".
                String[] segments = path.split("/");
                Stack stack = new Stack<>();
                for (String segment : segments) {

                  if (segment.length() != 0) {
                      if (!".".equals(segment)) {
                          if ("..".equals(segment)) {
                              if (!stack.isEmpty()) {
                                  stack.pop();
                              }
                          } else {
                              stack.push(segment);
                          }
                      }
                  }

                }

                StringBuilder pathBuilder = new StringBuilder();
                Iterator<String> iterator = stack.iterator();
                while (iterator.hasNext()) {
                    String part = iterator.next();
                    pathBuilder.append('/').append(part);
                }

                // Keeps a trailing slash, so "/a/b/" stays "/a/b/". For an empty path both sides
                // are -1, so the result becomes "/".
                if (path.lastIndexOf('/') == path.length() - 1) {
                    pathBuilder.append('/');
                }

                try {
                    // Query and fragment are passed as null here and appended raw afterwards, so
                    // their existing percent-escapes are not encoded a second time. Lowercasing
                    // uses Locale.ENGLISH so a locale-specific case mapping cannot alter scheme or
                    // host letters.
                    URI normalized = new URI(resolved.getScheme().toLowerCase(Locale.ENGLISH), resolved.getAuthority().toLowerCase(Locale.ENGLISH), pathBuilder.toString(), null,
                            null);
                    if (resolved.getQuery() == null) {
                      return resolved.getFragment() != null ? URI.create((new StringBuilder(normalized.toASCIIString())).append('#').append(resolved.getRawFragment()).toString()) : normalized;
                    }

                    StringBuilder uriBuilder = new StringBuilder(normalized.toASCIIString());
                    uriBuilder.append('?').append(resolved.getRawQuery());
                    if (resolved.getFragment() != null) {
                        uriBuilder.append('#').append(resolved.getRawFragment());
                    }

                    return URI.create(uriBuilder.toString());
                } catch (URISyntaxException e) {
                    throw new IllegalArgumentException(e);
                }
            } else {
                return resolved;
            }
        }
    }

    public static URI normalizeUri(URI uri) throws URISyntaxException {
        Args.notNull(uri, "URI");
        if (uri.isOpaque()) {
            return uri;
        } else {
            URIBuilder builder = new URIBuilder(uri);
            if (builder.getUserInfo() != null) {
                builder.setUserInfo(null);
            }

            if (cz.msebera.android.httpclient.util.TextUtils.isEmpty(builder.getPath())) {
                builder.setPath("/");
            }

            if (builder.getHost() != null) {
                builder.setHost(builder.getHost().toLowerCase(Locale.ENGLISH));
            }

            builder.setFragment(null);
            return builder.build();
        }

    }

    /**
     * Re-targets uri to target's scheme, host and port. With a null target it strips scheme and
     * host, leaving a relative URI. dropTrailing removes the fragment. An empty path becomes "/".
     */
    public static URI rewriteUri(URI uri, HttpHost target, boolean dropTrailing) throws URISyntaxException {
        Args.notNull(uri, "URI");
        if (uri.isOpaque()) {
            return uri;
        } else {
            URIBuilder builder = new URIBuilder(uri);
            int port = -1;
            if (target != null) {
                builder.setScheme(target.getSchemeName());
                builder.setHost(target.getHostName());
                // negative ports stay at -1
                if (target.getPort() >= 0) {
                    port = target.getPort();
                }
            } else {
                builder.setScheme(null);
                builder.setHost(null);
            }

            // Runs even when target is null, so -1 always clears any port already in the URI.
            builder.setPort(port);
            if (dropTrailing) {
                builder.setFragment(null);
            }

            if (cz.msebera.android.httpclient.util.TextUtils.isEmpty(builder.getPath())) {
                builder.setPath("/");
            }

            return builder.build();
        }
    }

    /**
     * Always posts to the main looper, even when called on the main thread. The runnable therefore
     * runs after the current message finishes, not inline.
     */
    public static void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, 0);
    }

    /**
     * Returns true when the app may write system settings, or when the device is below M.
     * Otherwise it shows a dialog whose positive button goes to PermissionSettingsListener with
     * requestCode, and returns false. It still returns false when the activity is finishing and no
     * dialog is shown.
     */
    public static boolean checkWriteSettingsPermission(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(activity)) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
            builder.title(R.string.me);
            builder.content(R.string.ng);
            builder.titleColor(Color.WHITE);
            builder.positiveText(R.string.mc);
            builder.negativeText(R.string.az);
            builder.contentColor(ContextCompat.getColor(MusicApp.context, R.color.c9));
            builder.backgroundColor(ContextCompat.getColor(MusicApp.context, R.color.c0));
            builder.cancelable(true);
            builder.onPositive(new PermissionSettingsListener(activity, requestCode));
            builder.onNegative(new DismissClickListener());
            if (!activity.isFinishing()) {
                builder.show();
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Maps legacy HttpParams keys onto a copy of RequestConfig.DEFAULT. Missing keys take the
     * literal defaults given here: timeouts 0, stale check on, 50 max redirects, redirects and
     * authentication on. The reject-relative-redirect flag is inverted into
     * relativeRedirectsAllowed. The connection-manager timeout is read as a long and narrowed to
     * int.
     */
    public static RequestConfig buildRequestConfig(HttpParams params) {
        RequestConfig defaults = RequestConfig.DEFAULT;
        int socketTimeout = params.getIntParameter("http.socket.timeout", 0);
        boolean staleCheck = params.getBooleanParameter("http.connection.stalecheck", true);
        int connectTimeout = params.getIntParameter("http.connection.timeout", 0);
        boolean expectContinue = params.getBooleanParameter("http.protocol.expect-continue", false);
        HttpHost proxy = (HttpHost) params.getParameter("http.route.default-proxy");
        InetAddress localAddress = (InetAddress) params.getParameter("http.route.local-address");
        Collection proxyAuthSchemes = (Collection) params.getParameter("http.auth.proxy-scheme-pref");
        Collection targetAuthSchemes = (Collection) params.getParameter("http.auth.target-scheme-pref");
        boolean authenticationEnabled = params.getBooleanParameter("http.protocol.handle-authentication", true);
        boolean circularRedirectsAllowed = params.getBooleanParameter("http.protocol.allow-circular-redirects", false);
        int requestTimeout = (int) params.getLongParameter("http.conn-manager.timeout", 0L);
        String cookieSpec = (String) params.getParameter("http.protocol.cookie-policy");
        int maxRedirects = params.getIntParameter("http.protocol.max-redirects", 50);
        boolean redirectsEnabled = params.getBooleanParameter("http.protocol.handle-redirects", true);
        boolean relativeRedirectsAllowed = !params.getBooleanParameter("http.protocol.reject-relative-redirect", false);
        return RequestConfig.copy(defaults).setExpectContinueEnabled(expectContinue).setProxy(proxy).setLocalAddress(localAddress).setStaleConnectionCheckEnabled(staleCheck).setCookieSpec(cookieSpec).setRedirectsEnabled(redirectsEnabled).setRelativeRedirectsAllowed(relativeRedirectsAllowed).setCircularRedirectsAllowed(circularRedirectsAllowed).setMaxRedirects(maxRedirects).setAuthenticationEnabled(authenticationEnabled).setTargetPreferredAuthSchemes(targetAuthSchemes).setProxyPreferredAuthSchemes(proxyAuthSchemes).setConnectionRequestTimeout(requestTimeout).setConnectTimeout(connectTimeout).setSocketTimeout(socketTimeout).build();
    }

    /**
     * If downloaderList already has model downloading, pushes a warn snapshot with the model's
     * current progress into the shared MessageSnapshotFlow and returns true. The caller can then
     * skip starting a duplicate. Returns false when nothing is running.
     */
    public static boolean sendWarningIfConflict(int downloadId,
                                                FileDownloadModel model,
                                                IThreadPoolMonitor downloaderList,
                                                boolean smallFlow) {
        if (downloaderList.isDownloading(model)) {
            MessageSnapshotFlow flow = MessageSnapshotFlow.getImpl();
            long soFarBytes = model.getSoFar();
            long totalBytes = model.getTotal();

            if (smallFlow) {
                // The long overload is used only when the total exceeds Integer.MAX_VALUE. For
                // example, 3,000,000,000 bytes takes the long call, while 2,000,000,000 fits and
                // is cast to int. The smallFlow flag is forwarded as the last argument.
                if (totalBytes > Integer.MAX_VALUE) {
                    flow.inflow(MessageSnapshotTaker.catchWarn(downloadId, soFarBytes, totalBytes, true));
                } else {
                    flow.inflow(MessageSnapshotTaker.catchWarn(downloadId, (int) soFarBytes, (int) totalBytes, true));
                }
            } else {
                if (totalBytes > Integer.MAX_VALUE) {
                    flow.inflow(MessageSnapshotTaker.
                            catchWarn(downloadId, soFarBytes, totalBytes, false));
                } else {
                    flow.inflow(MessageSnapshotTaker.
                            catchWarn(downloadId, (int) soFarBytes, (int) totalBytes, false));
                }
            }

            return true;
        }
        return false;
    }

    public static boolean sendCompletedIfFileExists(int downloadId, String savePath, boolean isOver, boolean smallFlow) {

        // A true isOver returns false before the file system is touched.
        if (isOver) {
            return false;
        }

        if (savePath != null) {
            final File file = new File(savePath);

            // An existing file at savePath is reported through a reused-old-file snapshot and the
            // method returns true. A null path or a missing file returns false.
            if (file.exists()) {
                // 修改状态 -> COMPLETED
                MessageSnapshotFlow flow = MessageSnapshotFlow.getImpl();

                final long totalBytes = file.length();

                if (smallFlow) {
                    if (totalBytes > Integer.MAX_VALUE) {
                        flow.inflow(MessageSnapshotTaker.catchCanReusedOldFile(downloadId, file, true));
                    } else {
                        flow.inflow(MessageSnapshotTaker.catchCanReusedOldFile(downloadId, file, true));
                    }
                } else {
                    if (totalBytes > Integer.MAX_VALUE) {
                        flow.inflow(MessageSnapshotTaker.catchCanReusedOldFile(downloadId, file, false));
                    } else {
                        flow.inflow(MessageSnapshotTaker.catchCanReusedOldFile(downloadId, file, false));
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Looks for another running task that shares this download's temp path. A non-zero id means a
     * clash, so it pushes an exception snapshot carrying a PathConflictException and returns true.
     * Zero means no clash. A null url or flowPath skips the lookup and returns false.
     */
    public static boolean sendDownloadError(int downloadId, long contentLength, String url, String flowPath, IThreadPoolMonitor downloadList) {
        if (url != null && flowPath != null) {

            int existsTaskDownloadId = 0;

            // a running task of another id that writes the same temp file
            existsTaskDownloadId = downloadList.findRunningTaskIdBySameTempPath(url, downloadId);

            if (existsTaskDownloadId != 0) {

                MessageSnapshotFlow flow = MessageSnapshotFlow.getImpl();
                final PathConflictException errorCause = new PathConflictException(existsTaskDownloadId, url, flowPath);

                // The same int/long overload choice as for progress: contentLength is passed as a
                // long only when it exceeds Integer.MAX_VALUE.
                if (contentLength > Integer.MAX_VALUE) {
                    flow.inflow(MessageSnapshotTaker.catchException(downloadId, contentLength, errorCause));
                } else {
                    flow.inflow(MessageSnapshotTaker.catchException(downloadId, (int) contentLength, errorCause));
                }

                return true;
            }
        }
        return false;
    }

    /**
     * Null-safe. Returns true only when songInfo and its headData exist and the "SongType" entry
     * equals "Refrain". A missing key compares null against "Refrain" and yields false.
     */
    public static final boolean isRefrain(SongInfo songInfo) {
        HashMap<String, String> extras = songInfo != null ? songInfo.headData : null;
        return Objects.equals("Refrain", extras != null ? extras.get("SongType") : null);
    }
    /**
     * Sends one analytics event with a single property. Event ids and property keys come from
     * StringCrypt.decrypt at each call.
     */
    public static void reportEvent(String value) {
        Map<String, Object> maps = new HashMap<>();
        maps.put(StringCrypt.decrypt(""), value);
        MobclickAgent.onEventObject(MusicApp.context, StringCrypt.decrypt(""), maps);
    }

    public static void reportEventWithTwoValues(String value1, String value2) {
        Map<String, Object> maps = new HashMap<>();
        maps.put(StringCrypt.decrypt(""), value1);
        maps.put(StringCrypt.decrypt(""), value2);
        MobclickAgent.onEventObject(MusicApp.context, StringCrypt.decrypt(""), maps);
    }

    public static void reportEventWithUser(String value1, String value2) {
        Map<String, Object> maps = new HashMap<>();
        maps.put(StringCrypt.decrypt(""), value1);
        maps.put(StringCrypt.decrypt(""), value2);
        // The country property is added only when non-empty. The language property is added
        // unconditionally, even when empty or null.
        String country = SongUtils.getCountry(MusicApp.context);
        if (!TextUtils.isEmpty(country)) {
            maps.put(StringCrypt.decrypt(""), country);
        }
        String userLanguage = SongUtils.getUserLanguage(MusicApp.context);
        maps.put(StringCrypt.decrypt(""), userLanguage);
        MobclickAgent.onEventObject(MusicApp.context, StringCrypt.decrypt(""), maps);
    }

    public static void reportDeviceInfo() {

        // Any Throwable from the lookups or the analytics call is printed and swallowed, so device
        // reporting never fails its caller.
        try {
            Map<String, Object> maps = new HashMap<>();
            String country = SongUtils.getCountry(MusicApp.context);
            if (!TextUtils.isEmpty(country)) {
                maps.put(StringCrypt.decrypt(""), country);
            }
            String userLanguage = SongUtils.getUserLanguage(MusicApp.context);
            if (!TextUtils.isEmpty(userLanguage)) {
                maps.put(StringCrypt.decrypt(""), userLanguage);
            }
            String buildModel = Build.MODEL;
            maps.put(StringCrypt.decrypt(""), buildModel);

            int sdkInt = Build.VERSION.SDK_INT;
            // The SDK level is stored as a boxed Integer, not a string, because the map holds
            // Object values.
            maps.put(StringCrypt.decrypt(""), sdkInt);

            MobclickAgent.onEventObject(MusicApp.context, StringCrypt.decrypt(""), maps);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public static void reportEventValueOnly(String value) {
        Map<String, Object> maps = new HashMap<>();
        maps.put(StringCrypt.decrypt(""), value);
        MobclickAgent.onEventObject(MusicApp.context, StringCrypt.decrypt(""), maps);
    }

    public static void reportBooleanEvent(boolean isSuccess, String value) {
        Map<String, Object> maps = new HashMap<>();
        // The first two properties take opposite branches of isSuccess, so each pairs with the
        // other's mirror choice. The third property carries value.
        maps.put(StringCrypt.decrypt(""), isSuccess ? StringCrypt.decrypt("") : StringCrypt.decrypt(""));
        maps.put(StringCrypt.decrypt(""), !isSuccess ? StringCrypt.decrypt("") : StringCrypt.decrypt(""));
        maps.put(StringCrypt.decrypt(""), value);
        MobclickAgent.onEventObject(MusicApp.context, StringCrypt.decrypt(""), maps);

    }

    /**
     * 单事件单属性
     * @param value 属性值
     */
    public static void reportSingleEvent(String value) {
        Map<String, Object> maps = new HashMap<>();
        maps.put(StringCrypt.decrypt(""), value);
        MobclickAgent.onEventObject(MusicApp.context, StringCrypt.decrypt(""), maps);
    }

    /**
     * A fresh Paint sized to size measures text's bounding box. As with Paint.getTextBounds,
     * coordinates are relative to the baseline origin, so top is usually negative. A null text
     * fails at text.length().
     */
    public static Rect measureTextBounds(String text, float size) {

        Paint paint = new Paint();
        Rect rect = new Rect();

        paint.setTextSize(size);

        paint.getTextBounds(text, 0, text.length(), rect);

        paint.reset();

        return rect;
    }

    /**
     * Uses an unbounded LinkedBlockingQueue, so submissions are queued rather than rejected.
     */
    public static ThreadPoolExecutor newThreadPool(int maximumPoolSize, String threadNamePrefix
    ) {
        return newThreadPoolExecutor(maximumPoolSize, new LinkedBlockingQueue<>(), threadNamePrefix);
    }

    /**
     * Core and maximum size are both maximumPoolSize. With an unbounded queue the pool grows to
     * that many threads and then queues extra tasks. Because core threads may time out, an idle
     * pool shrinks to zero threads after 15 seconds.
     */
    public static ThreadPoolExecutor newThreadPoolExecutor(int maximumPoolSize,
                                                           LinkedBlockingQueue<Runnable> blockingQueue,
                                                           String threadNamePrefix) {

        // 线程池维护线程所允许的空闲时间
        long keepAliveTime = 15L;

        final ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
                // 核心池大小.
                maximumPoolSize,
                // 最大线程数.
                maximumPoolSize,
                // 保持存活的时间(线程池维护线程所允许的空闲时间).
                keepAliveTime,
                TimeUnit.SECONDS,
                // 任务队列.
                blockingQueue,
                new ThreadFactory() {
                    // Each pool gets its own counter, so threads are named prefix-1, prefix-2 and
                    // so on, per pool.
                    private final AtomicInteger count = new AtomicInteger();

                    @Override
                    public Thread newThread(Runnable runnable) {
                        return new Thread(runnable, threadNamePrefix + "-" + count.incrementAndGet());
                    }
                }
        );

        // 是否允许核心线程在空闲时被回收.
        threadPoolExecutor.allowCoreThreadTimeOut(true);

        return threadPoolExecutor;
    }

    /**
     * True only for a non-null, non-recycled bitmap with both dimensions positive.
     */
    public static boolean isBitmapValid(Bitmap bitmap) {
        return bitmap != null &&
                !bitmap.isRecycled() &&
                bitmap.getWidth() > 0 &&
                bitmap.getHeight() > 0;
    }
    /**
     * Returns value so the check can be used inline. It throws IllegalArgumentException, not
     * NullPointerException, naming paramName.
     */
    public static <T> T requireNotNull(T value, String paramName) {

        if (value == null) {
            throw new IllegalArgumentException(paramName + " should not be null!");
        }

        return value;

    }
    /**
     * Below M, permissions are granted at install time, so true is returned without a check. From
     * M on, the runtime grant of the decrypted permission name decides.
     */
    public static boolean hasStorageAccess(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, StringCrypt.decrypt("")) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same decision as hasStorageAccess, written as a single conditional expression.
     */
    public static boolean hasStoragePermission(Context context) {
        return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                ContextCompat.checkSelfPermission(context, StringCrypt.decrypt("")) == PackageManager.PERMISSION_GRANTED :
                true;
    }
    public static boolean requestPermissionIfNeeded(Activity activity, int requestCode) {
        // Checks the grant against MusicApp.context but asks through activity. The answer arrives
        // in that activity's onRequestPermissionsResult with requestCode. Returns false when a
        // request was launched and true when no request is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasStoragePermission(MusicApp.context)) {
            ActivityCompat.requestPermissions(activity, new String[]{StringCrypt.decrypt("")}, requestCode);
            return false;
        } else {
            return true;
        }
    }

    public static g.s.a.JsonTextWriter createBuilder() {
        return new g.s.a.JsonTextWriter(null);
    }

    public static String serialize(Object serializable) {
        // Writes serializable with a new writer and returns the accumulated text. The cast is
        // needed because write's declared return type is not the writer class.
        return ((g.s.a.JsonTextWriter) (new g.s.a.JsonTextWriter(null)).write(serializable)).getText();
    }

    /**
     * Truncates toward zero. For example, 1.3 dp at density 1.5 gives 1.95, which becomes 1, while
     * dipToPx rounds the same input to 2.
     */
    public static int resourcesDipToPx(Resources r, float dp) {
        float density = r.getDisplayMetrics().density;
        float px = dp * density;
        return (int) px;
    }

    public static void checkNotNull(Object reference, String errorMessage) {
        if (reference == null) {
            throw new IllegalArgumentException(errorMessage);
        }
    }
    /**
     * Logs at error level under the fixed tag "OMIDLIB", including the exception's stack trace.
     */
    public static void logOmidError(String messages, Exception exception) {
        Log.e("OMIDLIB", messages, exception);
    }
    /**
     * Throws AssertionError whenever condition is false, regardless of whether JVM assertions are
     * enabled.
     */
    public static void checkTrue(boolean condition, String message) {
        if (!condition) {
            throw new AssertionError(message);
        }
    }

    /**
     * Clones through reflection because Object.clone is protected. getMethod finds only a public
     * clone override. Outcomes: null returns null; a non-Cloneable object throws
     * CloneNotSupportedException; no public clone throws NoSuchMethodError; a
     * CloneNotSupportedException from clone is rethrown as-is; any other exception inside clone is
     * wrapped in an Error.
     */
    public static <T> T cloneObject(T obj) throws CloneNotSupportedException {
        if (obj == null) {
            return null;
        } else if (obj instanceof Cloneable) {
            Class<?> objClass = obj.getClass();
            Method cloneMethod;
            try {
                cloneMethod = objClass.getMethod("clone");
            } catch (NoSuchMethodException e) {
                throw new NoSuchMethodError(e.getMessage());
            }

            T copy;
            try {
                copy = (T) cloneMethod.invoke(obj);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (!(cause instanceof CloneNotSupportedException)) {
                    throw new Error("Unexpected exception", cause);
                }

                throw (CloneNotSupportedException) cause;
            } catch (IllegalAccessException e) {
                throw new IllegalAccessError(e.getMessage());
            }

            return copy;
        } else {
            throw new CloneNotSupportedException();
        }
    }

    /**
     * getLayoutDirection exists from API 17, which the annotation declares.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean isRtl(Resources resources) {
        return resources.getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isNegative(int id) {
        return id < 0;
    }

    public static boolean isPositive(int value) {
        return value > 0;
    }

    /**
     * Compares at six decimal places. Both values are scaled by 1e6 and rounded, so 0.1000001 and
     * 0.1000004 both become 100000 and compare equal. Math.round(float) clamps to the int range,
     * so magnitudes above about 2147.48 all map to the same bound and compare equal.
     */
    public static int compareFloats(float first, float second) {
        int firstScaled = Math.round(1000000.0F * first);
        int secondScaled = Math.round(1000000.0F * second);
        return firstScaled > secondScaled ? 1 : (firstScaled < secondScaled ? -1 : 0);
    }

    public static void deleteRecursively(File dst) throws IOException {

        // Children are deleted first because File.delete fails on a non-empty directory. A null
        // from listFiles, for example on an I/O error, is treated as an empty directory.
        if (dst.isDirectory()) {
            File[] files = dst.listFiles();

            for (File file : files == null ? new File[0] : files) {
                deleteRecursively(file);
            }
        }

        // The first failed delete throws, leaving whatever was already removed gone.
        if (!dst.delete()) {
            throw new IOException(new StringBuilder("Couldn't delete \"").append(dst.getName()).append("\" at \"").append(dst.getParent()).toString());
        }

    }

    /**
     * Returns 0 for a null context or for dp within about 5e-7 of zero, as judged by
     * compareFloats. Otherwise it adds 0.5 before truncating, so positive values round half up.
     * For example, 1.3 dp at density 1.5 gives 1.95 + 0.5 = 2.45, which becomes 2.
     */
    public static int dipToPx(Context context, float dp) {

        if (context == null) {
            return 0;
        }

        int compare = compareFloats(0.0F, dp);
        if (compare == 0) {
            return 0;
        }

        float density = context.getResources().getDisplayMetrics().density;

        return (int) (dp * density + 0.5f);
    }

    public static Bitmap resourceToBitmap(Context context, int dstWidth, int dstHeight, int id) {

        // Invalid inputs return null without touching resources: a null context, a non-positive
        // size, or id 0.
        if (context == null || dstWidth <= 0 || dstHeight <= 0 || id == 0) {
            return null;
        }

        final Drawable drawable = context.getResources().getDrawable(id, null);
        Bitmap resource = drawableToBitmap(dstWidth, dstHeight, drawable);

        return resource;
    }

    /**
     * Produces a dstWidth by dstHeight bitmap. A BitmapDrawable's own bitmap is scaled with a
     * matrix; any other drawable is drawn onto a new ARGB_8888 canvas. For example, a 100x50
     * source scaled to 200x200 uses factors 2.0 and 4.0.
     */
    public static Bitmap drawableToBitmap(int dstWidth, int dstHeight, Drawable drawable) {

        Bitmap bitmap = null;

        try {
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();

                // A BitmapDrawable without a bitmap, or with zero height, falls through to the
                // canvas path below.
                if (bitmap != null && bitmap.getHeight() > 0) {

                    Matrix matrix = new Matrix();
                    matrix.postScale(
                            ((dstWidth * 1.0f) / bitmap.getWidth()),
                            ((dstHeight * 1.0f) / bitmap.getHeight())
                    );
                    Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                    return resizeBmp;
                }
            }

            bitmap = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Returns null when the view counts as visible. Otherwise it returns a short reason string.
     * Only the view's own state is checked, not its parents', and alpha is inspected only when
     * visibility is VISIBLE. Any other visibility value falls through to "viewNotVisible".
     */
    public static String getViewInvisibleReason(View view) {

        if (!view.isAttachedToWindow()) {
            return "notAttached";
        }

        switch (view.getVisibility()) {
            case View.GONE:
                return "viewGone";
            case View.INVISIBLE:
                return "viewInvisible";
            case View.VISIBLE:
                if (view.getAlpha() == 0.0f) {
                    return "viewAlphaZero";
                }
                return null;
        }

        return "viewNotVisible";
    }

    /**
     * Builds an HttpHost from an absolute URI. It returns null for a null or relative URI, or when
     * no non-blank host can be found.
     */
    public static HttpHost parseHttpHost(URI uri) {

        if (uri == null) {
            return null;
        }

        HttpHost httpHost = null;
        if (uri.isAbsolute()) {
            int port = uri.getPort();
            String host = uri.getHost();
            // java.net.URI leaves the host undefined for registry-based authorities such as names
            // with underscores. In that case the authority is parsed by hand: text after the '@'
            // is kept, and leading digits after ':' become the port. For example, "u@my_host:8080"
            // gives host my_host and port 8080.
            if (host == null) {
                host = uri.getAuthority();
                if (host != null) {
                    int separatorIndex = host.indexOf('@');
                    if (separatorIndex >= 0) {
                        // An authority ending in '@', such as "u@", leaves no host, so null is
                        // returned.
                        if (host.length() > ++separatorIndex) {
                            host = host.substring(separatorIndex);
                        } else {
                            host = null;
                        }
                    }

                    if (host != null) {
                        separatorIndex = host.indexOf(':');
                        if (separatorIndex >= 0) {
                            int portStart = separatorIndex + 1;
                            int digitCount = 0;
                            int position = portStart;

                            // Only the leading digits are taken, so "h:80x" yields port 80. A
                            // digit run too long for an int fails to parse and the port stays at
                            // getPort's -1.
                            while(position < host.length() && Character.isDigit(host.charAt(position))) {
                                ++digitCount;
                                ++position;
                            }

                            if (digitCount > 0) {
                                String portString = host.substring(portStart, portStart + digitCount);

                                try {
                                    port = Integer.parseInt(portString);
                                } catch (NumberFormatException e) {
                                }
                            }

                            host = host.substring(0, separatorIndex);
                        }
                    }
                }
            }

            String scheme = uri.getScheme();
            if (!cz.msebera.android.httpclient.util.TextUtils.isBlank(host)) {
                httpHost = new HttpHost(host, port, scheme);
            }
        }

        return httpHost;
    }

    /**
     * Prefers the connection-manager timeout when that parameter is set. Otherwise it falls back
     * to the plain connection timeout from HttpConnectionParams.
     */
    public static long getConnectionTimeout(HttpParams httpParams) {
        Args.notNull(httpParams, "HTTP parameters");
        Long timeout = (Long)httpParams.getParameter("http.conn-manager.timeout");
        return timeout != null ? timeout.longValue() : HttpConnectionParams.getConnectionTimeout(httpParams);
    }

    public static final PendingIntent createBroadcastPendingIntent(Context context, int requestCode, String action) {
        // The intent is limited to this app's package, so only the app's own receivers match the
        // action.
        String packageName = context.getApplicationContext().getPackageName();
        Intent intent = new Intent(action);
        intent.setPackage(packageName);
        PendingIntent broadcast;
        // From S on, a PendingIntent must declare mutability, so FLAG_IMMUTABLE is used. An
        // existing matching PendingIntent is then returned as it is. Below S, FLAG_CANCEL_CURRENT
        // cancels any matching one and creates a new one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            broadcast = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            broadcast = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        }

        return broadcast;
    }

    /**
     * @param  context
     * @param  removableVolume true获取SD卡路径，false获取内置存储卡路径
     */
    public static String getStoragePath(Context context, boolean removableVolume) {
        String path = "";
        //使用getSystemService(String)检索一个StorageManager用于访问系统存储功能。
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        // Reads the volume list through reflection on StorageManager and StorageVolume methods
        // that are not public API. It returns the path of the first volume whose isRemovable
        // equals removableVolume. When no volume matches, or one of the four caught reflection
        // exceptions occurs, it falls back to Environment.getExternalStorageDirectory. Other
        // runtime exceptions propagate.
        try {
            //第1步：
            //Class.forName("android.os.storage.StorageVolume"):返回加载给定的类的名称的类对象
            Class<?> storageVolumeClazz = Class.forName("android.os.storage.StorageVolume");
            //第2步：
            //storageManager.getClass().getMethod("getVolumeList"):返回StorageManager的getVolumeList方法，用于获取设备可用卷的列表
            Method getVolumeList = storageManager.getClass().getMethod("getVolumeList");
            //第3步：
            //storageVolumeClazz.getMethod("getPath"):返回StorageVolume对象的getPath方法。此处用来获取卷的路径
            Method getPath = storageVolumeClazz.getMethod("getPath");
            //第4步：
            //storageVolumeClazz.getMethod("isRemovable"):返回StorageVolume的isRemovable方法。此处为判断是否是可拆卸的
            Method isRemovable = storageVolumeClazz.getMethod("isRemovable");
            //第5步：
            //storageManager.getClass().getMethod("getVolumeList").invoke(storageManager):这段表示运行getVolumeList方法。
            Object result = getVolumeList.invoke(storageManager);
            //现在result里面存放了多个Volume(存储卷)。接下来把它转化成数组，然后遍历
            for (int i = 0; i < Array.getLength(result); i++) {
                // Array.get is used because the reflective result's element type is not visible at
                // compile time.
                Object storageVolumeElement = Array.get(result, i);
                //得到StorageVolume对象
                path = (String) getPath.invoke(storageVolumeElement);
                //判断是否可拆卸。
                boolean removable = (Boolean) isRemovable.invoke(storageVolumeElement);
                if (removableVolume == removable) {
                    return path;
                }
            }
        } catch (ClassNotFoundException e) {

            e.printStackTrace();
        } catch (InvocationTargetException e) {

            e.printStackTrace();
        } catch (NoSuchMethodException e) {

            e.printStackTrace();
        } catch (IllegalAccessException e) {

            e.printStackTrace();
        }

        File sd = android.os.Environment.getExternalStorageDirectory();
        return sd.getAbsolutePath();
    }

    /**
     * Returns null without a lookup for a null or empty name, and null after printing when
     * Class.forName throws any Exception. Errors such as ExceptionInInitializerError are not
     * caught, because forName also initializes the class.
     */
    public static final Class<?> loadClassOrNull(String className) {
        Class<?> clazz = null;

        try {
            boolean isEmpty;
            if (className != null && className.length() != 0) {
                isEmpty = false;
            } else {
                isEmpty = true;
            }

            if (!isEmpty) {
                clazz = Class.forName(className);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return clazz;
    }

}
