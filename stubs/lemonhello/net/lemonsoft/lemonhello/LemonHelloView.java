/*
 * Stand-in for LemonHello's net.lemonsoft.lemonhello.LemonHelloView: shows one LemonHelloInfo as
 * a dialog (title, content, a row of action buttons). A button calls its action's delegate; the
 * dialog stays until hide() is called, as the delegates do.
 */
package net.lemonsoft.lemonhello;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LemonHelloView {

    private final Dialog dialog;

    LemonHelloView(Context context, final LemonHelloInfo info) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(40, 32, 40, 16);
        TextView title = new TextView(context);
        title.setText(info.title);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        box.addView(title);
        TextView content = new TextView(context);
        content.setText(info.content);
        content.setGravity(Gravity.CENTER);
        content.setPadding(0, 16, 0, 16);
        box.addView(content);
        LinearLayout buttons = new LinearLayout(context);
        for (final LemonHelloAction action : info.actions) {
            Button button = new Button(context);
            button.setText(action.title);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (action.delegate != null) action.delegate.onClick(LemonHelloView.this, info, action);
                }
            });
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        box.addView(buttons);
        dialog.setContentView(box);
    }

    void show() {
        dialog.show();
    }

    public void hide() {
        dialog.dismiss();
    }
}
