/*
 * Hosts a ScaleView under a ruler title with a back button. initView creates a Canvas with no
 * bitmap and passes it once to sv.draw; the view's on-screen drawing is done separately by the
 * framework.
 */
package com.norrozo.elkhr.jisuanqi.activity;

import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.norrozo.elkhr.jisuanqi.common.BannerActivity;
import com.norrozo.elkhr.jisuanqi.view.ScaleView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zhang.qaict.zhong.R;

public class TestRulerActivity extends BannerActivity {
    @BindView(R.id.sv)
    ScaleView sv;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private void onBackClick(View view) {
        finish();
    }

    private Canvas canvas;

    @Override
    protected void initView() {
        topBar.setTitle("直尺测量");
        // Uses a custom back icon and the top_bar_left_image id instead of the default back
        // button.
        topBar.addLeftImageButton(R.mipmap.icon_back,R.id.top_bar_left_image).setOnClickListener(view->onBackClick(view));
        canvas= new Canvas();
        sv.draw(canvas);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_ruler;
    }
}
