// Stand-in for the AppLovin SDK configuration type (no SDK runs here, so none is ever made).
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
