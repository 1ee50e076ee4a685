/*
 * Stand-in for CircleDialog (com.mylhyl.circledialog.CircleDialog), written from this app's calls
 * only: a builder for a title/text dialog with optional positive and negative buttons. show()
 * adds it to the activity as a support DialogFragment holding an android.app.AlertDialog; a
 * button calls its listener with the button view and closes the dialog.
 */
package com.mylhyl.circledialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

public class CircleDialog {

    public static class Builder {
        private final FragmentActivity activity;
        private final Shown dialog = new Shown();

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setText(String text) {
            dialog.text = text;
            return this;
        }

        public Builder setPositive(String text, View.OnClickListener listener) {
            dialog.positive = text;
            dialog.onPositive = listener;
            return this;
        }

        public Builder setNegative(String text, View.OnClickListener listener) {
            dialog.negative = text;
            dialog.onNegative = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            dialog.canceledOnTouchOutside = cancel;
            return this;
        }

        public DialogFragment show() {
            dialog.show(activity.getSupportFragmentManager(), "CircleDialog");
            return dialog;
        }
    }

    /** The dialog on screen. */
    public static class Shown extends DialogFragment {
        String title;
        String text;
        String positive;
        String negative;
        View.OnClickListener onPositive;
        View.OnClickListener onNegative;
        boolean canceledOnTouchOutside = true;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // A platform AlertDialog is built here with its own look and buttons. The CircleDialog
            // library draws its own styled dialog instead.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(text);
            if (positive != null) builder.setPositiveButton(positive, click(onPositive));
            if (negative != null) builder.setNegativeButton(negative, click(onNegative));
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }

        private DialogInterface.OnClickListener click(final View.OnClickListener listener) {
            return new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) listener.onClick(((AlertDialog) dialog).getButton(which));
                }
            };
        }
    }
}
