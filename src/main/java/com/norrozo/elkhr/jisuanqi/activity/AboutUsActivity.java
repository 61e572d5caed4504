/*
 * Shows an about screen: initView titles the top bar, adds a back button whose click calls
 * onBackPressed, and writes a fixed version label into a text view, all through findCachedView.
 * That lookup fills a map keyed by view id, created on first use, so each found id hits
 * findViewById once and later calls reuse the stored view.
 */
package com.norrozo.elkhr.jisuanqi.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.norrozo.elkhr.jisuanqi.IdConstants;
import com.norrozo.elkhr.jisuanqi.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zhang.qaict.zhong.R;

import java.util.HashMap;

public final class AboutUsActivity extends BaseActivity {

    private HashMap<Integer, View> viewCache;

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        ((QMUITopBarLayout)findCachedView(IdConstants.topbar)).setTitle("关于我们");
        //返回按钮
       ((QMUITopBarLayout)findCachedView(IdConstants.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener(){
            @Override
            public final void onClick(View view) {
                onBackPressed();
            }
        });

        TextView tv_app_version = (TextView)findCachedView(IdConstants.tv_app_version);
        tv_app_version.setText("V1.4");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }


    // Looks up a view by id once and keeps it for later calls
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(id);
        // A null from findViewById is stored but still reads back as null here, so a missing id is
        // searched again on every call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
