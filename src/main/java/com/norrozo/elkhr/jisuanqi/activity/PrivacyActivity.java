/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the "type" extra
 * that start() puts in the Intent. For type 0, initView installs a WebViewClient and then
 * loadPolicy posts a form request. A successful response with non-empty content is rendered as
 * HTML, while an error code, a missing body, empty content or a failed request falls back to the
 * bundled asset page. After a page finishes loading, the client calls JavaScript functions in that
 * page to insert the company and app names, and on one build channel a notice. Type 1 loads the
 * bundled agreement asset directly.
 */
package com.norrozo.elkhr.jisuanqi.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.norrozo.elkhr.jisuanqi.base.BaseActivity;
import com.norrozo.elkhr.jisuanqi.entity.PolicyModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;
import com.zhang.qaict.zhong.R;

import io.reactivex.rxjava3.observers.DefaultObserver;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class PrivacyActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    WebView webView;

    private void loadPolicy() {
        showLoading("加载中...");
        // RxLife.toMain delivers the callbacks on the main thread, where the WebView and the
        // loading indicator must be touched, and ties the request to this activity's lifecycle.
        RxHttpFormParam call = RxHttp.postForm("api/getPolicy");
        call.add("umengid", "YOUR_UMENG_ID");
        call.asClass(PolicyModel.class).to(RxLife.toMain(this)).subscribe(new DefaultObserver<PolicyModel>() {
            @Override
            public void onComplete() {
                // hideLoading runs in every terminal callback as well as in onNext, so the
                // indicator is cleared whether the stream completes, fails or delivers a value.
                hideLoading();
            }

            @Override
            public void onNext(PolicyModel policyModel) {
                hideLoading();
                // Three conditions each send the WebView to the bundled policy page: a code other
                // than SUCCESSCODE, a null obj, or null or empty privContent.
                if (policyModel.code != PolicyModel.SUCCESSCODE || policyModel.obj == null || TextUtils.isEmpty(policyModel.obj.privContent)) {
                    webView.loadUrl("file:///android_asset/privacy_policy.html");
                    return;
                }
                // fromHtml(...).toString() turns entity-escaped markup back into characters, so
                // content sent as "&lt;p&gt;" becomes "<p>" and is rendered as HTML below;
                // unescaped tags are consumed by fromHtml and never reach the WebView.
                String privContent = Html.fromHtml(policyModel.obj.privContent).toString();
                webView.loadDataWithBaseURL(null, privContent, "text/html", "UTF-8", null);
            }

            @Override
            public void onError(Throwable th) {
                hideLoading();
                webView.loadUrl("file:///android_asset/privacy_policy.html");
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Type 0 selects the privacy policy and any other value the user agreement; see initView.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, PrivacyActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        int type = getIntent().getIntExtra("type", 0);
        // JavaScript must be enabled for the evaluateJavascript calls in onPageFinished to run the
        // page's setCompany, textModify and setNotice functions.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished load, remote or asset, and calls the function in
                // whichever page is shown; the empty callbacks discard the returned values.
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
                // The extra notice is pushed into the page only when the channel string resource
                // equals this value.
                if ("vivo".equals(getString(R.string.channel))) {
                    webView.evaluateJavascript("setNotice('为向您提供更便携、更准确的信息展示、搜索及推送服务，我们会根据您的设备信息和您的浏览使用信息，提取您的偏好特征，并基于特征标签产出间接人群画像，用于展示、推送信息和可能的商业广告。穿山甲有可能会启用定向推送向用户推送广告，用户可以在我的-个性化推荐-关闭个性化推荐。')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                        }
                    });
                }
            }
        });
        // A missing extra reads as 0, so the privacy policy is the default.
        if (type == 0) {
            topBar.setTitle("隐私政策");
            loadPolicy();
        } else {
            topBar.setTitle("用户协议");
            webView.loadUrl("file:///android_asset/user_agreement.html");
        }
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }
}
