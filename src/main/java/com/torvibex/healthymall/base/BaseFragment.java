/*
 * Base for the newer support Fragments. onCreateView inflates the subclass layout, binds
 * ButterKnife views to it, then calls initTitle, initRefresh, initView and initEvent in order and
 * returns the view. mContext is set in onAttach, before any of these hooks runs.
 */
package com.torvibex.healthymall.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 新版 Fragment 的基类：加载 setLayout() 并绑定视图后，依次调用 initTitle、initRefresh、initView、initEvent。
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept from onAttach, which comes before onCreateView, so every init hook can use it.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(setLayout(), container, false);
        // Bound to the inflated view before any hook, so bound fields are already set in
        // initTitle.
        ButterKnife.bind(this, view);
        initTitle();
        initRefresh(inflater, container);
        initView(view);
        initEvent();
        return view;
    }

    /**
     * Returns the layout resource id to inflate.
     */
    public abstract int setLayout();

    public abstract void initTitle();

    /**
     * 刷新与加载更多的设置（列表的底部视图等），在 initView 之前调用。
     */
    protected void initRefresh(LayoutInflater inflater, ViewGroup container) {
    }

    /**
     * Receives the same view that onCreateView returns.
     */
    public abstract void initView(View view);

    public abstract void initEvent();
}
