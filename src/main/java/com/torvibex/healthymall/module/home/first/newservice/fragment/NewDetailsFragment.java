/*
 * Shows a goods detail page in a WebView. initView reads the "id" string from the fragment
 * arguments, and initEvent enables zoom, turns off caching and loads a page address built from
 * that id, so initView must run before initEvent.
 */
package com.torvibex.healthymall.module.home.first.newservice.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.base.BaseFragment;
import com.torvibex.healthymall.utils.LogUtils;

public class NewDetailsFragment extends BaseFragment {

    private String id;
    private Bundle mBundle;

    @BindView(R.id.fragment_details_webview)
    WebView mWebView;

    @Override
    public int setLayout() {
        return R.layout.fragment_details;
    }

    @Override
    public void initTitle() {


    }

    @Override
    public void initView(View view) {
        // Throws NullPointerException if the fragment was created without arguments. A missing
        // "id" leaves id null, and the later string concatenation turns it into the text null.
        mBundle = getArguments();
        id = mBundle.getString("id");
        LogUtils.logGGQ("我的ID111"+id);
    }

    @Override
    public void initEvent() {
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        // LOAD_NO_CACHE makes every load go to the network rather than the cache.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.loadUrl("http://mall.example/goods/goods/info/id/"+id);
        LogUtils.logGGQ("WEB URL:"+"http://mall.example/goods/goods/info/id/"+id);
    }

}
