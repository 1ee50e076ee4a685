/*
 * Wraps a PopupWindow around a layout inflated from a resource id, sized to its content and
 * dismissible by an outside touch and, optionally, by the back key. The shorter constructors fill
 * in no animation, the background color 0x20000000 and no key listener. The show methods toggle:
 * calling one while the popup is showing with disshow true dismisses it instead.
 */
package com.rallalor.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

@SuppressLint("ViewConstructor")
public class WidgetPopupWindow extends PopupWindow implements View.OnKeyListener {
    public WidgetPopupWindow(Context context, int resource) {
        this(context, resource, 0, 0x20000000, false);
    }

    public WidgetPopupWindow(Context context, int resource, int animation) {
        this(context, resource, animation, 0x20000000, false);
    }

    public WidgetPopupWindow(Context context, int resource, int animation, int color) {
        this(context, resource, animation, color, false);
    }

    public WidgetPopupWindow(Context context, int resource, int animation, int color, boolean listener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(resource, null);
        setContentView(contentView);
        setWidth(LayoutParams.WRAP_CONTENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        // An animation of 0 keeps the platform's default animation style.
        if (animation != 0)
            setAnimationStyle(animation);
        setBackgroundDrawable(new ColorDrawable(color));
        setOutsideTouchable(true);
        setFocusable(true);
        // Key events reach contentView only if it can hold focus, so it is made focusable in both
        // modes before the listener is attached.
        if (listener) {
            contentView.setFocusable(true);
            contentView.setFocusableInTouchMode(true);
            contentView.setOnKeyListener(this);
        }
    }

    public void show(View view) {
        show(view, 0, 0, 0, true);
    }

    public void show(View view, int gravity, int x, int y) {
        show(view, gravity, x, y, true);
    }

    public void show(View view, int gravity, int x, int y, boolean disshow) {
        if (isShowing() && disshow) {
            this.dismiss();
        }
        else {
            // Gravity 0 anchors the popup below view, shifted by x and y; any other gravity places
            // it in view's window at that gravity and offset.
            if (gravity == 0) {
                showAsDropDown(view, x, y);
            }
            else {
                showAtLocation(view, gravity, x, y);
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean result = false;
        // Back dismisses the popup and consumes the event; other keys return false and pass on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            result = true;
        }
        return result;
    }
}
