/*
 * Receives the AppLovin SDK's initialization callback; the configuration argument is never read.
 */
package app.ads;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import app.music.StringCrypt;

public class SdkInitListener implements AppLovinSdk.SdkInitializationListener {

    @Override
    public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
    }
}
