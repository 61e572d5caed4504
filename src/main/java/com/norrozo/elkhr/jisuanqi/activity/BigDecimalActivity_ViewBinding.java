/*
 * Binds only the top bar of BigDecimalActivity, finding the required topbar view as a
 * QMUITopBarLayout; no listeners are set, and unbind does nothing.
 */
package com.norrozo.elkhr.jisuanqi.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zhang.qaict.zhong.R;

public class BigDecimalActivity_ViewBinding implements Unbinder {
    public BigDecimalActivity_ViewBinding(BigDecimalActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    }

    public void unbind() {
    }
}
