package com.norrozo.elkhr.jisuanqi.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.norrozo.elkhr.jisuanqi.common.BannerActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zhang.qaict.zhong.R;

/** SKELETON, to be written. */
public class FlashLightActivity extends BannerActivity {
    public static FlashLightActivity instance;
    public View operatorView;
    QMUITopBarLayout topBar;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FlashLightActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }
}
