// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project: the chart's zoom limits.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {

    private float mMaxScaleX = Float.MAX_VALUE;
    private float mMaxScaleY = Float.MAX_VALUE;

    public void setMaximumScaleX(float xScale) {
        mMaxScaleX = Math.max(1f, xScale);
    }

    public void setMaximumScaleY(float yScale) {
        mMaxScaleY = Math.max(1f, yScale);
    }
}
