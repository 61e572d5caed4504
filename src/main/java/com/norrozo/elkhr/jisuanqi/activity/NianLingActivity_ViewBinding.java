/*
 * Looks up the six views of the age screen by id and assigns them to NianLingActivity's fields.
 * R.id.output goes into the field age and R.id.topbar into topBarLayout, while R.id.start is bound
 * as an ImageView. A missing view or a wrong type makes findRequiredViewAsType fail, and unbind
 * clears nothing.
 */
package com.norrozo.elkhr.jisuanqi.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zhang.qaict.zhong.R;

public class NianLingActivity_ViewBinding implements Unbinder {
  public NianLingActivity_ViewBinding(NianLingActivity target, View source) {
    target.topBarLayout = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBarLayout'", QMUITopBarLayout.class);
    target.tv_jieshuriqi = Utils.findRequiredViewAsType(source, R.id.tv_jieshuriqi, "field 'tv_jieshuriqi'", TextView.class);
    target.tv_kaishiriqi = Utils.findRequiredViewAsType(source, R.id.tv_kaishiriqi, "field 'tv_kaishiriqi'", TextView.class);
    target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", ImageView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.output, "field 'age'", TextView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }

  public void unbind() {
  }
}
