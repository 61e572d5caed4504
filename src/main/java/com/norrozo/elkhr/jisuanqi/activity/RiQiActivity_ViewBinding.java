/*
 * Binds the seven view fields of RiQiActivity from the inflated layout by id, casting each to its
 * declared class with findRequiredViewAsType, which uses the quoted field name when a view is
 * missing. unbind is empty, so the fields keep their views.
 */
package com.norrozo.elkhr.jisuanqi.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zhang.qaict.zhong.R;

public class RiQiActivity_ViewBinding implements Unbinder {
    public RiQiActivity_ViewBinding(RiQiActivity target, View source) {
        // tv_kaishiriqi and tv_jieshuriqi hold the date texts that are parsed on calculate, and
        // start is the calculate image.
        target.startDate = Utils.findRequiredViewAsType(source, R.id.tv_kaishiriqi, "field 'startDate'", TextView.class);
        target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", ImageView.class);
        target.endDate = Utils.findRequiredViewAsType(source, R.id.tv_jieshuriqi, "field 'endDate'", TextView.class);
        target.topBarLayout = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBarLayout'", QMUITopBarLayout.class);
        target.days = Utils.findRequiredViewAsType(source, R.id.tv_tianshu, "field 'days'", TextView.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        // Only the first banner container is bound here; initView looks up bannerView2 itself.
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }

    public void unbind() {
    }
}
