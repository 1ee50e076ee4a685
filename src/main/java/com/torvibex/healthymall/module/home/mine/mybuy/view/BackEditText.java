/*
 * An AppCompatEditText that catches the Back key before the input method sees it. When a
 * PressBackCallBack is set, that callback runs and the key is consumed. With no callback set, Back
 * behaves as it normally does.
 */
package com.torvibex.healthymall.module.home.mine.mybuy.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * 评论输入框：获得焦点时按返回键交给 PressBackCallBack（CommentDialog 借此关闭）。
 */
public class BackEditText extends AppCompatEditText {

    private PressBackCallBack mCallBack;

    /**
     * This is the only constructor, so instances are expected to come from layout XML with
     * attributes.
     */
    public BackEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallBack(PressBackCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // It reacts only to ACTION_UP, so the callback fires once per press. The matching
        // ACTION_DOWN falls through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && mCallBack != null) {
            mCallBack.callBack();
            // Returning true consumes Back, so nothing further down the chain acts on it.
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public interface PressBackCallBack {
        void callBack();
    }
}
