/*
 * Fills topBar and bannerView from the inflated view by id, each cast to its field type through
 * findRequiredViewAsType; unbind leaves both set.
 */
package com.norrozo.elkhr.jisuanqi.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zhang.qaict.zhong.R;

public class ResultsActivity_ViewBinding implements Unbinder {
  public ResultsActivity_ViewBinding(ResultsActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }

  public void unbind() {
  }
}
