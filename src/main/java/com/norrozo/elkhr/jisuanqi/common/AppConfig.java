package com.norrozo.elkhr.jisuanqi.common;

/**
 * App-wide settings: the backend key and ad code id (placeholders here), and the flags that the
 * launcher's config answer sets.
 */
public class AppConfig {
    /** Key of this app's entry in the backend config; "1" asks for the package's entry instead. */
    public static String key = "calculator";
    /** Splash and banner ad slot; empty means no ads. */
    public static String codeId = "887000001";
    /**
     * umengAppKey is a fixed placeholder here; no config answer or setter shown changes it.
     */
    public static String umengAppKey = "umeng-app-key";

    /**
     * Set from the launcher's config answer; when true, BannerActivity neither attaches the ad
     * loader nor loads a banner.
     */
    public static boolean hideAd = false;
    /** 0 normal; 2 keeps the ad loader attached but disabled. */
    public static int vacation = 0;

    /** Per-store values from the package config. */
    public static String appName;
    public static String huawei;
    public static String vivo;
    public static String xiaomi;
    public static String oppo;
    public static String three;

    /**
     * The getters read the statics each time, so a later change to key or codeId is seen by the
     * next caller.
     */
    public static String getKey() {
        return key;
    }

    public static String getCodeId() {
        return codeId;
    }

    public static void setAppName(String value) {
        appName = value;
    }

    public static void setHuawei(String value) {
        huawei = value;
    }

    public static void setVivo(String value) {
        vivo = value;
    }

    public static void setXiaomi(String value) {
        xiaomi = value;
    }

    public static void setOppo(String value) {
        oppo = value;
    }

    public static void setThree(String value) {
        three = value;
    }
}
