/*
 * Base for the newer AppCompat screens. onCreate registers the activity with ApplicationManager,
 * sets the subclass layout, binds ButterKnife views, then calls the three init hooks in a fixed
 * order. onDestroy passes the activity back to ApplicationManager.
 */
package com.torvibex.healthymall.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.rallalor.util.ApplicationManager;

import butterknife.ButterKnife;

/**
 * 新版页面的基类：setContentView(setLayout()) 并绑定视图后，依次调用 initTitle、initView、initEvent。
 * 页面登记在 ApplicationManager 中，可按类结束。
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the layout loads, so the manager knows about the screen even if an
        // init hook throws.
        ApplicationManager.getApplicationManager().addActivity(this);
        setContentView(setLayout());
        // Binding must follow setContentView, since ButterKnife looks up views in the inflated
        // content.
        ButterKnife.bind(this);
        // Title, then views, then events, so event setup can rely on views the earlier hooks
        // prepared.
        initTitle();
        initView();
        initEvent();
    }

    /**
     * Returns the layout resource id for setContentView.
     */
    public abstract int setLayout();

    public abstract void initTitle();

    public abstract void initView();

    public abstract void initEvent();

    /**
     * 标题栏用布局里自己的标题控件，不显示默认标题。
     */
    public void initToolBar(Toolbar toolbar) {
        // The toolbar becomes the action bar, so menu and title calls on the support action bar
        // act on it.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, on every destroy, including a finish the manager did not ask
        // for.
        ApplicationManager.getApplicationManager().finishActivity(this);
    }
}
