// Stand-in for achartengine (org.achartengine), written for this project: GraphicalView, the line
// chart view. It draws the dataset's series as plain lines with their points over a grid (ranges
// per y scale from the renderer, else from the data), the custom x text labels and the y labels,
// and keeps the last touch so a click can ask which point was hit.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.SeriesSelection;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.Map;

/**
 * Draws the dataset as a line chart from the renderer's settings and keeps the latest down or up
 * touch position, which getCurrentSeriesAndPoint and toRealPoint map back to chart values. Unlike
 * achartengine, it draws no legend, no x axis title and no numeric x labels, and it has no zoom.
 */
public class GraphicalView extends View {

    private final XYMultipleSeriesDataset mDataset;
    private final XYMultipleSeriesRenderer mRenderer;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArea = new RectF();
    private float mTouchX = -1, mTouchY = -1;

    public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(context);
        mDataset = dataset;
        mRenderer = renderer;
    }

    /** Redraws the chart; callable from any thread. */
    public void repaint() {
        postInvalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are only recorded here, whereas achartengine's view also pans the chart on a
        // drag when panning is enabled; this stub never pans.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) {
            mTouchX = event.getX();
            mTouchY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    /** The point nearest to the last touch, within the selectable buffer, or null. */
    public SeriesSelection getCurrentSeriesAndPoint() {
        if (!mRenderer.isClickEnabled() || mTouchX < 0) {
            return null;
        }
        SeriesSelection best = null;
        double bestDist = mRenderer.getSelectableBuffer();
        for (int s = 0; s < mDataset.getSeriesCount(); s++) {
            XYSeries series = mDataset.getSeriesAt(s);
            double[] r = range(series.getScaleNumber());
            for (int i = 0; i < series.getItemCount(); i++) {
                double d = Math.hypot(toScreenX(series.getX(i), r) - mTouchX, toScreenY(series.getY(i), r) - mTouchY);
                if (d <= bestDist) {
                    bestDist = d;
                    best = new SeriesSelection(s, i, series.getX(i), series.getY(i));
                }
            }
        }
        return best;
    }

    /** The chart values {x, y} of the last touch, in the given y scale. */
    public double[] toRealPoint(int scale) {
        double[] r = range(scale);
        double x = r[0] + (mTouchX - mArea.left) * (r[1] - r[0]) / Math.max(1, mArea.width());
        double y = r[2] + (mArea.bottom - mTouchY) * (r[3] - r[2]) / Math.max(1, mArea.height());
        return new double[]{x, y};
    }

    /** {minX, maxX, minY, maxY} of a scale: what the renderer set, the data's extent elsewhere. */
    private double[] range(int scale) {
        double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (int s = 0; s < mDataset.getSeriesCount(); s++) {
            XYSeries series = mDataset.getSeriesAt(s);
            for (int i = 0; i < series.getItemCount(); i++) {
                minX = Math.min(minX, series.getX(i));
                maxX = Math.max(maxX, series.getX(i));
                if (series.getScaleNumber() == scale) {
                    minY = Math.min(minY, series.getY(i));
                    maxY = Math.max(maxY, series.getY(i));
                }
            }
        }
        double[] r = {
                pick(mRenderer.getXAxisMin(scale), mRenderer.getXAxisMin(0), minX, 0),
                pick(mRenderer.getXAxisMax(scale), mRenderer.getXAxisMax(0), maxX, 1),
                pick(mRenderer.getYAxisMin(scale), Double.NaN, minY, 0),
                pick(mRenderer.getYAxisMax(scale), Double.NaN, maxY, 1)};
        if (r[1] <= r[0]) {
            r[1] = r[0] + 1;
        }
        if (r[3] <= r[2]) {
            r[3] = r[2] + 1;
        }
        return r;
    }

    private static double pick(double set, double fallback, double data, double none) {
        if (!Double.isNaN(set)) {
            return set;
        }
        if (!Double.isNaN(fallback)) {
            return fallback;
        }
        return data == Double.MAX_VALUE || data == -Double.MAX_VALUE ? none : data;
    }

    private float toScreenX(double x, double[] r) {
        return (float) (mArea.left + (x - r[0]) * mArea.width() / (r[1] - r[0]));
    }

    private float toScreenY(double y, double[] r) {
        return (float) (mArea.bottom - (y - r[2]) * mArea.height() / (r[3] - r[2]));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        XYMultipleSeriesRenderer rd = mRenderer;
        Paint p = mPaint;
        int[] m = rd.getMargins();
        mArea.set(m[1], m[0], getWidth() - m[3], getHeight() - m[2]);
        p.setTypeface(rd.getTextTypeface());
        p.setStyle(Paint.Style.FILL);
        p.setColor(rd.getMarginsColor());
        canvas.drawRect(0, 0, getWidth(), getHeight(), p);
        if (rd.isApplyBackgroundColor()) {
            p.setColor(rd.getBackgroundColor());
            canvas.drawRect(mArea, p);
        }
        double[] r0 = range(0);
        // x text labels and their grid lines
        p.setTextSize(rd.getLabelsTextSize());
        p.setTextAlign(Align.CENTER);
        canvas.save();
        canvas.clipRect(mArea.left - rd.getLabelsTextSize() * 2, 0, mArea.right + rd.getLabelsTextSize() * 2, getHeight());
        for (Map.Entry<Double, String> label : rd.getXTextLabels().entrySet()) {
            float x = toScreenX(label.getKey(), r0);
            if (x < mArea.left - 1 || x > mArea.right + 1) {
                continue;
            }
            p.setColor(rd.getXLabelsColor());
            canvas.drawText(label.getValue(), x, mArea.bottom + rd.getLabelsTextSize() + 4, p);
            if (rd.isShowCustomTextGrid()) {
                p.setColor(rd.getGridColor());
                canvas.drawLine(x, mArea.top, x, mArea.bottom, p);
            }
        }
        canvas.restore();
        // y labels of each scale, on the side its axis is aligned to
        for (int scale = 0; scale < rd.getScalesCount(); scale++) {
            double[] r = range(scale);
            boolean right = rd.getYAxisAlign(scale) == Align.RIGHT;
            float ax = right ? mArea.right : mArea.left;
            p.setColor(rd.getYLabelsColor(scale));
            p.setTextAlign(right ? Align.LEFT : Align.RIGHT);
            // There are always five evenly split values from min to max, while achartengine picks
            // rounded label steps from the renderer's y label count.
            for (int i = 0; i <= 4; i++) {
                double v = r[2] + (r[3] - r[2]) * i / 4;
                float y = toScreenY(v, r);
                String text = v == (long) v ? String.valueOf((long) v) : String.format("%.1f", v);
                canvas.drawText(text, right ? ax + rd.getYLabelsPadding() : ax - rd.getYLabelsPadding(), y, p);
            }
            p.setTextSize(rd.getAxisTitleTextSize());
            p.setTextAlign(Align.CENTER);
            p.setColor(rd.getLabelsColor());
            canvas.drawText(rd.getYTitle(scale), right ? mArea.right - 30 : mArea.left + 30,
                    mArea.top + rd.getAxisTitleTextSize(), p);
            p.setTextSize(rd.getLabelsTextSize());
        }
        p.setColor(rd.getAxesColor());
        canvas.drawLine(mArea.left, mArea.bottom, mArea.right, mArea.bottom, p);
        canvas.drawLine(mArea.left, mArea.top, mArea.left, mArea.bottom, p);
        // the series: lines, points and values
        canvas.save();
        canvas.clipRect(mArea.left - rd.getPointSize(), 0, mArea.right + rd.getPointSize(), getHeight());
        for (int s = 0; s < mDataset.getSeriesCount(); s++) {
            XYSeries series = mDataset.getSeriesAt(s);
            XYSeriesRenderer sr = rd.getSeriesRendererAt(s);
            double[] r = range(series.getScaleNumber());
            p.setColor(sr.getColor());
            p.setStrokeWidth(sr.getLineWidth());
            float lastX = 0, lastY = 0, lastLabelX = -Float.MAX_VALUE;
            for (int i = 0; i < series.getItemCount(); i++) {
                float x = toScreenX(series.getX(i), r), y = toScreenY(series.getY(i), r);
                if (i > 0) {
                    canvas.drawLine(lastX, lastY, x, y, p);
                }
                lastX = x;
                lastY = y;
            }
            p.setStrokeWidth(0);
            for (int i = 0; i < series.getItemCount(); i++) {
                float x = toScreenX(series.getX(i), r), y = toScreenY(series.getY(i), r);
                p.setColor(sr.getColor());
                p.setStyle(sr.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
                float ps = rd.getPointSize();
                // X, TRIANGLE and DIAMOND all come out as circles here, while achartengine draws
                // each of those shapes.
                if (sr.getPointStyle() == PointStyle.SQUARE) {
                    canvas.drawRect(x - ps, y - ps, x + ps, y + ps, p);
                } else if (sr.getPointStyle() != PointStyle.POINT) {
                    canvas.drawCircle(x, y, ps, p);
                }
                p.setStyle(Paint.Style.FILL);
                if (sr.isDisplayChartValues() && Math.abs(x - lastLabelX) >= sr.getDisplayChartValuesDistance()) {
                    double v = series.getY(i);
                    p.setTextSize(sr.getChartValuesTextSize());
                    p.setTextAlign(Align.CENTER);
                    canvas.drawText(v == (long) v ? String.valueOf((long) v) : String.valueOf(v), x,
                            y - sr.getChartValuesSpacing(), p);
                    lastLabelX = x;
                }
            }
        }
        canvas.restore();
    }
}
