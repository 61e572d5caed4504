/*
 * Starts the app by fetching a remote config, setting ad and banner flags in AppConfig and
 * BannerActivity from it, and then either showing a splash ad or going straight to MainActivity.
 * initData picks one of two config requests. Each request retries on error and then ends in
 * scheduleSplash, which waits 500 ms and runs startAdFlow. startAdFlow checks AppConfig.hideAd and
 * initialises analytics and the ad SDK, and loadSplashAd puts the ad view in the splash container.
 * SDK failure, load error, timeout, skip and the end of the ad all go through openMainActivity,
 * which starts MainActivity and finishes this screen.
 */
package com.norrozo.elkhr.jisuanqi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.norrozo.elkhr.jisuanqi.base.BaseActivity;
import com.norrozo.elkhr.jisuanqi.common.AdManager;
import com.norrozo.elkhr.jisuanqi.common.AppConfig;
import com.norrozo.elkhr.jisuanqi.common.BannerActivity;
import com.norrozo.elkhr.jisuanqi.common.ScreenUtils;
import com.norrozo.elkhr.jisuanqi.entity.AdConfigModel;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zhang.qaict.zhong.R;

import io.reactivex.rxjava3.observers.DefaultObserver;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

import java.util.Map;

public class LauncherActivity extends BaseActivity {

    /**
     * Frame that receives the splash ad view; it is set by the generated binding from
     * R.id.splash_container and emptied in onDestroy.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    private TTAdNative adNative;
    /**
     * Shared by both config requests. It starts at 1 and is raised on each error while it is 2 or
     * less, so a request is sent at most three times: errors at 1 and 2 retry, and the error seen
     * at 3 gives up and calls scheduleSplash.
     */
    private int retryCount = 1;
    private boolean shrinkSplash = false;

    /**
     * Calling finish() right after startActivity removes the launcher from the back stack, so Back
     * from MainActivity does not return here; the overridden finish also drops the exit animation.
     */
    private void openMainActivity() {
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }

