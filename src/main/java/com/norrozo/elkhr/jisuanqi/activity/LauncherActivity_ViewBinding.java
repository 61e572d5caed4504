/*
 * Binds R.id.splash_container from the given view into LauncherActivity.mSplashContainer as a
 * FrameLayout; a missing view or a wrong type makes the lookup fail, and unbind clears nothing.
 */
package com.norrozo.elkhr.jisuanqi.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhang.qaict.zhong.R;

public class LauncherActivity_ViewBinding implements Unbinder {
  public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
    target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
  }

  public void unbind() {
  }
}
