/*
 * Shows a web page in a WebView under the app's header bar. onCreate copies the URL, title, PDF
 * URL, share title and share flag from the intent into fields. initView then sets up the header
 * and the WebView, and initData loads the URL. Both the header arrow and the hardware back key go
 * back through the WebView history first, and leave the screen only when there is no earlier page.
 * The WebView is paused, resumed and destroyed along with the activity.
 */
package com.jalmeza.android.parent.ui.userinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.widget.HeadTabView;
import com.jalmeza.android.parent.widget.dialog.ShareReportNewDialog;

/**
 * 网页（协议、隐私政策、报告等）
 */
public class WebActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys. openWebActivity sets only the title, URL and show-title extras. On that
     * path the PDF URL and share title stay null and the share flag stays false.
     */
    private static final String WEB_URL = "_web_url";
    private static final String WEB_TITLE = "_web_title";
    private static final String PDF_URL = "_pdf_url";
    private static final String SHARE_TITLE = "_share_title";
    private static final String SHOW_SHARE = "_show_share";
    private static final String SHOW_TITLE = "_show_title";

    private WebView web_view;
    private String webUrl, webTitle, pdfUrl, shareTitle;
    private boolean showShare;

    /**
     * @param title     标题
     * @param url       网页地址
     * @param showTitle 是否显示标题栏
     */
    public static void openWebActivity(Context context, String title, String url, boolean showTitle) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(WEB_TITLE, title);
        intent.putExtra(WEB_URL, url);
        intent.putExtra(SHOW_TITLE, showTitle);
        context.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_web;
    }

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.WHITE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webUrl = getIntent().getStringExtra(WEB_URL);
        webTitle = getIntent().getStringExtra(WEB_TITLE);
        pdfUrl = getIntent().getStringExtra(PDF_URL);
        shareTitle = getIntent().getStringExtra(SHARE_TITLE);
        showShare = getIntent().getBooleanExtra(SHOW_SHARE, false);
        initView();
        initData();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        // The default is true, so the header bar is hidden only when a caller explicitly passes
        // false.
        if (!getIntent().getBooleanExtra(SHOW_TITLE, true)) {
            findViewById(R.id.header_bar).setVisibility(View.GONE);
        }
        iv_head_left.setVisibility(View.VISIBLE);
        iv_head_left.setImageResource(R.drawable.icon_common_title_black_back);
        iv_head_left.setOnClickListener(this);
        tvHeadMiddle.setVisibility(View.VISIBLE);
        tvHeadMiddle.setText(webTitle);
        // The share icon appears only when the share extra is true, and it is hidden otherwise.
        if (showShare) {
            ivHeadRightOne.setVisibility(View.VISIBLE);
            ivHeadRightOne.setImageResource(R.drawable.icon_share_3);
            ivHeadRightOne.setContentDescription(getString(R.string.common_str_share));
            ivHeadRightOne.setOnClickListener(this);
        } else {
            ivHeadRightOne.setVisibility(View.GONE);
        }

        web_view = (WebView) findViewById(R.id.web_view);
        WebSettings settings = web_view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL here keeps followed links inside this
                // WebView. Their pages then join the history that back handling walks through.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The page's own title fills the header only when the caller passed no title.
                if (TextUtils.isEmpty(webTitle) && !TextUtils.isEmpty(view.getTitle())) {
                    tvHeadMiddle.setText(view.getTitle());
                }
            }
        });
    }

    @Override
    protected void initData() {
        GLogger.dSuper("WebActivity", "loadUrl: " + webUrl);
        // An empty or missing URL loads nothing and leaves the view blank.
        if (!TextUtils.isEmpty(webUrl)) {
            web_view.loadUrl(webUrl);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head_left:
                if (web_view.canGoBack()) {
                    web_view.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.iv_head_right_one:
                // Shares the PDF URL when one was given, otherwise the page URL. The title follows
                // the same rule: the share title first, otherwise the header title.
                String shareUrl = TextUtils.isEmpty(pdfUrl) ? webUrl : pdfUrl;
                String title = TextUtils.isEmpty(shareTitle) ? webTitle : shareTitle;
                new ShareReportNewDialog(this, shareUrl, title, false).show();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key only while the WebView has history. Otherwise the activity's
        // normal back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && web_view.canGoBack()) {
            web_view.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        web_view.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        web_view.onResume();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown.
        web_view.destroy();
        super.onDestroy();
    }
}
