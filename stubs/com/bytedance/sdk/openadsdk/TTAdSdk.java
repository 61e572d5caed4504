/* Stand-in for the ad SDK (not served; no real ads): initialisation succeeds for any app id. */
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static boolean initSuccess;

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static void init(String appId, InitCallback callback) {
        initSuccess = appId != null && !appId.isEmpty();
        if (initSuccess) {
            callback.success();
        } else {
            callback.fail(4000, "no app id");
        }
    }

    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }
}
