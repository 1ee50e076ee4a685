// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project: LineChart, a
// View that holds the line data, axes, legend and description the callers set, and draws plain
// lines over the entries (left axis labels, x labels through the x axis formatter, dots, values,
// a legend row). Touch, drag and scale settings are kept; gestures are not played.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChart extends View {

    private LineData mData;
    private String mNoDataText = "No chart data available.";
    private final Description mDescription = new Description();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final float[] mExtraOffsets = new float[4];
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mPinchZoom;
    private boolean mDrawGridBackground;
    private float mPhaseX = 1f;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
        invalidate();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public Description getDescription() {
        return mDescription;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** Extra space in dp around the chart: left, top, right, bottom. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets[0] = left;
        mExtraOffsets[1] = top;
        mExtraOffsets[2] = right;
        mExtraOffsets[3] = bottom;
        invalidate();
    }

    /** Reveals the lines from left to right over the given time. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private float sp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint p = mPaint;
        p.setPathEffect(null);
        // The no-data text also shows when data is set but holds no entries; MPAndroidChart shows
        // it only while the data is null.
        if (mData == null || mData.getEntryCount() == 0) {
            p.setStyle(Paint.Style.FILL);
            p.setColor(Color.rgb(247, 189, 51));
            p.setTextSize(sp(12));
            p.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, p);
            return;
        }
        // All data sets share one x and y range here; MPAndroidChart scales each set against its
        // own left or right axis and places y labels at rounded intervals.
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMax == xMin) {
            xMax = xMin + 1;
        }
        if (yMax == yMin) {
            yMax = yMin + 1;
        }
        float pad = (yMax - yMin) * 0.1f;
        yMin -= pad;
        yMax += pad;

        float legendH = mLegend.isEnabled() ? sp(mLegend.getTextSize()) + dp(6) : 0;
        float left = dp(mExtraOffsets[0]) + (mAxisLeft.isEnabled() ? sp(mAxisLeft.getTextSize()) * 3 : 0);
        // The right axis only reserves room; its labels and grid lines, which MPAndroidChart
        // draws, are not drawn here.
        float right = getWidth() - dp(mExtraOffsets[2]) - (mAxisRight.isEnabled() ? sp(mAxisRight.getTextSize()) * 3 : 0);
        float top = dp(mExtraOffsets[1]) + dp(8)
                + (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP ? legendH : 0);
        float bottom = getHeight() - dp(mExtraOffsets[3]) - (mXAxis.isEnabled() ? sp(mXAxis.getTextSize()) + dp(6) : 0)
                - (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP ? 0 : legendH);
        float w = right - left, h = bottom - top;

        if (mDrawGridBackground) {
            p.setStyle(Paint.Style.FILL);
            p.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, p);
        }
        // left axis: labels and grid
        p.setTextSize(sp(mAxisLeft.getTextSize()));
        p.setTextAlign(Paint.Align.RIGHT);
        int yCount = Math.max(2, mAxisLeft.getLabelCount());
        for (int i = 0; i < yCount; i++) {
            float v = yMin + (yMax - yMin) * i / (yCount - 1);
            float y = bottom - h * i / (yCount - 1);
            if (mAxisLeft.isEnabled()) {
                p.setStyle(Paint.Style.FILL);
                p.setColor(Color.DKGRAY);
                canvas.drawText(mAxisLeft.getValueFormatter().getFormattedValue(v, mAxisLeft), left - dp(4), y, p);
            }
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                float[] dash = mAxisLeft.getGridDash();
                p.setPathEffect(dash == null ? null : new DashPathEffect(new float[]{dash[0], dash[1]}, dash[2]));
                p.setStyle(Paint.Style.STROKE);
                p.setColor(Color.LTGRAY);
                canvas.drawLine(left, y, right, y, p);
                p.setPathEffect(null);
            }
        }
        // x axis labels, one per whole x value, at most labelCount of them
        if (mXAxis.isEnabled()) {
            p.setStyle(Paint.Style.FILL);
            p.setColor(Color.DKGRAY);
            p.setTextSize(sp(mXAxis.getTextSize()));
            p.setTextAlign(Paint.Align.CENTER);
            int n = (int) (Math.floor(xMax) - Math.ceil(xMin)) + 1;
            int step = Math.max(1, (int) Math.ceil(n / (float) Math.max(1, mXAxis.getLabelCount())));
            float ly = mXAxis.getPosition() == XAxis.XAxisPosition.TOP ? top - dp(2) : bottom + sp(mXAxis.getTextSize()) + dp(2);
            for (float x = (float) Math.ceil(xMin); x <= xMax; x += step) {
                String label = mXAxis.getValueFormatter().getFormattedValue(x, mXAxis);
                canvas.drawText(label == null ? "" : label, left + w * (x - xMin) / (xMax - xMin), ly, p);
            }
        }
        // lines, dots and values
        float clip = xMin + (xMax - xMin) * mPhaseX;
        for (ILineDataSet set : mData.getDataSets()) {
            Path line = new Path();
            Path fill = new Path();
            boolean first = true;
            float lastX = left;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (e.getX() > clip) {
                    break;
                }
                float x = left + w * (e.getX() - xMin) / (xMax - xMin);
                float y = bottom - h * (e.getY() - yMin) / (yMax - yMin);
                if (first) {
                    line.moveTo(x, y);
                    fill.moveTo(x, bottom);
                    first = false;
                } else {
                    // Points are always joined by straight segments; the library's cubic and
                    // stepped line modes have no effect here.
                    line.lineTo(x, y);
                }
                fill.lineTo(x, y);
                lastX = x;
            }
            if (set.isDrawFilledEnabled() && !first) {
                fill.lineTo(lastX, bottom);
                fill.close();
                p.setStyle(Paint.Style.FILL);
                p.setColor(set.getFillColor());
                // The fill always runs down to the plot's bottom edge at alpha 85, the library's
                // default; MPAndroidChart's fill formatter can end it at zero or at the axis top
                // instead.
                p.setAlpha(85);
                canvas.drawPath(fill, p);
                p.setAlpha(255);
            }
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(dp(set.getLineWidth()));
            p.setColor(set.getColor());
            canvas.drawPath(line, p);
            p.setStrokeWidth(0);
            p.setTextSize(sp(set.getValueTextSize()));
            p.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (e.getX() > clip) {
                    break;
                }
                float x = left + w * (e.getX() - xMin) / (xMax - xMin);
                float y = bottom - h * (e.getY() - yMin) / (yMax - yMin);
                p.setStyle(Paint.Style.FILL);
                if (set.getCircleRadius() > 0) {
                    p.setColor(set.getCircleColor());
                    canvas.drawCircle(x, y, dp(set.getCircleRadius()), p);
                    if (set.isDrawCircleHoleEnabled()) {
                        p.setColor(Color.WHITE);
                        canvas.drawCircle(x, y, dp(set.getCircleRadius()) / 2, p);
                    }
                }
                if (set.isDrawValuesEnabled()) {
                    p.setColor(Color.DKGRAY);
                    float v = e.getY();
                    // Values print as plain numbers, whole ones without a decimal point, in dark
                    // grey; the data set's value formatter and value colour, which MPAndroidChart
                    // applies, are not used.
                    canvas.drawText(v == (long) v ? String.valueOf((long) v) : String.valueOf(v), x, y - dp(6), p);
                }
            }
        }
        // legend: a square in the set's colour and its label, per data set
        if (mLegend.isEnabled()) {
            p.setStyle(Paint.Style.FILL);
            p.setTextSize(sp(mLegend.getTextSize()));
            p.setTextAlign(Paint.Align.LEFT);
            float form = sp(mLegend.getTextSize()) * 0.8f;
            float total = 0;
            for (ILineDataSet set : mData.getDataSets()) {
                total += form + dp(4) + p.measureText(String.valueOf(set.getLabel())) + dp(mLegend.getXEntrySpace());
            }
            float x = mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.CENTER ? (getWidth() - total) / 2
                    : mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT ? getWidth() - total : left;
            x = Math.max(0, x);
            float y = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP
                    ? dp(mExtraOffsets[1]) + sp(mLegend.getTextSize()) : getHeight() - dp(mExtraOffsets[3]) - dp(2);
            for (ILineDataSet set : mData.getDataSets()) {
                p.setColor(set.getColor());
                // Every form other than NONE and EMPTY is drawn as a square; MPAndroidChart draws
                // circles and lines for those forms.
                if (mLegend.getForm() != Legend.LegendForm.NONE && mLegend.getForm() != Legend.LegendForm.EMPTY) {
                    canvas.drawRect(x, y - form, x + form, y, p);
                }
                x += form + dp(4);
                p.setColor(Color.DKGRAY);
                canvas.drawText(String.valueOf(set.getLabel()), x, y, p);
                x += p.measureText(String.valueOf(set.getLabel())) + dp(mLegend.getXEntrySpace());
            }
        }
        if (mDescription.isEnabled()) {
            p.setColor(Color.DKGRAY);
            p.setTextSize(sp(mDescription.getTextSize()));
            p.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - dp(4), getHeight() - dp(4), p);
        }
    }
}
