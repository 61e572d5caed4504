/*
 * A single shared banner-ad loader. A screen attaches itself as the activity the ads are built
 * against, and then calls loadBanner with a container and an optional close view. The enabled flag
 * is state that callers read through isEnabled.
 */
package com.norrozo.elkhr.jisuanqi.common;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

/**
 * The shared banner loader: attached to the screen that shows the banner, and switched off when
 * ads must not load.
 */
public class AdLoader {
    private static final AdLoader INSTANCE = new AdLoader();
    /**
     * Used by loadBanner for the banner width and for the ad loader, so attach must come before
     * loadBanner.
     */
    private Activity activity;
    /**
     * Starts as true. loadBanner does not read it; callers check isEnabled themselves.
     */
    private boolean enabled = true;

    public static AdLoader getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
        this.activity = activity;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Puts a banner into the container; the close view, when there is one, removes it again.
     */
    public void loadBanner(ViewGroup container, View closeView) {
        AdSlot slot = new AdSlot.Builder().setCodeId(AppConfig.getCodeId())
                .setExpressViewAcceptedSize(ScreenUtils.getExpressWidth(activity), 60).build();
        AdManager.getInstance().createAdNative(activity).loadBannerExpressAd(slot, new TTAdNative.BannerAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load hides the container, so no empty space is left.
                container.setVisibility(View.GONE);
            }

            @Override
            public void onBannerAdLoad(View banner) {
                // Removing the old views first means a repeated load replaces the banner instead
                // of stacking a second one.
                container.removeAllViews();
                container.addView(banner);
                container.setVisibility(View.VISIBLE);
                if (closeView != null) {
                    closeView.setVisibility(View.VISIBLE);
                    // The close view removes the banner, collapses the container and then hides
                    // itself.
                    closeView.setOnClickListener(v -> {
                        container.removeAllViews();
                        container.setVisibility(View.GONE);
                        v.setVisibility(View.GONE);
                    });
                }
            }
        });
    }
}
