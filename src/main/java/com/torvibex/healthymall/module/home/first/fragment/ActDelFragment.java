/*
 * Shows an activity's detail web page in a WebView. initView reads the activity id from the
 * fragment arguments, and initEvent configures the WebView and loads the detail URL built from
 * that id.
 */
package com.torvibex.healthymall.module.home.first.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.base.BaseFragment;

/**
 * 功能：WebView查看活动详情
 */

public class ActDelFragment extends BaseFragment {
    @BindView(R.id.fragment_actdel_webview)
    WebView mWebView;
    private String id;

    @Override
    public int setLayout() {
        return R.layout.fragment_actdel;
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initView(View view) {
        Bundle bundle = getArguments();
        // getArguments() returns null when no arguments were set, so this fragment must be created
        // with a Bundle holding "id".
        id = bundle.getString("id");
    }

    @Override
    public void initEvent() {
        WebSettings settings = mWebView.getSettings();
        // 设置与Js交互的权限
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // LOAD_NO_CACHE fetches the page from the network on every load instead of using the
        // WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        mWebView.setWebChromeClient(new WebChromeClient());
        // 加载活动详情网页
        mWebView.loadUrl("http://community.example/activity/activity/activityDetail?id=" + id);
    }
}
