/*
 * Personal-center screen with a back button and three buttons. Feedback opens FeedbackActivity,
 * while privacy and agreement open PrivacyActivity with type 0 and type 1. Each view is reached
 * through getViewById, which caches findViewById results by id in a map created on first use.
 */
package com.norrozo.elkhr.jisuanqi.activity;

import android.view.View;

import com.norrozo.elkhr.jisuanqi.IdConstants;
import com.norrozo.elkhr.jisuanqi.common.BannerActivity;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zhang.qaict.zhong.R;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;

public final class SettingActivity extends BannerActivity {

	@Override
	protected void initView() {
		((QMUITopBarLayout)getViewById(IdConstants.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				SettingActivity.this.finish();
			}
		});
		((QMUITopBarLayout)getViewById(IdConstants.topbar)).setTitle("个人中心");

		((QMUIAlphaImageButton)getViewById(IdConstants.feedback)).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				// The empty Pair array means the started activity receives no extras.
				AnkoInternals.internalStartActivity(SettingActivity.this, FeedbackActivity.class, new Pair[0]);
			}
		});
		((QMUIAlphaImageButton)getViewById(IdConstants.privacy)).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				PrivacyActivity.start(mContext, 0);
			}
		});
		((QMUIAlphaImageButton)getViewById(IdConstants.agreement)).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				PrivacyActivity.start(mContext, 1);
			}
		});
	}

	/**
	 * Created lazily by getViewById and keyed by view id.
	 */
	private HashMap<Integer, View> viewCache;

	public View getViewById(int id) {
		if (viewCache == null) {
			viewCache = new HashMap<>();
		}
		View view = this.viewCache.get(id);
		if (view != null) {
			return view;
		}
		view = findViewById(id);
		// A null from findViewById is stored too, but the null check above treats it as a miss, so
		// such ids are looked up again on every call.
		viewCache.put(id, view);
		return view;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_mine;
	}
}
