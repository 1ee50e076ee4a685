/*
 * Shows one article from the discovery section in a WebView and lets the user share it. initView
 * reads the article id and title from the launching intent, builds the article URL and fetches the
 * shared preferences. initEvent then configures the WebView and loads that URL, so it relies on
 * initView having set url first. The title bar's left button closes the screen. The right button
 * opens a share dialog for the same URL and title, or opens the login screen when no user is
 * stored.
 */
package com.torvibex.healthymall.module.home.find.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.module.home.find.view.FindShareDialog;
import com.torvibex.healthymall.module.login.LoginActivity;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;

public class FindXxiActivity extends BaseActivity {

    @BindView(R.id.faxian_activity_webview)
    WebView faxianActivityWebview;
    @BindDrawable(R.drawable.icon_new_black)
    Drawable title_black;
    @BindDrawable(R.drawable.icon_new_share)
    Drawable title_share;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    private String title;
    private String url;
    @BindView(R.id.title_commount_black)
    TextView mTitleTvBlack;
    @BindView(R.id.title_commount_text)
    TextView mTitleText;
    @BindView(R.id.title_commount_icon)
    TextView mTextIcon;
    private SPUtils mSPUtils;

    @Override
    public int setLayout() {
        return R.layout.activity_fingxxfind;
    }

    @Override
    public void initTitle() {

        mTitleText.setText("发现");
        mTitleTvBlack.setBackground(title_black);
        mTextIcon.setBackground(title_share);
        initToolBar(mToolbar);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        String id = intent.getStringExtra("faxianid");
        title = intent.getStringExtra("title");

        // The URL is kept in a field because both the WebView load in initEvent and the share
        // dialog in onClick use it.
        url = "http://mall.example/article/article/articleDetail/id/" + id;

        mSPUtils = MyApplication.getSP();

    }

    @Override
    public void initEvent() {
        // Zoom support has to be on for the built-in zoom controls on the next line to have any
        // effect.
        faxianActivityWebview.getSettings().setSupportZoom(true);          //支持缩放，默认为true。是下面那个的前提。
        faxianActivityWebview.getSettings().setBuiltInZoomControls(true);  //设置内置的缩放控件。若为false，则该WebView不可缩放
        // Caching is turned off so each visit fetches the article from the server again instead of
        // showing a stored copy.
        faxianActivityWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);  //缓存
        faxianActivityWebview.loadUrl(url);
        LogUtils.logGGQ("webview:" + url);
    }

    @OnClick({R.id.title_commount_left, R.id.title_commount_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_commount_left:
                finish();
                break;
            case R.id.title_commount_right:
                // When the preferences object is null, a tap on the share button does nothing.
                // Otherwise a missing or empty stored user string counts as logged out and leads
                // to the login screen instead of the share dialog.
                if (mSPUtils != null) {
                    String user = mSPUtils.getString("com.torvibex.healthymall.user");
                    if (StringUtils.isEmpty(user)) {
                        ActivityUtils.startActivity(this, LoginActivity.class);
                    } else {
                        FindShareDialog dialog = new FindShareDialog(this, url, title);
                        dialog.show();
                    }
                }
                break;
        }
    }
}
