/*
 * Starts the ad SDK with the configured code id, and hands out ad loaders built against a given
 * activity.
 */
package com.norrozo.elkhr.jisuanqi.common;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the ad SDK and hands out its loaders.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public static void init(TTAdSdk.InitCallback callback) {
        TTAdSdk.init(AppConfig.getCodeId(), callback);
    }

    public TTAdNative createAdNative(Activity activity) {
        // Each call returns a new loader, tied to the activity passed in.
        return new TTAdNative(activity);
    }
}
