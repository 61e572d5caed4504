/*
 * Shows a consent dialog for the user agreement and privacy policy only while the "first" flag in
 * the "LuckyPrivacy" preferences is still true. showPrivacy reads that flag and shows the dialog.
 * Agreeing clears the flag, calls the listener's positive method and dismisses. Refusing calls the
 * negative method and leaves the flag set, so the next showPrivacy call shows the dialog again.
 * The message text links its two bracketed titles to PrivacyActivity, passing 1 for the user
 * agreement and 0 for the privacy policy.
 */
package com.norrozo.elkhr.jisuanqi.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.norrozo.elkhr.jisuanqi.activity.PrivacyActivity;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.zhang.qaict.zhong.R;

public class PrivacyDialog extends Dialog {

    private QMUIAlphaImageButton negativeBn;//取消按钮
    private QMUIAlphaImageButton positiveBn;//确定按钮
    private TextView messageTv;//消息内容
    private TextView tv_privacy;
    private TextView tv_userrule;
    /**
     * Both button handlers call this without a null check, so a null listener throws when the user
     * taps either button.
     */
    public PrivacyDialog.OnClickBottomListener onClickBottomListener;

    public PrivacyDialog(final Context context,
                         PrivacyDialog.OnClickBottomListener onClickBottomListener) {
        super(context, R.style.CustomDialog);
        this.onClickBottomListener = onClickBottomListener;
    }

    //确定按钮被点击了的处理
    private void onAgreeClick(View view) {
        // Clearing this flag is the only thing that stops showPrivacy from showing the dialog
        // again; apply() writes it in the background.
        getContext().getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE).edit()
                .putBoolean("first", false).apply();
        onClickBottomListener.onPositiveClick();
        dismiss();
    }

    //取消按钮被点击了的处理
    private void onRefuseClick(View view) {
        // The consent flag is not touched here, so refusing leaves the dialog due on the next
        // showPrivacy call.
        onClickBottomListener.onNegativeClick();
        dismiss();
    }

    private void openPrivacyPolicy(View v) {
        // 0 selects the privacy policy, matching the clickable span over 《隐私政策》 in the message
        // text.
        PrivacyActivity.start(getContext(), 0);
    }

    private void openUserAgreement(View v) {
        // 1 selects the user agreement, matching the clickable span over 《用户协议》.
        PrivacyActivity.start(getContext(), 1);
    }


    private void initEvent() {
        positiveBn.setOnClickListener(view -> {
            onAgreeClick(view);
        });
        negativeBn.setOnClickListener(view -> {
            onRefuseClick(view);
        });
    }


    private void initView() {
        negativeBn = this.findViewById(R.id.negtive);
        positiveBn = this.findViewById(R.id.positive);
        messageTv = this.findViewById(R.id.message);
        tv_privacy = this.findViewById(R.id.tv_privacy);
        tv_userrule = this.findViewById(R.id.tv_userrule);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("请您先阅读并了解《用户协议》和《隐私政策》我们将严格按照上述协议为您提供服务，保护您的信息安全，点击“同意”即表示您已阅读并同意全部条款，可以继续使用我们的产品和服务。");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(getContext(), 1);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(getContext(), 0);
            }
        };
        tv_privacy.setOnClickListener(view -> {
            openPrivacyPolicy(view);
        });
        tv_userrule.setOnClickListener(view -> {
            openUserAgreement(view);
        });
        // Indices count characters in the text above: 《 sits at 8, so 9 to 13 covers the four
        // characters 用户协议 and 16 to 20 covers 隐私政策. Rewording the text before either title shifts
        // these offsets.
        builder.setSpan(clickableSpan, 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickableSpan2, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // setText takes the builder's content as it is now, so the colour spans added below only
        // show through the second setText.
        messageTv.setText(builder);

        //设置前景色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        builder.setSpan(colorSpan2, 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(colorSpan, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //可点击
        messageTv.setMovementMethod(LinkMovementMethod.getInstance());
        messageTv.setText(builder);
    }


    /**
     * Uses messageTv, so it must run after initView has looked the view up.
     */
    private void refreshView() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("请您先阅读并了解《用户协议》和《隐私政策》我们将严格按照上述协议为您提供服务，保护您的信息安全，点击“同意”即表示您已阅读并同意全部条款，可以继续使用我们的产品和服务。");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(getContext(), 1);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(getContext(), 0);
            }
        };
        builder.setSpan(clickableSpan, 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickableSpan2, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageTv.setText(builder);

        //设置前景色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        builder.setSpan(colorSpan2, 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(colorSpan, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //可点击
        messageTv.setMovementMethod(LinkMovementMethod.getInstance());
        messageTv.setText(builder);
    }

    /**
     * @param context             上下文
     * @param onClickBottomListener 按钮点击事件监听
     * @return 是否第一次出现
     */
    public static boolean showPrivacy(Context context, PrivacyDialog.OnClickBottomListener onClickBottomListener) {
        // Defaults to true, so the dialog appears when nothing has been saved yet.
        boolean first = context.getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE)
                .getBoolean("first", true);
        if (first) {
            new PrivacyDialog(context, onClickBottomListener).show();
        }
        // True means the dialog was just shown and the user's choice will come later through the
        // listener. False means consent was already given.
        return first;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        // With back-press and outside-touch cancelling both disabled, only the two buttons can
        // close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // setContentView must come first, because initView looks up views inside dialog_privacy.
        initView();
        refreshView();
        initEvent();
    }

    @Override
    public void show() {
        super.show();
        // On the first show, super.show() runs onCreate, so messageTv is already set when
        // refreshView runs.
        refreshView();
    }

    public interface OnClickBottomListener {
        //确定按钮被点击了
        void onPositiveClick();

        //取消按钮被点击了
        void onNegativeClick();
    }
}
