/*
 * Inflates the logistics list footer layout and returns it with no data bound or listeners
 * attached.
 */
package com.torvibex.healthymall.module.home.mine.view;

import android.content.Context;
import android.view.View;

import com.torvibex.healthymall.R;

/**
 * 物流列表底部footer
 */

public class LogistrFoodView {

    public static View getCustomHeaderView(Context context) {

        View headerView = View.inflate(context, R.layout.layout_logist_dibu, null);

        return headerView;
    }
}
