// Stand-in for achartengine (org.achartengine), written for this project: the settings of an x/y
// chart with one or more y scales (ranges per scale, titles, labels, colours, margins, custom x
// text labels) and the renderers of its series, in series order.
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint.Align;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Holds the chart-wide and per-scale settings that GraphicalView reads while drawing, with each
 * per-scale array sized by the scale count given at construction. Several setters here only store
 * their value, which no code reads, though achartengine acts on them: the legend settings, panning
 * and its limits, the x title and the y labels alignment.
 */
public class XYMultipleSeriesRenderer {

    private final int mScaleNumber;
    private final List<XYSeriesRenderer> mRenderers = new ArrayList<>();
    private final double[] mMinX, mMaxX, mMinY, mMaxY;
    private final String[] mYTitle;
    private final int[] mYLabelsColor;
    private final Align[] mYLabelsAlign;
    private final Align[] mYAxisAlign;
    private final TreeMap<Double, String> mXTextLabels = new TreeMap<>();
    private String mXTitle = "";
    private int mXLabels = 5;
    private int mMarginsColor = Color.TRANSPARENT;
    private int mBackgroundColor = Color.BLACK;
    private boolean mApplyBackgroundColor;
    private Typeface mTextTypeface;
    private boolean mShowLegend = true;
    private boolean mPanXEnabled = true, mPanYEnabled = true;
    private boolean mShowCustomTextGrid;
    private int mGridColor = Color.argb(75, 200, 200, 200);
    private float mAxisTitleTextSize = 12, mLabelsTextSize = 10, mLegendTextSize = 12, mPointSize = 3;
    private int[] mMargins = {20, 30, 10, 20};
    private int mXLabelsColor = Color.LTGRAY, mLabelsColor = Color.LTGRAY, mAxesColor = Color.LTGRAY;
    private float mYLabelsPadding;
    private boolean mFitLegend;
    private double[] mPanLimits;
    private boolean mClickEnabled;
    private int mSelectableBuffer = 15;

    public XYMultipleSeriesRenderer() {
        this(1);
    }

    public XYMultipleSeriesRenderer(int scaleNumber) {
        mScaleNumber = scaleNumber;
        mMinX = nan(scaleNumber);
        mMaxX = nan(scaleNumber);
        mMinY = nan(scaleNumber);
        mMaxY = nan(scaleNumber);
        mYTitle = new String[scaleNumber];
        mYLabelsColor = new int[scaleNumber];
        mYLabelsAlign = new Align[scaleNumber];
        mYAxisAlign = new Align[scaleNumber];
        for (int i = 0; i < scaleNumber; i++) {
            mYTitle[i] = "";
            mYLabelsColor[i] = Color.LTGRAY;
            mYLabelsAlign[i] = Align.CENTER;
            mYAxisAlign[i] = Align.LEFT;
        }
    }

    private static double[] nan(int n) {
        double[] a = new double[n];
        java.util.Arrays.fill(a, Double.NaN);
        return a;
    }

    public int getScalesCount() {
        return mScaleNumber;
    }

    public void addSeriesRenderer(XYSeriesRenderer renderer) {
        mRenderers.add(renderer);
    }

    public int getSeriesRendererCount() {
        return mRenderers.size();
    }

    public XYSeriesRenderer getSeriesRendererAt(int index) {
        return mRenderers.get(index);
    }

    public void setXTitle(String title) {
        mXTitle = title;
    }

    public void setYTitle(String title) {
        setYTitle(title, 0);
    }

    public void setYTitle(String title, int scale) {
        mYTitle[scale] = title;
    }

    public String getYTitle(int scale) {
        return mYTitle[scale];
    }

    /** Number of numeric x labels; 0 leaves only the text labels added with addXTextLabel. */
    public void setXLabels(int xLabels) {
        // The value is stored only. With any count, GraphicalView draws just the text labels from
        // addXTextLabel, whereas achartengine also draws this many numeric x labels.
        mXLabels = xLabels;
    }

    public void addXTextLabel(double x, String text) {
        mXTextLabels.put(x, text);
    }

    public TreeMap<Double, String> getXTextLabels() {
        return mXTextLabels;
    }

    public void setMarginsColor(int color) {
        mMarginsColor = color;
    }

    public int getMarginsColor() {
        return mMarginsColor;
    }

    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public void setApplyBackgroundColor(boolean apply) {
        mApplyBackgroundColor = apply;
    }

    public boolean isApplyBackgroundColor() {
        return mApplyBackgroundColor;
    }

