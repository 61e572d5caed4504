/*
 * Assigns PrivacyActivity's two bound view fields from the inflated layout; findRequiredViewAsType
 * looks up each id in source and casts it to the given class. unbind is empty, so the fields keep
 * their references.
 */
package com.norrozo.elkhr.jisuanqi.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zhang.qaict.zhong.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
    public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    }

    public void unbind() {
    }
}
