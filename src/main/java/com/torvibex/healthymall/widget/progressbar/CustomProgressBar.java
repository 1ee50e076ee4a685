/*
 * Draws a pill-shaped track and, over it from the left, a fill sized by current over maximum
 * progress. The setters store a value and invalidate, and onDraw recomputes both rectangles every
 * time.
 */
package com.torvibex.healthymall.widget.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆角进度条（如限时抢购的已抢比例）：浅色底，橙色表示当前进度。
 */
public class CustomProgressBar extends View {

    /**
     * Maximum used until setMaxProgress is called.
     */
    private int maxProgress = 100;
    private int curProgress;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public CustomProgressBar(Context context) {
        super(context);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setCurProgress(int curProgress) {
        this.curProgress = curProgress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height rounds both ends into semicircles, for the track and the
        // fill alike.
        float radius = getHeight() / 2f;
        mPaint.setColor(Color.parseColor("#FFE0CC"));
        mRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // A maximum or a current value of 0 or less draws only the track.
        if (maxProgress > 0 && curProgress > 0) {
            // Clamped to 1: current 30 of maximum 120 gives 0.25, so a 400px bar fills 100px; 150
            // of 120 fills the whole bar.
            float ratio = Math.min(1f, (float) curProgress / maxProgress);
            mPaint.setColor(Color.parseColor("#FF6F00"));
            mRect.set(0, 0, getWidth() * ratio, getHeight());
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
    }
}
