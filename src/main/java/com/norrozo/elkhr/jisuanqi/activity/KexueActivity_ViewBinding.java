/*
 * The view binding for KexueActivity: it fills the screen's view fields by id and wires the clear,
 * delete and "=" keys to the activity's onClick. All three keys share one debouncing listener, and
 * onClick tells them apart by view id.
 */
package com.norrozo.elkhr.jisuanqi.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zhang.qaict.zhong.R;

public class KexueActivity_ViewBinding implements Unbinder {
    /**
     * Binds the views by id, and the clear, delete and "=" keys to onClick.
     */
    public KexueActivity_ViewBinding(KexueActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'input'", EditText.class);
        target.result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'result'", TextView.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        // Bound as a plain View, since the activity only posts a layout request on it.
        target.operatorView = Utils.findRequiredView(source, R.id.operator, "field 'operatorView'");
        // ButterKnife's DebouncingOnClickListener drops a click that comes before it has
        // re-enabled itself on the main thread, so a quick double tap on "=" starts one evaluation
        // instead of two.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onClick switches on the view id, so the same listener serves all three keys.
                target.onClick(v);
            }
        };
        Utils.findRequiredView(source, R.id.key_clear, "method 'onClick'").setOnClickListener(click);
        Utils.findRequiredView(source, R.id.key_del, "method 'onClick'").setOnClickListener(click);
        Utils.findRequiredView(source, R.id.key_equal, "method 'onClick'").setOnClickListener(click);
    }

    /**
     * Does nothing, so the activity keeps its fields and the key listeners stay set.
     */
    public void unbind() {
    }
}
