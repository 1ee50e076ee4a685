/*
 * Shows a goods detail page in a WebView. initView reads the goods id from the fragment arguments,
 * and initEvent configures the WebView settings and loads a page URL built from that id, so
 * initView must have run before initEvent.
 */
package com.torvibex.healthymall.module.home.first.community.fragment;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.base.BaseFragment;
import com.torvibex.healthymall.utils.LogUtils;

/**
 * 社区便利二级页面
 */
public class CommunityDesFragment extends BaseFragment {

    @BindView(R.id.fragment_comydes_webview)
    WebView mWebView;
    private String id;

    @Override
    public int setLayout() {
        return R.layout.fragment_community_des;
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initView(View view) {
        // getArguments must return a bundle here, so callers have to set arguments carrying an
        // "id" string before the fragment is shown.
        id = getArguments().getString("id");
    }

    @Override
    public void initEvent() {
        //声明WebSettings子类
        WebSettings webSettings = mWebView.getSettings();

        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);

        webSettings.setAllowFileAccess(false); //设置不可访问本地文件
        webSettings.setSupportZoom(true); //支持缩放
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        //缓存模式如下：
        //LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
        //LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据。
        //LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
        //LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //设置Web视图
        mWebView.setWebChromeClient(new WebChromeClient());
        // The id is appended to the path as is, e.g. id 42 loads .../goods/goods/info/id/42; with
        // LOAD_NO_CACHE set above, the page comes from the network rather than the cache.
        mWebView.loadUrl("http://mall.example/goods/goods/info/id/" + id);
        LogUtils.logGGQ("WEB URL:" + "http://mall.example/goods/goods/info/id/" + id);
    }
}
