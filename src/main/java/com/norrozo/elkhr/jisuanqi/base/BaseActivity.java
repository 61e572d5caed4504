package com.norrozo.elkhr.jisuanqi.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Every screen's base: sets the layout from getLayoutId(), binds its views with ButterKnife, then
 * runs initView() and initData().
 */
public abstract class BaseActivity extends AppCompatActivity {
    /** This screen, for calls that need a context or an activity. */
    protected BaseActivity mContext;
    private QMUITipDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initView so subclasses can use mContext there.
        mContext = this;
        // The layout must be set before ButterKnife binds, and binding must come before initView,
        // which uses the bound fields.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    public void showLoading(String message) {
        // Dismisses any earlier dialog so that only one loading dialog is ever shown.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(message).create();
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
