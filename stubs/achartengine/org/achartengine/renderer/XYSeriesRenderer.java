// Stand-in for achartengine (org.achartengine), written for this project: how one series is drawn (colour,
// point style, line width, value labels).
package org.achartengine.renderer;

import android.graphics.Color;

import org.achartengine.chart.PointStyle;

/**
 * Plain holder of one series' drawing settings, which GraphicalView reads by series index. Unlike
 * achartengine, where it extends SimpleSeriesRenderer, it stands alone with only these settings.
 */
public class XYSeriesRenderer {

    private int mColor = Color.BLUE;
    private PointStyle mPointStyle = PointStyle.POINT;
    private boolean mDisplayChartValues;
    private float mChartValuesSpacing = 5f;
    private float mChartValuesTextSize = 10f;
    private float mLineWidth = 1f;
    private boolean mFillPoints;
    private int mDisplayChartValuesDistance = 100;

    public void setColor(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }

    public void setPointStyle(PointStyle style) {
        mPointStyle = style;
    }

    public PointStyle getPointStyle() {
        return mPointStyle;
    }

    public void setDisplayChartValues(boolean display) {
        mDisplayChartValues = display;
    }

    public boolean isDisplayChartValues() {
        return mDisplayChartValues;
    }

    public void setChartValuesSpacing(float spacing) {
        mChartValuesSpacing = spacing;
    }

    public float getChartValuesSpacing() {
        return mChartValuesSpacing;
    }

    public void setChartValuesTextSize(float size) {
        mChartValuesTextSize = size;
    }

    public float getChartValuesTextSize() {
        return mChartValuesTextSize;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setFillPoints(boolean fill) {
        mFillPoints = fill;
    }

    public boolean isFillPoints() {
        return mFillPoints;
    }

    /** Smallest distance in pixels between two value labels that are both drawn. */
    public void setDisplayChartValuesDistance(int distance) {
        mDisplayChartValuesDistance = distance;
    }

    public int getDisplayChartValuesDistance() {
        return mDisplayChartValuesDistance;
    }
}
