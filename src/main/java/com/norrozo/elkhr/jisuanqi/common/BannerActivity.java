package com.norrozo.elkhr.jisuanqi.common;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.Snackbar;
import com.norrozo.elkhr.jisuanqi.base.BaseActivity;
import com.zhang.qaict.zhong.R;

/**
 * A screen with a banner at its foot. The banner is refreshed on navigation once adIntervalMillis
 * has passed since the last one.
 */
public abstract class BannerActivity extends BaseActivity {
    /** Banner refresh interval; the launcher sets it from the config. */
    public static long adIntervalMillis = DateUtils.MINUTE_IN_MILLIS;
    /** When the last banner was refreshed on navigation. */
    public static long adTimestamp = 0L;
    /** When the last banner was loaded. */
    public static long bannerTimestamp = 0L;
    /** True from the launcher until the first banner of this run has loaded. */
    public static boolean coldStart = true;

    private ViewGroup bannerContainer;
    private View bannerClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup container = findViewById(R.id.bannerView);
        // A layout without R.id.bannerView gets no banner. bannerView2 may be absent, and the
        // close view is then null.
        if (usesBanner() && bannerContainer == null && container != null) {
            loadBanner(container, findViewById(R.id.bannerView2));
        }
    }

    /** Screens that place their banner themselves return false. */
    protected boolean usesBanner() {
        return true;
    }

    protected void loadBanner(ViewGroup container, View closeView) {
        // The container is kept even when ads are off, so requestNavigation can try again once the
        // loader is enabled.
        bannerContainer = container;
        bannerClose = closeView;
        AdLoader loader = AdLoader.getInstance();
        if (AppConfig.hideAd || !loader.isEnabled()) {
            return;
        }
        loader.attach(this);
        loader.loadBanner(container, closeView);
        // Both timestamps feed the staleness check in requestNavigation. coldStart ends only after
        // a load got past the hideAd and isEnabled checks.
        bannerTimestamp = System.currentTimeMillis();
        coldStart = false;
    }

    protected void showMessage(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Asks to leave for another screen; refreshes a stale banner first, then always calls
     * onNavigationReady().
     */
    protected void requestNavigation() {
        long now = System.currentTimeMillis();
        // Age counts from the later of the last navigation refresh and the last load. With the
        // default one minute, a banner loaded 40 s ago is kept. adTimestamp moves even when
        // loadBanner then returns early.
        if (bannerContainer != null && now - Math.max(adTimestamp, bannerTimestamp) >= adIntervalMillis) {
            adTimestamp = now;
            loadBanner(bannerContainer, bannerClose);
        }
        onNavigationReady();
    }

    protected void onNavigationReady() {
    }
}
