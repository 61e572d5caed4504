/*
 * The view binding for GradienterActivity: it fills the screen's views from the inflated layout,
 * and onSensorChanged later moves and labels them.
 */
package com.norrozo.elkhr.jisuanqi.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zhang.qaict.zhong.R;

public class GradienterActivity_ViewBinding implements Unbinder {
    /** Binds topBar, angle, level, bubble and bannerView by id from the inflated layout. */
    public GradienterActivity_ViewBinding(GradienterActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.angle = Utils.findRequiredViewAsType(source, R.id.tv_angle, "field 'angle'", TextView.class);
        target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", FrameLayout.class);
        // The bubble is bound as a plain View with no type check, since only its size and
        // translation are used.
        target.bubble = Utils.findRequiredView(source, R.id.bubble, "field 'bubble'");
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }

    /**
     * Does nothing, so the activity keeps its view fields.
     */
    public void unbind() {
    }
}
