/*
 * Opens a web page in a WebView, taking its title and address from the "name" and "url" extras.
 * JavaScript, zoom, DOM storage and the database are turned on, and caching is off. Both the left
 * title tap and the back key close the screen instead of stepping back in the page history.
 */
package com.torvibex.healthymall.module.home.first.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.base.BaseActivity;

public class ToDayWebActivity extends BaseActivity {

    private Bundle mBundle;

    @BindView(R.id.title_tvl)
    TextView mTitlel;
    @BindView(R.id.title_tvc)
    TextView mTitlec;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindDrawable(R.drawable.icon_new_black)
    Drawable titleLeft;
    @BindView(R.id.today_webview)
    WebView mWebView;

    @Override
    public int setLayout() {
        return R.layout.activity_today_web;
    }

    @Override
    public void initTitle() {
        initToolBar(mToolbar);
        mTitlel.setBackground(titleLeft);
    }

    @Override
    public void initView() {

        mBundle = getIntent().getExtras();
        // Both keys must be present in the extras; the title shows name and the WebView loads url
        // unchanged.
        String name = mBundle.getString("name");
        String url = mBundle.getString("url");

        mTitlec.setText(name);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 设置JS可用
        webSettings.setAllowFileAccess(true);// 允许访问文件数据
        webSettings.setSupportZoom(true);// 支持缩放
        webSettings.setBuiltInZoomControls(true);// 设置显示缩放按钮
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持js重新打开一个窗口
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // LOAD_NO_CACHE makes each load fetch from the network instead of reusing cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.loadUrl(url);

    }

    @Override
    public void initEvent() {
    }

    @OnClick(R.id.title_tvl_l)
    public void onClickBack() {
        finish();
    }

    /**
     * 返回键直接关闭页面，不在网页内后退
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for back marks the key as handled; every other key keeps the default
        // handling through super.
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                result = true;
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }
}
