// Stand-in for Umeng analytics: it records and sends nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public final class MobclickAgent {
    /**
     * Umeng also offers LEGACY_AUTO and LEGACY_MANUAL, which this stub lacks.
     */
    public enum PageMode { AUTO, MANUAL }

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
    }
}
