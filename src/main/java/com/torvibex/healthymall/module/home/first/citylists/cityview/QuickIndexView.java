/*
 * Draws 28 index labels evenly down its height and, on touch, maps the finger's y position to one
 * of them. The listener is notified only when the touched label changes.
 */
package com.torvibex.healthymall.module.home.first.citylists.cityview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 城市列表右侧的字母索引：“当”（当前）、“热”（热门）和 A-Z，按下或滑过某个字时回报这个字。
 */
public class QuickIndexView extends View {

    private static final String[] WORDS = {"当", "热", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public interface OnIndexChangeListener {
        void onIndexChange(String word);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnIndexChangeListener mListener;
    /**
     * -1 means no label is held. It is reset on any action other than down or move, so the next
     * press reports again even on the same label.
     */
    private int mTouchIndex = -1;

    public QuickIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnIndexChangeListener(OnIndexChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each label gets an equal slice of the height, with its baseline 70% of the way down that
        // slice. With a height of 560, cell is 20, and label 2 ("A") is drawn at y = 40 + 14 = 54.
        float cell = (float) getHeight() / WORDS.length;
        for (int i = 0; i < WORDS.length; i++) {
            canvas.drawText(WORDS[i], getWidth() / 2f, cell * i + cell * 0.7f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Maps y to a slot: with a height of 560 and y = 45, 45*28/560 = 2.25, which
                // truncates to 2, so "A". Math.max avoids dividing by zero before layout gives the
                // view a height. Results outside 0..27, from a finger dragged beyond the view, are
                // ignored by the check below.
                int index = (int) (event.getY() * WORDS.length / Math.max(1, getHeight()));
                if (index >= 0 && index < WORDS.length && index != mTouchIndex) {
                    mTouchIndex = index;
                    if (mListener != null) {
                        mListener.onIndexChange(WORDS[index]);
                    }
                }
                // Returning true keeps the gesture, so move events keep arriving.
                return true;
            default:
                mTouchIndex = -1;
                return true;
        }
    }
}
