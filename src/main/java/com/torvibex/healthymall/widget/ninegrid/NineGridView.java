/*
 * Lays out up to nine pictures as square cells in rows of three, with a 4dp gap between cells.
 * setAdapter rebuilds one ImageView per picture, loads its thumbnail and wires each click to the
 * adapter with that cell's position. onMeasure and onLayout derive the same cell size from the
 * width, so measured and placed sizes agree.
 */
package com.torvibex.healthymall.widget.ninegrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torvibex.healthymall.utils.imageloader.ImageLoader;
import com.torvibex.healthymall.widget.ninegrid.preview.NineGridViewClickAdapter;

import java.util.List;

/**
 * 最多九张图，每行三张的方格；点一张图交给适配器处理（打开大图预览）。
 */
public class NineGridView extends ViewGroup {

    private static final int COLUMNS = 3;
    private static final int MAX_COUNT = 9;
    /**
     * Gap in pixels, computed once from the screen density.
     */
    private final int mGap;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(final NineGridViewClickAdapter adapter) {
        // Old cells are removed first, so a second call replaces the grid rather than appending to
        // it.
        removeAllViews();
        List<ImageInfo> images = adapter.getImageInfo();
        // Only the first nine pictures get cells; a click still passes the adapter's whole list,
        // so a position indexes that full list.
        int count = Math.min(images.size(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list is read from the adapter again at click time.
                    adapter.onImageItemClick(getContext(), NineGridView.this, position, adapter.getImageInfo());
                }
            });
            addView(imageView);
            ImageLoader.getInstance().displayImage(getContext(), images.get(i).getThumbnailUrl(), imageView);
        }
    }

    /**
     * Width 1080, no padding and a 12px gap give (1080 - 24) / 3 = 352 per cell.
     */
    private int cellSize(int width) {
        return (width - getPaddingLeft() - getPaddingRight() - mGap * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        // Rounds up: four cells need two rows.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Two rows of 352 plus one 12px gap give 716, plus vertical padding; with no cells the
        // height is 0. The height spec is not consulted.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * mGap + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            // Cell 3 lands in column 0 of row 1: left is the left padding, top is the top padding
            // plus 364 when the cell is 352 and the gap 12.
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + mGap);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + mGap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
