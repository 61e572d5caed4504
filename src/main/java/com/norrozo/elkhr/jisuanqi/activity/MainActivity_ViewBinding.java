/*
 * Looks up the two RecyclerViews, the title bar and the banner container by id in the given view
 * and assigns them to MainActivity's fields. A missing view or a wrong type makes
 * findRequiredViewAsType fail, and unbind leaves the fields set.
 */
package com.norrozo.elkhr.jisuanqi.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zhang.qaict.zhong.R;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity_ViewBinding(MainActivity target, View source) {
    target.calculatorList = Utils.findRequiredViewAsType(source, R.id.calculatorList, "field 'calculatorList'", RecyclerView.class);
    target.toolsList = Utils.findRequiredViewAsType(source, R.id.toolsList, "field 'toolsList'", RecyclerView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
  }

  public void unbind() {
  }
}
