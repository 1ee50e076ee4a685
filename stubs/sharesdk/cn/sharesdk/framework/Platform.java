// Stand-in for ShareSDK (cn.sharesdk), written for this project: a share target. There is no share service
// in this build, so share() does not share: it reports onError to the listener (on the main thread)
// with the reason.
package cn.sharesdk.framework;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public abstract class Platform {

    public static final int ACTION_SHARE = 9;

    public static class ShareParams {

        public String text;
        private Bitmap imageData;

        public void setText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }
    }

    private final Context mContext;
    private PlatformActionListener mListener;

    protected Platform(Context context) {
        mContext = context;
    }

    public abstract String getName();

    public Context getContext() {
        return mContext;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public void share(ShareParams params) {
        final PlatformActionListener listener = mListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(Platform.this, ACTION_SHARE,
                        new UnsupportedOperationException(getName() + ": no share service in this build"));
            }
        });
    }
}
