// Stand-in for achartengine (org.achartengine), written for this project: a titled list of (x, y) values,
// drawn against the y scale numbered scaleNumber.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYSeries {

    private final String mTitle;
    private final int mScaleNumber;
    private final List<double[]> mValues = new ArrayList<>();

    public XYSeries(String title) {
        this(title, 0);
    }

    public XYSeries(String title, int scaleNumber) {
        mTitle = title;
        mScaleNumber = scaleNumber;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getScaleNumber() {
        return mScaleNumber;
    }

    public synchronized void add(double x, double y) {
        mValues.add(new double[]{x, y});
    }

    public synchronized void remove(int index) {
        mValues.remove(index);
    }

    public synchronized int getItemCount() {
        return mValues.size();
    }

    public synchronized double getX(int index) {
        return mValues.get(index)[0];
    }

    public synchronized double getY(int index) {
        return mValues.get(index)[1];
    }
}
