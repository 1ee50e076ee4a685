/*
 * Stand-in for MultipleStatusView (com.classic.common.MultipleStatusView), written from this app's
 * calls only. A RelativeLayout whose XML children are the content; showLoading/showEmpty/showError/
 * showNoNetwork cover it with a simple view built in code (a text, a spinner for loading) and
 * showContent brings the children back. Clicking the empty, error or no-network view calls the
 * retry listener. The empty view's text has the id empty_view_tv when the app defines that id.
 */
package com.classic.common;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MultipleStatusView extends RelativeLayout {

    private final List<View> statusViews = new ArrayList<>();
    private View loadingView;
    private View emptyView;
    private View errorView;
    private View noNetworkView;
    private OnClickListener onRetryClickListener;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        onRetryClickListener = listener;
    }

    /**
     * This stub builds each status view in code; the library inflates each one from a layout
     * resource, either its default one or one named by an XML attribute.
     */
    public void showLoading() {
        if (loadingView == null) {
            LinearLayout box = box();
            box.addView(new ProgressBar(getContext()));
            box.addView(text("加载中…", 0));
            loadingView = add(box, false);
        }
        show(loadingView);
    }

    public void showEmpty() {
        if (emptyView == null) {
            int id = getResources().getIdentifier("empty_view_tv", "id", getContext().getPackageName());
            emptyView = add(text("暂无数据", id), true);
        }
        show(emptyView);
    }

    public void showError() {
        if (errorView == null) errorView = add(text("加载失败，点击重试", 0), true);
        show(errorView);
    }

    public void showNoNetwork() {
        if (noNetworkView == null) noNetworkView = add(text("网络异常，点击重试", 0), true);
        show(noNetworkView);
    }

    public void showContent() {
        show(null);
    }

    private void show(View status) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (statusViews.contains(child)) child.setVisibility(child == status ? VISIBLE : GONE);
            else child.setVisibility(status == null ? VISIBLE : GONE);
        }
    }

    private LinearLayout box() {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        return box;
    }

    private TextView text(String words, int id) {
        TextView text = new TextView(getContext());
        if (id != 0) text.setId(id);
        text.setText(words);
        text.setTextColor(Color.DKGRAY);
        text.setTextSize(16);
        text.setGravity(Gravity.CENTER);
        return text;
    }

    private View add(View view, boolean retry) {
        if (retry) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRetryClickListener != null) onRetryClickListener.onClick(v);
                }
            });
        }
        view.setBackgroundColor(Color.WHITE);
        statusViews.add(view);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }
}
