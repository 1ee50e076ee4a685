/*
 * Button styled in code with a rounded background whose colour changes for the disabled and
 * pressed states, and text that dims when disabled. Both the background and the text colour pick
 * their first matching state, so the order the entries are added in is the rule.
 */
package com.torvibex.healthymall.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * 圆角按钮，按下、不可用时换底色：可用为绿色，按下为深绿，不可用为灰色。
 */
public class StateButton extends AppCompatButton {

    public StateButton(Context context) {
        this(context, null);
    }

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float radius = 4 * context.getResources().getDisplayMetrics().density;
        // StateListDrawable uses the first entry whose states all match: disabled comes before
        // pressed so a disabled button never shows the pressed colour, and the empty state set
        // matches anything, so it must stay last.
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{-android.R.attr.state_enabled}, shape(Color.parseColor("#BDBDBD"), radius));
        background.addState(new int[]{android.R.attr.state_pressed}, shape(Color.parseColor("#1B5E20"), radius));
        background.addState(new int[]{}, shape(Color.parseColor("#2E7D32"), radius));
        setBackground(background);
        // Same first-match rule: the disabled text colour, otherwise white.
        setTextColor(new ColorStateList(new int[][]{{-android.R.attr.state_enabled}, {}},
                new int[]{Color.parseColor("#F5F5F5"), Color.WHITE}));
    }

    /**
     * Builds one plain rounded rectangle per call, so every state gets its own drawable.
     */
    private static GradientDrawable shape(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
