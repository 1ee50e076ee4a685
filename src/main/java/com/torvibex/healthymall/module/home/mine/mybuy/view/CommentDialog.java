/*
 * Shows a bottom-anchored, full-width dialog where the user types a comment and hands the trimmed
 * text to a caller-supplied OnSendClickLitener. onCreate inflates the layout, binds the two views,
 * attaches listeners and then sizes the window. A TextWatcher keeps the send button's enabled
 * state and color in step with whether the input is empty. Focus on the input forces the soft
 * keyboard visible, and the input's back callback closes the dialog.
 */
package com.torvibex.healthymall.module.home.mine.mybuy.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.utils.UIUtils;

public class CommentDialog extends Dialog {



    private TextView textSend;
    private BackEditText editContent;

    private String mHint;

    /**
     * Stays null until setOnSendClickLitener is called, in which case send taps are ignored.
     */
    private OnSendClickLitener mOnSendClickLitener;

    public void setOnSendClickLitener(OnSendClickLitener onSendClickLitener) {
        mOnSendClickLitener = onSendClickLitener;
    }

    /**
     * Always applies the DarkDialog style and stores the hint for initView to apply later, during
     * onCreate.
     */
    public CommentDialog(Context context,String hint) {
        super(context, R.style.DarkDialog);
        mHint=hint;
    }

    /**
     * mHint is left null here, so the input is given a null hint.
     */
    protected CommentDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(getContext());
    }

    private void init(Context context) {
        View view = View.inflate(context, R.layout.dialog_comment, null);
        // initView must run before initListener, because the listeners are attached to editContent
        // and textSend, which initView looks up.
        initView(view);
        initListener();
        setContentView(view);
        // The width and height are set after setContentView, so the dialog spans the screen width
        // and takes only the height of its content.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        Window dialog_window = getWindow();
        dialog_window.setGravity(Gravity.BOTTOM);
        dialog_window.setAttributes(params);
    }

    private void initListener() {

        editContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Only gaining focus acts: clearing FLAG_ALT_FOCUSABLE_IM lets the window take
                // input-method focus, so the keyboard can be shown.
                if (b){
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);// 弹出软输入键盘
                }
            }
        });

        // Passing back-press handling through the input makes the dialog close even while the
        // input has focus.
        editContent.setCallBack(new BackEditText.PressBackCallBack() {
            @Override
            public void callBack() {
                dismiss();
            }
        });

        textSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed here but not in textChanged, so "  " enables the button and
                // yet sends "".
                if(mOnSendClickLitener!=null){
                    mOnSendClickLitener.onSendClick(editContent.getText().toString().trim());
                }
            }
        });
    }

    private void initView(View view) {
        editContent = view.findViewById(R.id.dialog_edit_content);
        editContent.setHint(mHint);
        editContent.addTextChangedListener(textWatcher);
        textSend = view.findViewById(R.id.dialog_text_send);
    }

    /**
     * This field initializer runs at construction, so it is already set when initView registers it
     * in onCreate.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            textChanged();
        }
    };

    private void textChanged() {
        // It only runs on an edit, so before the first keystroke the button keeps its state from
        // the layout. For example, empty input disables the button and gives it the text_spec
        // color, while "a" enables it with main_color.
        textSend.setEnabled(!(editContent.getText().length() == 0));

        if (editContent.getText().length() != 0) {
            textSend.setTextColor(UIUtils.getColor(R.color.main_color));
        }else {
            textSend.setTextColor(UIUtils.getColor(R.color.text_spec));
        }
    }

    /**
     * Receives the trimmed input each time the send button is tapped.
     */
    public interface OnSendClickLitener{
        void onSendClick(String info);
    }
}
