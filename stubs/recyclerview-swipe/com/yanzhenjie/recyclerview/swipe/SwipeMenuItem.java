// Stand-in for SwipeRecyclerView 1.0.x (com.yanzhenjie.recyclerview.swipe), written for this project: the
// served 1.1.4 renamed these types, and no 1.0.x is served. Nothing in the app attaches a swipe menu to a
// list, so these are the menu model types the callers build: one menu button (background, image, text,
// text colour, size).
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {

    private final Context mContext;
    private Drawable mBackground;
    private Drawable mImage;
    private String mText;
    private int mTextColor;
    private int mWidth = -2;
    private int mHeight = -2;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public SwipeMenuItem setBackgroundDrawable(int resId) {
        mBackground = mContext.getResources().getDrawable(resId);
        return this;
    }

    public SwipeMenuItem setImage(int resId) {
        mImage = mContext.getResources().getDrawable(resId);
        return this;
    }

    public Drawable getImage() {
        return mImage;
    }

    public SwipeMenuItem setText(String text) {
        mText = text;
        return this;
    }

    public String getText() {
        return mText;
    }

    public SwipeMenuItem setTextColor(int color) {
        mTextColor = color;
        return this;
    }

    public SwipeMenuItem setWidth(int width) {
        mWidth = width;
        return this;
    }

    public int getWidth() {
        return mWidth;
    }

    public SwipeMenuItem setHeight(int height) {
        mHeight = height;
        return this;
    }

    public int getHeight() {
        return mHeight;
    }
}
