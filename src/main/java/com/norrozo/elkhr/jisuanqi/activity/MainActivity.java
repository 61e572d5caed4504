/*
 * Home screen with a grid of calculator entries, a grid of tools and a banner. A tap does not open
 * a page directly: it stores which list was tapped (pendingTab, 0 or 1) and the position, then
 * calls the inherited requestNavigation. When onNavigationReady runs, the stored pair picks the
 * page and is reset to -1, so each tap opens at most one page. initView sets the title bar, the
 * lists and the banner, in that order.
 */
package com.norrozo.elkhr.jisuanqi.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norrozo.elkhr.jisuanqi.adapter.UiModelAdapter;
import com.norrozo.elkhr.jisuanqi.common.AdLoader;
import com.norrozo.elkhr.jisuanqi.common.AppConfig;
import com.norrozo.elkhr.jisuanqi.common.BannerActivity;
import com.norrozo.elkhr.jisuanqi.decoration.GridSpacingDecoration;
import com.norrozo.elkhr.jisuanqi.entity.UiModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zhang.qaict.zhong.R;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class MainActivity extends BannerActivity {

  @BindView(R.id.calculatorList)
  RecyclerView calculatorList;
  @BindView(R.id.toolsList)
  RecyclerView toolsList;
  @BindView(R.id.topbar)
  QMUITopBarLayout topbar;
  @BindView(R.id.bannerView)
  ViewGroup bannerView;
  /**
   * -1 means no tap is waiting, 0 is the calculator list and 1 is the tools list.
   */
  private int pendingTab = -1;
  private int pendingIndex = -1;

  private UiModelAdapter calculatorAdapter;
  private UiModelAdapter toolsAdapter;

  private void openSettings(View view) {
    startActivity(new Intent(mContext, SettingActivity.class));
  }

  private void onCalculatorItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
    pendingTab = 0;
    pendingIndex = position;
    requestNavigation();
  }

  private void onToolItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
    pendingTab = 1;
    pendingIndex = position;
    requestNavigation();
  }

  private void initLists() {
    calculatorAdapter = new UiModelAdapter(UiModel.getCalculatorUi());
    // A horizontal GridLayoutManager with span 2 lays the calculator entries out in two rows that
    // scroll sideways, with zero spacing.
    calculatorList.setLayoutManager(new GridLayoutManager(mContext, 2, RecyclerView.HORIZONTAL, false));
    calculatorList.addItemDecoration(new GridSpacingDecoration(2, QMUIDisplayHelper.dp2px(mContext, 0), QMUIDisplayHelper.dp2px(mContext, 0)));
    calculatorList.setAdapter(calculatorAdapter);
    calculatorAdapter.setOnItemClickListener((adapter, view, position) -> MainActivity.this.onCalculatorItemClick(adapter, view, position));

    toolsAdapter = new UiModelAdapter(UiModel.getToolsUi());
    // Tools use a vertical two-column grid with 29 dp spacing on each axis.
    toolsList.setLayoutManager(new GridLayoutManager(mContext, 2));
    toolsList.addItemDecoration(new GridSpacingDecoration(2, QMUIDisplayHelper.dp2px(mContext, 29), QMUIDisplayHelper.dp2px(mContext, 29)));
    toolsList.setAdapter(toolsAdapter);
    toolsAdapter.setOnItemClickListener((adapter, view, position) -> MainActivity.this.onToolItemClick(adapter, view, position));
  }

  private void initBanner() {
    // There is no banner when ads are off. A vacation value of 2 also attaches the shared AdLoader
    // to this screen and disables it before loadBanner runs.
    if (AppConfig.hideAd) {
      return;
    }
    if (AppConfig.vacation == 2) {
      AdLoader loader = AdLoader.getInstance();
      loader.attach(this);
      loader.setEnabled(false);
    }
    loadBanner(bannerView, findViewById(R.id.bannerView2));
  }

  private void openCalculatorPage(int position) {
    // Positions are adapter positions in the list from UiModel.getCalculatorUi(), so reordering
    // that list changes which page opens; positions outside 0 to 3 open nothing.
    if (position == 0) {
      startActivity(new Intent(mContext, KexueActivity.class));
    } else if (position == 1) {
      BigDecimalActivity.start(mContext);
    } else if (position == 2) {
      CapitalMoneyActivity.start(mContext);
    } else if (position == 3) {
      BaseConversionActivity.start(mContext);
    }
  }

  private void openToolPage(int position) {
    Intent intent;
    if (position == 0) {
      intent = new Intent(mContext, RiQiActivity.class);
    } else if (position == 1) {
      intent = new Intent(mContext, TestRulerActivity.class);
    } else if (position == 2) {
      intent = new Intent(mContext, FlashLightActivity.class);
    } else if (position == 3) {
      intent = new Intent(mContext, GradienterActivity.class);
    } else {
      // Positions outside 0 to 3 return without starting anything.
      return;
    }
    startActivity(intent);
  }


  @Override
  protected void initView() {

    topbar.setTitle("计算器");
    // The button added on the right of the title bar opens SettingActivity.
    topbar.addRightImageButton(R.mipmap.setting_icon, R.id.top_bar_right_image).setOnClickListener(this::openSettings);
    initLists();
    initBanner();
  }

  @Override
  protected boolean usesBanner() {
    return false;
  }

  @Override
  protected void onNavigationReady() {
    // Calls super first and then acts on the stored tap; the reset afterwards means a later call
    // with nothing pending does nothing.
    super.onNavigationReady();
    if (pendingTab == 0) {
      openCalculatorPage(pendingIndex);
    } else if (pendingTab == 1) {
      openToolPage(pendingIndex);
    }
    pendingTab = -1;
    pendingIndex = -1;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_main;
  }
}
