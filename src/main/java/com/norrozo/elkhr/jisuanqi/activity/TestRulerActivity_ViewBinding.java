/*
 * Sets bannerView, sv and topBar on TestRulerActivity from the inflated layout by id, each cast to
 * its declared class by findRequiredViewAsType. unbind is empty, so the references stay after
 * unbinding.
 */
package com.norrozo.elkhr.jisuanqi.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrozo.elkhr.jisuanqi.view.ScaleView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zhang.qaict.zhong.R;

public class TestRulerActivity_ViewBinding implements Unbinder {
    public TestRulerActivity_ViewBinding(TestRulerActivity target, View source) {
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScaleView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    }

    public void unbind() {
    }
}
