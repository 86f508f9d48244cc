/*
 * Holds one static context, which stays null until something assigns it.
 */
package app.reward;

import android.content.Context;

/**
 * Application context for the rewarded-ad chain, set when the app starts.
 */
public class RewardHelper {
    public static Context appContext;
}
