/*
 * Displays a result string passed in through the "results" Intent extra, which start() sets, under
 * a fixed title whose back button finishes the activity.
 */
package com.norrozo.elkhr.jisuanqi.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norrozo.elkhr.jisuanqi.common.BannerActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zhang.qaict.zhong.R;

public class ResultsActivity extends BannerActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * The caller's text is shown unchanged in the text_results view.
     */
    public static void start(Context context, String result) {
        Intent starter = new Intent(context, ResultsActivity.class);
        starter.putExtra("results", result);
        context.startActivity(starter);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void initView() {
        topBar.setTitle("运算结果");
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
        TextView textView = findViewById(R.id.text_results);
        // A missing extra gives null, and setText(null) leaves the TextView empty.
        textView.setText(getIntent().getStringExtra("results"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_results;
    }
}
