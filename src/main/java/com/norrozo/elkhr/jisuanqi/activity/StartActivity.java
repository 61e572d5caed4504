/*
 * Entry gate in front of LauncherActivity. When showPrivacy returns false, LauncherActivity starts
 * at once; when it returns true, the listener decides: declining finishes the app screen,
 * accepting starts LauncherActivity.
 */
package com.norrozo.elkhr.jisuanqi.activity;

import com.norrozo.elkhr.jisuanqi.base.BaseActivity;
import com.norrozo.elkhr.jisuanqi.view.PrivacyDialog;
import com.zhang.qaict.zhong.R;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

public final class StartActivity extends BaseActivity {

	@Override
	protected void initView() {
		if (!PrivacyDialog.showPrivacy(this, new PrivacyDialog.OnClickBottomListener() {
			@Override
			public void onNegativeClick() {
				finish();//用户不同意退出app应用
			}

			@Override
			public void onPositiveClick() {
				AnkoInternals.internalStartActivity(StartActivity.this, LauncherActivity.class, new Pair[0]);
				// Finishing after the start removes this screen from the back stack, so going back
				// from LauncherActivity does not return here.
				finish();
			}
		})) {
			AnkoInternals.internalStartActivity(this, LauncherActivity.class, new Pair[0]);
			finish();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_start;
	}
}
