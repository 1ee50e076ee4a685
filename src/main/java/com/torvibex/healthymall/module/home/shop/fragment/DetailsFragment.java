/*
 * Shows a goods description page in a WebView: initView takes the goods id from the fragment
 * arguments, and initEvent sets zoom and no-cache options before loading a page whose address ends
 * with that id.
 */
package com.torvibex.healthymall.module.home.shop.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.base.BaseFragment;
import com.torvibex.healthymall.utils.LogUtils;

/**
 * 详情
 */
public class DetailsFragment extends BaseFragment {


    @BindView(R.id.fragment_details_webview) WebView mWebView;

    private Bundle mBundle;
    private String id;

    @Override
    public int setLayout() {
        return R.layout.fragment_details;
    }

    @Override
    public void initTitle() {

    }


    @Override
    public void initView(View view) {
        mBundle = getArguments();
        // The id is kept in a field because the page is loaded later, in initEvent.
        id = mBundle.getString("goods_id");
        LogUtils.logGGQ("我的ID111" + id);
    }

    @Override
    public void initEvent() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setSupportZoom(true);//显示放大缩小
        webSettings.setBuiltInZoomControls(true);//可以缩放
        // Bypasses the WebView cache so each visit fetches the description afresh.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.loadUrl("http://www.mall.example/platform/wap/goodsDesc/gid/" + id);

        LogUtils.logGGQ("webview:http://www.mall.example/platform/wap/goodsDesc/gid/" + id);

    }
}
