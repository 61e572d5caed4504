package com.norrozo.elkhr.jisuanqi;

import com.zhang.qaict.zhong.R;

/**
 * View ids that the settings and about screens look up by name.
 */
public final class IdConstants {
    /**
     * Each field copies the R.id of the same name, so the two must stay in step.
     */
    public static final int topbar = R.id.topbar;
    public static final int tv_app_version = R.id.tv_app_version;
    public static final int feedback = R.id.feedback;
    public static final int privacy = R.id.privacy;
    public static final int agreement = R.id.agreement;
}
