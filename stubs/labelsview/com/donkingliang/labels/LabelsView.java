/*
 * Stand-in for LabelsView 1.x (com.donkingliang.labels.LabelsView, String labels), written from
 * this app's calls only: a layout that lines up one TextView per label, wrapping to new lines.
 * With select type SINGLE (or MULTI) a click selects/unselects the label (SINGLE unselects the
 * others), reporting each change to OnLabelSelectChangeListener before OnLabelClickListener hears
 * the click; a label made non-clickable takes no clicks. The default type is NONE, where nothing is
 * selected; the XML attribute app:selectType (an enum attr the app declares) sets it.
 */
package com.donkingliang.labels;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class LabelsView extends ViewGroup {

    public enum SelectType {
        NONE(1), SINGLE(2), MULTI(3);

        final int value;

        SelectType(int value) {
            this.value = value;
        }
    }

    public interface OnLabelClickListener {
        void onLabelClick(View label, String labelText, int position);
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(View label, String labelText, boolean isSelect, int position);
    }

    /**
     * Spacing, colours and label padding are fixed here; the library takes them from its style
     * attributes, such as word and line margins and label background, which this view does not
     * read.
     */
    private static final int SPACING = 20;
    private static final int COLOR_NORMAL = 0xFFEEEEEE;
    private static final int COLOR_SELECTED = 0xFFFFB74D;

    private SelectType selectType = SelectType.NONE;
    private OnLabelClickListener onLabelClickListener;
    private OnLabelSelectChangeListener onLabelSelectChangeListener;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The library reads selectType from its own declared attributes; here an attr named
        // selectType is looked up by name in the app's package, and if none is found the type
        // stays NONE.
        int attr = getResources().getIdentifier("selectType", "attr", context.getPackageName());
        if (attrs != null && attr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            int value = a.getInt(0, SelectType.NONE.value);
            a.recycle();
            for (SelectType type : SelectType.values()) {
                if (type.value == value) selectType = type;
            }
        }
    }

    public void setLabels(List<String> labels) {
        removeAllViews();
        for (int i = 0; i < labels.size(); i++) {
            final TextView label = new TextView(getContext());
            final String text = labels.get(i);
            final int position = i;
            label.setText(text);
            label.setTextColor(Color.BLACK);
            label.setPadding(24, 10, 24, 10);
            label.setBackgroundColor(COLOR_NORMAL);
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!v.isClickable()) return;
                    if (selectType != SelectType.NONE) {
                        if (selectType == SelectType.SINGLE && !v.isSelected()) clearSelect();
                        setLabelSelect(v, !v.isSelected());
                    }
                    if (onLabelClickListener != null) onLabelClickListener.onLabelClick(v, text, position);
                }
            });
            addView(label);
        }
    }

    public void setSelects(int... positions) {
        if (selectType == SelectType.NONE) return;
        if (selectType == SelectType.SINGLE) clearSelect();
        for (int position : positions) {
            if (position < getChildCount()) {
                setLabelSelect(getChildAt(position), true);
                if (selectType == SelectType.SINGLE) break;
            }
        }
    }

    public void setSelectType(SelectType type) {
        if (selectType != type) {
            selectType = type;
            clearSelect();
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        onLabelClickListener = listener;
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        onLabelSelectChangeListener = listener;
    }

    private void clearSelect() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) setLabelSelect(getChildAt(i), false);
        }
    }

    private void setLabelSelect(View label, boolean select) {
        if (label.isSelected() == select) return;
        label.setSelected(select);
        label.setBackgroundColor(select ? COLOR_SELECTED : COLOR_NORMAL);
        if (onLabelSelectChangeListener != null) {
            onLabelSelectChangeListener.onLabelSelectChange(label, ((TextView) label).getText().toString(), select, indexOfChild(label));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) maxWidth = Integer.MAX_VALUE;
        int x = 0, lineHeight = 0, height = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                height += lineHeight + SPACING;
                x = 0;
                lineHeight = 0;
            }
            x += w + SPACING;
            lineHeight = Math.max(lineHeight, h);
            widest = Math.max(widest, x - SPACING);
        }
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                y += lineHeight + SPACING;
                x = getPaddingLeft();
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + SPACING;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
