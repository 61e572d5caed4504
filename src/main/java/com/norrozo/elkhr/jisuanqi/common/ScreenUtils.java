/*
 * Each method reads the given context's display metrics anew, so results follow the current screen
 * and orientation. The dp values divide pixels by density: a 1080-pixel-wide display at density 3
 * gives getExpressWidth 360.
 */
package com.norrozo.elkhr.jisuanqi.common;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Ad sizes from the display: express sizes in dp, image sizes in pixels.
 */
public class ScreenUtils {
    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static float getExpressWidth(Context context) {
        return metrics(context).widthPixels / metrics(context).density;
    }

    public static int getImageWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getImageHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * Converts any pixel height to dp, for example getImageHeight's 1920 at density 3 gives 640.
     */
    public static float getExpressHeight(Context context, int imageHeight) {
        return imageHeight / metrics(context).density;
    }
}
