/*
 * Home-section fragments add a toolbar helper on top of BaseFragment's inflate-bind-init sequence.
 */
package com.torvibex.healthymall.base;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

/**
 * 首页各栏目的基类：在 BaseFragment 之上带自己的标题栏。
 */
public abstract class BasePadFragment extends BaseFragment {

    /**
     * 标题栏用布局里自己的标题控件，不显示默认标题。
     */
    public void initToolBar(Toolbar toolbar) {
        // Hosted in an activity that is not an AppCompatActivity, or not attached at all, the call
        // does nothing.
        if (getActivity() instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            activity.setSupportActionBar(toolbar);
            if (activity.getSupportActionBar() != null) {
                // Hides the default title, so only the layout's own title view shows.
                activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        }
    }
}
