// Stand-in for achartengine (org.achartengine), written for this project: the point of a series nearest to the
// last touch on the chart.
package org.achartengine.model;

public class SeriesSelection {

    private final int mSeriesIndex;
    private final int mPointIndex;
    private final double mXValue;
    private final double mValue;

    public SeriesSelection(int seriesIndex, int pointIndex, double xValue, double value) {
        mSeriesIndex = seriesIndex;
        mPointIndex = pointIndex;
        mXValue = xValue;
        mValue = value;
    }

    public double getValue() {
        return mValue;
    }
}
