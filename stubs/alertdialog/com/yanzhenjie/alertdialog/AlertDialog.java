/*
 * Stand-in for yanzhenjie AlertDialog (com.yanzhenjie.alertdialog.AlertDialog), written from this
 * app's calls only: newBuilder(context) with title, message and two buttons, shown as an
 * android.app.AlertDialog.
 */
package com.yanzhenjie.alertdialog;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Each Builder call passes straight to a platform android.app.AlertDialog.Builder, and show()
 * builds, shows and returns that platform dialog.
 */
public class AlertDialog {

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final android.app.AlertDialog.Builder builder;

        Builder(Context context) {
            builder = new android.app.AlertDialog.Builder(context);
        }

        public Builder setTitle(int titleId) {
            builder.setTitle(titleId);
            return this;
        }

        public Builder setMessage(int messageId) {
            builder.setMessage(messageId);
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(textId, listener);
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(textId, listener);
            return this;
        }

        public android.app.AlertDialog show() {
            return builder.show();
        }
    }
}
