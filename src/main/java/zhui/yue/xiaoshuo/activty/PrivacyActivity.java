/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the int "type"
 * extra that start puts on the intent. initViews enables JavaScript and installs a client that
 * calls two page functions after each finished load. It then sets the title and sends one form
 * POST to api/getPolicyInfo. A reply with code 200 loads a server page; any other code, or a
 * request error, loads a bundled asset instead. The loading indicator is shown before the request
 * and hidden in onComplete or onError.
 */
package zhui.yue.xiaoshuo.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.DefaultObserver;

import rxhttp.wrapper.param.RxHttp;

import zhui.yue.xiaoshuo.R;
import zhui.yue.xiaoshuo.base.BaseActivity;
import zhui.yue.xiaoshuo.entity.ChannelIdConfig;
import zhui.yue.xiaoshuo.entity.PolicyInfoModel;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Works from any Context; the type is only read back later, in initViews.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    @Override
    protected void initViews() {
        // A missing extra falls back to 0, so an intent without "type" shows the privacy policy.
        int type = getIntent().getIntExtra("type", 0); // 0 for privacy, otherwise agreement

        // 配置WebView
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // onPageFinished runs for whichever page finishes loading, whether the server page or the
        // asset fallback, and passes the company name and the app name into the page's setCompany
        // and textModify functions; both callbacks discard the returned value.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        });

        if (type == 0) {
            // 加载隐私政策
            topBar.setTitle("隐私政策");
            loadPrivacyPolicy();
        } else {
            // 加载用户协议
            topBar.setTitle("用户协议");
            loadUserAgreement();
        }

        // The added back button finishes the activity through onBackClicked.
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClicked(v));
    }

    /**
     * The umengid form field selects the privacy document; the request matches loadUserAgreement
     * except for that value and the fallback asset.
     */
    private void loadPrivacyPolicy() {
        showLoading("加载中...");
        RxHttp request = RxHttp.postForm("api/getPolicyInfo");
        request.add("umengid", "zhui.yue.xiaoshuo");
        request.add("channelId", ChannelIdConfig.getValue());
        // RxLife.toMain delivers the result on the main thread and ties the subscription to this
        // activity's lifecycle, so the WebView calls inside the observer run on the UI thread.
        request.asClass(PolicyInfoModel.class).to(RxLife.toMain(this))
                .subscribe(new DefaultObserver<PolicyInfoModel>() {
                    @Override
                    public void onNext(PolicyInfoModel model) {
                        System.out.println("onNext: " + model);
                        if (model.getCode() == 200) {
                            // The page URL is the server_url string, then "m/", then the returned
                            // pageUrl; for example, a pageUrl of "p.html" gives server_url
                            // followed by "m/p.html".
                            webView.loadUrl(getString(R.string.server_url) + "m/" + model.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/privacy_policy.html");
                        }
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("onError: " + e.getMessage());
                        hideLoading();
                        //这里处理异常
                        webView.loadUrl("file:///android_asset/privacy_policy.html");
                    }
                });

    }

    /**
     * Same flow as loadPrivacyPolicy, but with the UserRule umengid and user_agreement.html as the
     * fallback asset.
     */
    private void loadUserAgreement() {
        showLoading("加载中...");
        RxHttp request = RxHttp.postForm("api/getPolicyInfo");
        request.add("umengid", "zhui.yue.xiaoshuo.UserRule");
        request.add("channelId", ChannelIdConfig.getValue());
        request.asClass(PolicyInfoModel.class).to(RxLife.toMain(this))
                .subscribe(new DefaultObserver<PolicyInfoModel>() {
                    @Override
                    public void onNext(PolicyInfoModel model) {
                        System.out.println("onNext: " + model);
                        if (model.getCode() == 200) {
                            webView.loadUrl(getString(R.string.server_url) + "m/" + model.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/user_agreement.html");
                        }
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("onError: " + e.getMessage());
                        hideLoading();
                        //这里处理异常

                        webView.loadUrl("file:///android_asset/user_agreement.html");
                    }
                });
    }


    private void onBackClicked(View v) {
        finish();
    }
}
