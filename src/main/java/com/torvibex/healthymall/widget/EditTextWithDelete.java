/*
 * An edit field that shows a clear icon at its right edge while it holds text, and empties itself
 * when that icon is tapped. A TextWatcher sets or removes the right compound drawable after each
 * edit, and onTouchEvent tests a release against that drawable's strip; clearing the text runs the
 * watcher again, which hides the icon.
 */
package com.torvibex.healthymall.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 有内容时右侧显示删除图标，点图标清空内容。
 */
public class EditTextWithDelete extends AppCompatEditText {

    private final Drawable mDeleteDrawable;

    public EditTextWithDelete(Context context) {
        this(context, null);
    }

    public EditTextWithDelete(Context context, AttributeSet attrs) {
        // Passes the platform edit-text style attribute so the field is styled like a plain
        // EditText.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditTextWithDelete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDeleteDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setDeleteIcon(s.length() > 0);
            }
        });
    }

    private void setDeleteIcon(boolean show) {
        // Compound drawables are given as left, top, right, bottom, so only the right slot changes
        // here.
        setCompoundDrawablesWithIntrinsicBounds(null, null, show ? mDeleteDrawable : null, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable; it is null while the field is empty, so taps then go
        // straight to normal editing.
        Drawable right = getCompoundDrawables()[2];
        // Only a release inside the icon's strip clears: width 600, right padding 20 and a 48px
        // icon give x >= 532. Presses there and touches elsewhere go to the usual EditText
        // handling.
        if (right != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - right.getIntrinsicWidth()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
