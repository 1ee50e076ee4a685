/*
 * Shows a web page in a WebView: the launch extras supply the page URL and the name used for the
 * title, for the statistics page events and for the search screen. Page start is reported in
 * onResume and page end in onPause with the same name. The back key closes the screen instead of
 * going back through the web page history.
 */
package com.torvibex.healthymall.module.home.first.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.utils.ActivityUtils;

public class FirstClassActivity extends BaseActivity {

    @BindView(R.id.afc_text_pay)
    TextView mTextPay;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_tvl)
    TextView mTitleTvl;
    @BindDrawable(R.drawable.icon_new_black)
    Drawable titleLeft;
    @BindView(R.id.title_tvc)
    TextView mTitleTvc;
    @BindView(R.id.afc_webView)
    WebView mWebView;

    private Bundle mBundle;

    private String name;

    @Override
    public int setLayout() {
        return R.layout.activity_first_class;
    }

    @Override
    public void initTitle() {
        initToolBar(mToolbar);
        mTitleTvl.setBackground(titleLeft);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initEvent() {

        // The launch extras must contain the url and name keys, because the page load and the
        // title depend on them.
        mBundle = getIntent().getExtras();

        mBundle.getString("id");
        name = mBundle.getString("name");
        String mUrl = mBundle.getString("url");


        mTitleTvc.setText(name);

        //网页中相关属性设置
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // File access is allowed in this WebView, and caching is disabled so each load fetches the
        // page again.
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setWebChromeClient(new WebChromeClient());

        //网页属性设置结束

        mWebView.loadUrl(mUrl);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are reported with the same name, so each visible period forms one
        // matching pair in the statistics service.
        StatService.onPageStart(this, name);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, name);
    }


    /**
     * The back area finishes the screen. The pay text opens SearchFirstActivity with the same name
     * in a new bundle.
     */
    @OnClick({R.id.title_tvl_l, R.id.afc_text_pay})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.title_tvl_l:
                finish();
                break;

            case R.id.afc_text_pay:
                mBundle = new Bundle();
                mBundle.putString("name", name);
                ActivityUtils.startActivity(this, SearchFirstActivity.class, mBundle);
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes the screen on every back press and consumes the event, so the WebView's own
        // page history is never used.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
