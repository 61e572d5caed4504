/* Stand-in for the ad SDK (not served; no real ads): loads placeholder splash and banner views. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TTAdNative {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    public TTAdNative(Context context) {
        this.context = context;
    }

    /** A plain placeholder in place of an ad. */
    View placeholder(String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x45, 0x6B, 0x8C));
        return view;
    }

    /**
     * Ignores slot and timeout and posts a placeholder on the main looper; the real SDK requests
     * an ad and can report onError or onTimeout.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        main.post(() -> listener.onSplashAdLoad(new TTSplashAd(placeholder("广告"))));
    }

    public void loadBannerExpressAd(AdSlot slot, BannerAdListener listener) {
        main.post(() -> listener.onBannerAdLoad(placeholder("广告")));
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onSplashAdLoad(TTSplashAd ad);

        void onTimeout();
    }

    public interface BannerAdListener {
        void onError(int code, String message);

        void onBannerAdLoad(View banner);
    }
}