    /**
     * Queries the config for AppConfig.getKey() and, on a reply, derives AppConfig.hideAd,
     * AppConfig.vacation and the banner interval before calling scheduleSplash. Replies arrive on
     * the main thread and are tied to this activity's lifecycle through RxLife.toMain.
     */
    private void loadConfig() {
        RxHttpFormParam request = RxHttp.postForm("api/queryConfigByKey");
        request.add("key", AppConfig.getKey());
        request.asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(new DefaultObserver<AdConfigModel>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(AdConfigModel model) {
                // A non-success code or a missing obj map leaves only closeAd to decide, and
                // hideAd becomes true only when it is 1.
                if (model.getCode() == AdConfigModel.SUCCESSCODE) {
                    Map<String, String> obj = model.getObj();
                    if (obj != null) {
                        String status = obj.get("status");
                        // The channel string is used as a key into obj. Status "0" together with a
                        // channel entry of "1.4" (case-insensitive) hides ads. Otherwise huawei
                        // and vivo builds follow closeAd unless it is -1, and any other case hides
                        // ads only when the channel entry is "1.4". Example: a vivo build with
                        // closeAd 0 and status "1" shows ads even if its entry is "1.4".
                        if ("0".equals(status) && "1.4".equalsIgnoreCase(obj.get(getString(R.string.channel)))) {
                            AppConfig.hideAd = true;
                        } else {
                            String channel = getString(R.string.channel);
                            if (model.getCloseAd() != -1 && ("huawei".equals(channel) || "vivo".equals(channel))) {
                                AppConfig.hideAd = model.getCloseAd() == 1;
                            } else {
                                AppConfig.hideAd = "1.4".equalsIgnoreCase(obj.get(getString(R.string.channel)));
                            }
                        }
                        // vacation takes the server value first, then status "0" forces 0, and
                        // then meizu "1" or "2" overrides both because it is checked last.
                        // Example: status "0" with meizu "2" leaves vacation at 2.
                        AppConfig.vacation = model.getVacation();
                        if ("0".equals(status)) {
                            AppConfig.vacation = 0;
                        }
                        String meizu = obj.get("meizu");
                        if ("1".equals(meizu)) {
                            AppConfig.vacation = 1;
                        } else if ("2".equals(meizu)) {
                            AppConfig.vacation = 2;
                        }
                        // value in minutes, stored in milliseconds
                        String baidu = obj.get("baidu");
                        // An empty or missing value keeps the current interval. A number such as
                        // "5" becomes 5 * 60 * 1000 = 300000 ms, and text that does not parse is
                        // logged and ignored.
                        if (!TextUtils.isEmpty(baidu)) {
                            try {
                                int min = Integer.parseInt(baidu);
                                // The product is computed in int, so minute values above 35791
                                // wrap around.
                                BannerActivity.adIntervalMillis = min * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        AppConfig.hideAd = model.getCloseAd() == 1;
                    }
                } else {
                    AppConfig.hideAd = model.getCloseAd() == 1;
                }
                // Runs whether or not the reply carried a success code, so an unsuccessful reply
                // still moves on to the ad flow.
                scheduleSplash();
            }

            @Override
            public void onError(Throwable throwable) {
                // Once retries are used up, the flags keep whatever values they already had and
                // the flow continues without a config.
                if (retryCount > 2) {
                    scheduleSplash();
                } else {
                    retryCount++;
                    loadConfig();
                }
            }
        });
    }

    /**
     * Initialises Umeng analytics with the channel string and automatic page collection; it is
     * called only on the path where ads are to be shown.
     */
    private void initAnalytics() {
        UMConfigure.init(this, AppConfig.umengAppKey, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    private void startAdFlow() {
        // When hideAd is true, analytics and the ad SDK are skipped entirely and MainActivity
        // opens at once.
        if (!AppConfig.hideAd) {
            initAnalytics();

            Log.i("广告TAG", "开始初始化");
            // If the SDK already reports a successful init, the ad loads straight away. Otherwise
            // AdManager.init runs first and loadSplashAd waits for its success callback.
            if (TTAdSdk.isInitSuccess()) {
                Log.i("广告TAG", "初始化成功1");
                loadSplashAd();
            } else {
                AdManager.init(new TTAdSdk.InitCallback() {
                    @Override
                    public void fail(int code, String message) {
                        Log.i("广告TAG", "初始化失败");
                        // A failed SDK init also sets hideAd, so MainActivity.initBanner skips the
                        // banner as well.
                        AppConfig.hideAd = true;
                        openMainActivity();
                    }

                    @Override
                    public void success() {
                        Log.i("广告TAG", "初始化成功");
                        loadSplashAd();
                    }
                });
            }

        } else {
            openMainActivity();
        }
    }

    private void loadSplashAd() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);

        float expressWidth = ScreenUtils.getExpressWidth(this);
        int viewWidth = ScreenUtils.getImageWidth(this);
        int viewHeight = ScreenUtils.getImageHeight(this);
        float expressHeight = ScreenUtils.getExpressHeight(this, viewHeight);

        if (shrinkSplash) {
            expressHeight = (expressHeight * 4) / 5;
            viewHeight = (int) (viewHeight * 4 / 5.0F);
        }


        adNative = AdManager.getInstance().createAdNative(this);
        AdSlot adSlot = new AdSlot.Builder().setCodeId(AppConfig.getCodeId()).setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setImageAcceptedSize(viewWidth, viewHeight).build();
        // The 3000 passed at the end is the SDK load timeout; if no ad arrives in time, onTimeout
        // opens MainActivity.
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", String.valueOf(message));
                openMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("广告TAG", "开屏广告请求成功");

                if (ad == null) {
                    return;
                }
                View view =  ad.getSplashView();
                // The ad view is added only while the container is bound and the activity is not
                // finishing; otherwise the user is sent on at once.
                if (view != null && mSplashContainer != null && !LauncherActivity.this.isFinishing()) {
                    // Clearing the container first keeps a second load from stacking another ad
                    // view on top of the first.
                    mSplashContainer.removeAllViews();

                    mSplashContainer.addView(view);
                    mSplashContainer.setVisibility(View.VISIBLE);

                    if (AppConfig.hideAd) {
                        mSplashContainer.setClickable(false);
                        mSplashContainer.setEnabled(false);
                        view.setClickable(false);
                        view.setEnabled(false);
                    }

                } else {
                    openMainActivity();
                }

                // Skip and the natural end of the ad are the two user-facing exits here; clicks
                // and shows are only logged.
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("广告TAG", "onAdClicked");

                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("广告TAG", "onAdSkip");

                        openMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("广告TAG", "onAdTimeOver");
                        openMainActivity();
                    }
                });
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean started = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                            if (!started) {
                                started = true;

                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {

                        }
                    });
                }

            }

            @Override
            public void onTimeout() {
                openMainActivity();
            }
        }, 3000);
    }

    /**
     * Sends the same request as loadConfig but with a fixed key, and besides the ad flags it
     * stores the app name and the per-store entries in AppConfig. Its hideAd rule lacks
     * loadConfig's first status check: huawei and vivo follow closeAd unless it is -1, and other
     * builds hide ads only when their channel entry is "1.4". It shares retryCount, and so the
     * three-attempt limit, with loadConfig.
     */
    private void loadPackageConfig() {

        RxHttpFormParam request = RxHttp.postForm("api/queryConfigByKey");
        request.add("key", "com.zhang.qaict.zhong");
        request.asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(new DefaultObserver<AdConfigModel>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(AdConfigModel model) {
                if (model.getCode() == AdConfigModel.SUCCESSCODE) {
                    Map<String, String> obj = model.getObj();
                    if (obj != null) {
                        AppConfig.setAppName(obj.get("appName"));
                        AppConfig.setHuawei(obj.get("huawei"));
                        AppConfig.setVivo(obj.get("vivo"));
                        AppConfig.setXiaomi(obj.get("xiaomi"));
                        AppConfig.setOppo(obj.get("oppo"));
                        AppConfig.setThree(obj.get("three"));
                        String channel = getString(R.string.channel);
                        if (model.getCloseAd() != -1 && ("huawei".equals(channel) || "vivo".equals(channel))) {
                            AppConfig.hideAd = model.getCloseAd() == 1;
                        } else {
                            AppConfig.hideAd = "1.4".equalsIgnoreCase(obj.get(getString(R.string.channel)));
                        }
                        // Follows the same order as loadConfig: the server value first, then
                        // status "0" gives 0, then meizu "1" or "2" wins.
                        AppConfig.vacation = model.getVacation();
                        String status = obj.get("status");
                        if ("0".equals(status)) {
                            AppConfig.vacation = 0;
                        }
                        String meizu = obj.get("meizu");
                        if ("1".equals(meizu)) {
                            AppConfig.vacation = 1;
                        } else if ("2".equals(meizu)) {
                            AppConfig.vacation = 2;
                        }

                        // Uses the same minute-to-millisecond conversion as loadConfig; for
                        // example, "2" gives 120000.
                        String baidu = obj.get("baidu");
                        if (!TextUtils.isEmpty(baidu)) {

                            try {
                                int min = Integer.parseInt(baidu);
                                BannerActivity.adIntervalMillis = min * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        AppConfig.hideAd = model.getCloseAd() == 1;
                    }
                } else {
                    AppConfig.hideAd = model.getCloseAd() == 1;
                }
                scheduleSplash();
            }

            @Override
            public void onError(Throwable throwable) {
                if (retryCount > 2) {
                    scheduleSplash();
                } else {
                    retryCount++;
                    loadPackageConfig();
                }
            }
        });
    }

    private void scheduleSplash() {
        // An empty code id forces hideAd, so startAdFlow goes straight to MainActivity.
        if (TextUtils.isEmpty(AppConfig.getCodeId())) {
            AppConfig.hideAd = true;
        }

        // The handler posts to the looper of the calling thread, which is the main thread here
        // because the config replies are delivered through RxLife.toMain.
        new Handler().postDelayed(() -> startAdFlow(), 500);
    }

    @Override
    protected void initData() {
        // When this launcher is delivered with FLAG_ACTIVITY_BROUGHT_TO_FRONT, it closes at once
        // instead of running the config and ad flow again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Resets BannerActivity's shared timestamps and marks a cold start before any request
        // runs.
        BannerActivity.adTimestamp = 0L;
        BannerActivity.bannerTimestamp = 0L;
        BannerActivity.coldStart = true;
        // A key of "1" or an empty code id selects loadPackageConfig with the package key; any
        // other key uses loadConfig.
        if ("1".equals(AppConfig.getKey()) || TextUtils.isEmpty(AppConfig.getCodeId())) {
            loadPackageConfig();
        } else {
            loadConfig();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 removes the exit animation for every finish() call, including those from
        // initData and openMainActivity.
        overridePendingTransition(0, 0);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate, where BaseActivity sets the
        // content view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        // Detaches the ad view when the activity goes away; the null check covers a container that
        // was never bound.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        super.onDestroy();
    }

}
