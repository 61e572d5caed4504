/*
 * The view binding for FeedbackActivity: it fills the activity's four view fields from the
 * inflated layout.
 */
package com.norrozo.elkhr.jisuanqi.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zhang.qaict.zhong.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Binds topBar, feedback, list and submit by id from the inflated layout.
   */
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    // findRequiredViewAsType throws, naming the field in its message, when the id is missing or
    // the view has another type.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.feedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'feedback'", EditText.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", ImageView.class);
  }

  /**
   * Does nothing, so the activity keeps its view fields.
   */
  public void unbind() {
  }
}