    public void setTextTypeface(Typeface typeface) {
        mTextTypeface = typeface;
    }

    public Typeface getTextTypeface() {
        return mTextTypeface;
    }

    public void setShowLegend(boolean show) {
        mShowLegend = show;
    }

    public void setPanEnabled(boolean x, boolean y) {
        mPanXEnabled = x;
        mPanYEnabled = y;
    }

    public void setShowCustomTextGrid(boolean show) {
        mShowCustomTextGrid = show;
    }

    public boolean isShowCustomTextGrid() {
        return mShowCustomTextGrid;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setAxisTitleTextSize(float size) {
        mAxisTitleTextSize = size;
    }

    public float getAxisTitleTextSize() {
        return mAxisTitleTextSize;
    }

    public void setLabelsTextSize(float size) {
        mLabelsTextSize = size;
    }

    public float getLabelsTextSize() {
        return mLabelsTextSize;
    }

    public void setLegendTextSize(float size) {
        mLegendTextSize = size;
    }

    public void setPointSize(float size) {
        mPointSize = size;
    }

    public float getPointSize() {
        return mPointSize;
    }

    /** Margins in pixels: top, left, bottom, right. */
    public void setMargins(int[] margins) {
        mMargins = margins;
    }

    public int[] getMargins() {
        return mMargins;
    }

    public void setXLabelsColor(int color) {
        mXLabelsColor = color;
    }

    public int getXLabelsColor() {
        return mXLabelsColor;
    }

    public void setYLabelsColor(int scale, int color) {
        mYLabelsColor[scale] = color;
    }

    public int getYLabelsColor(int scale) {
        return mYLabelsColor[scale];
    }

    public void setLabelsColor(int color) {
        mLabelsColor = color;
    }

    public int getLabelsColor() {
        return mLabelsColor;
    }

    public void setYLabelsPadding(float padding) {
        mYLabelsPadding = padding;
    }

    public float getYLabelsPadding() {
        return mYLabelsPadding;
    }

    public void setYLabelsAlign(Align align) {
        setYLabelsAlign(align, 0);
    }

    public void setYLabelsAlign(Align align, int scale) {
        mYLabelsAlign[scale] = align;
    }

    /** Which side the axis of this scale is drawn on (LEFT or RIGHT). */
    public void setYAxisAlign(Align align, int scale) {
        mYAxisAlign[scale] = align;
    }

    public Align getYAxisAlign(int scale) {
        return mYAxisAlign[scale];
    }

    public void setYAxisMin(double min) {
        setYAxisMin(min, 0);
    }

    public void setYAxisMin(double min, int scale) {
        mMinY[scale] = min;
    }

    public void setYAxisMax(double max) {
        setYAxisMax(max, 0);
    }

    public void setYAxisMax(double max, int scale) {
        mMaxY[scale] = max;
    }

    public double getYAxisMin(int scale) {
        return mMinY[scale];
    }

    public double getYAxisMax(int scale) {
        return mMaxY[scale];
    }

    public void setXAxisMax(double max) {
        // Only scale 0 gets an x maximum, and there is no x minimum setter, unlike achartengine,
        // which sets both per scale. GraphicalView falls back to scale 0's x values for other
        // scales.
        mMaxX[0] = max;
    }

    public double getXAxisMin(int scale) {
        return mMinX[scale];
    }

    public double getXAxisMax(int scale) {
        return mMaxX[scale];
    }

    /** Visible range {minX, maxX, minY, maxY} of scale 0. */
    public void setRange(double[] range) {
        setRange(range, 0);
    }

    public void setRange(double[] range, int scale) {
        mMinX[scale] = range[0];
        mMaxX[scale] = range[1];
        mMinY[scale] = range[2];
        mMaxY[scale] = range[3];
    }

    public void setAxesColor(int color) {
        mAxesColor = color;
    }

    public int getAxesColor() {
        return mAxesColor;
    }

    public void setFitLegend(boolean fit) {
        mFitLegend = fit;
    }

    /** How far the user may pan: {minX, maxX, minY, maxY}. */
    public void setPanLimits(double[] panLimits) {
        mPanLimits = panLimits;
    }

    public void setClickEnabled(boolean enabled) {
        mClickEnabled = enabled;
    }

    public boolean isClickEnabled() {
        return mClickEnabled;
    }

    /** How near (in pixels) a touch must be to a point to select it. */
    public void setSelectableBuffer(int buffer) {
        mSelectableBuffer = buffer;
    }

    public int getSelectableBuffer() {
        return mSelectableBuffer;
    }
}
