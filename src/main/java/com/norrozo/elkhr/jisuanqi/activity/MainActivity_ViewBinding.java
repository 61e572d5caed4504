package com.norrozo.elkhr.jisuanqi.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zhang.qaict.zhong.R;

/**
 * Binds the two grids, the top bar and the banner container by view id for MainActivity.
 */
public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity_ViewBinding(MainActivity target, View source) {
    target.calculatorList = c_2.c(source, R.id.calculatorList, "field 'calculatorList'", RecyclerView.class);
    target.toolsList = c_2.c(source, R.id.toolsList, "field 'toolsList'", RecyclerView.class);
    target.topbar = c_2.c(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.bannerView = c_2.c(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
  }
}
