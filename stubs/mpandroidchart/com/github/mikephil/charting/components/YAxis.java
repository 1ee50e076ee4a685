// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project: a y axis (left or right).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    private boolean mDrawZeroLine;

    public void setDrawZeroLine(boolean enabled) {
        mDrawZeroLine = enabled;
    }
}
