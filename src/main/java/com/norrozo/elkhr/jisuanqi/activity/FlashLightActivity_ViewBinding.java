/*
 * The view binding for FlashLightActivity: it fills topBar, light and bannerView by id from the
 * inflated layout.
 */
package com.norrozo.elkhr.jisuanqi.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zhang.qaict.zhong.R;

public class FlashLightActivity_ViewBinding implements Unbinder {
    /** Binds topBar, light and bannerView by id from the inflated layout. */
    public FlashLightActivity_ViewBinding(FlashLightActivity target, View source) {
        // Throws, naming the field, when the id is missing or the view has another type.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.light = Utils.findRequiredViewAsType(source, R.id.light, "field 'light'", Button.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }

    /**
     * Does nothing, so the activity keeps its view fields.
     */
    public void unbind() {
    }
}
