/*
 * Draws the QR scanning overlay using CameraManager's framing rectangle: a mask around the frame,
 * a green line sweeping down inside it, thick corner marks and a hint text below it. Each draw
 * schedules another one 100 ms later, so the line keeps moving. ViewfinderResultPointCallback
 * passes decoder points in through addPossibleResultPoint.
 */
package com.rallalor.qrcode.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.rallalor.qrcode.camera.CameraManager;
import com.rallalor.sbqcommlib.R;

import java.util.Collection;
import java.util.HashSet;

public final class QrCoreViewfinderView extends View {
	private static final int TEXT_SIZE = 16;
    private static final int TEXT_PADDING_TOP = 45;
    private static final long ANIMATION_DELAY = 100L;
    private static final int SPEEN_DISTANCE = 8;
    private static final int MIDDLE_LINE_WIDTH = 3;
    private static final int CORNER_WIDTH = 6;
    private static float density;
    private int ScreenRate;
    private int slideTop;
    private int slideBottom;
    private final Paint paint;
    private Collection<ResultPoint> possibleResultPoints;
    private final int maskColor;
    private final int frameColor;
    private boolean isFirst;
    
    
    public QrCoreViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        // Corner mark length is 36 dp in pixels, for example 72 px at density 2.
        ScreenRate = (int)(36 * density);

        paint = new Paint();
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        frameColor = resources.getColor(R.color.viewfinder_frame);
        possibleResultPoints = new HashSet<ResultPoint>(5);
    }

    @Override
    public void onDraw(Canvas canvas) {
    	Rect frame = CameraManager.get().getFramingRect();  // 获取扫描框区域
        // With no frame, nothing is drawn and no redraw is scheduled.
        if (frame == null) {
            return;
        }
        
        // On the first draw that has a frame, the line's travel is fixed 6 px inside it; later
        // changes to the frame do not move it.
        if (!isFirst) {
            isFirst = true;
            slideTop = frame.top + CORNER_WIDTH;
            slideBottom = frame.bottom - CORNER_WIDTH;
        }
        
        
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        paint.setColor(maskColor);
        
        // Four strips cover everything outside the frame: above it, to its left and right, and
        // below it. The +1 offsets leave the frame's right and bottom edge pixels unmasked.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        paint.setColor(frameColor);

        // The line moves 8 px per draw and wraps back to the top. With frame top 100 and bottom
        // 400, it travels over 106 to 394, and the first line is drawn at y 114.
        slideTop += SPEEN_DISTANCE;
        if (slideTop >= slideBottom) {
            slideTop = frame.top + 6;
        }

        paint.setColor(Color.GREEN);
        canvas.drawRect(frame.left + 1, slideTop, frame.right + 1, slideTop + 3, paint);

        // 左上角
        canvas.drawRect(frame.left - 3, frame.top - 3, frame.left +ScreenRate, frame.top + 3, paint);
        // Each corner pairs a horizontal and a vertical bar, each 6 px thick, centred on the frame
        // edge and ScreenRate long.
        canvas.drawRect(frame.left - 3, frame.top - 3, frame.left + 3, frame.top +ScreenRate, paint);
        
        // 左下角
        canvas.drawRect(frame.left - 3, frame.bottom -ScreenRate, frame.left + 3, frame.bottom + 3, paint);
        canvas.drawRect(frame.left - 3, frame.bottom - 3, frame.left +ScreenRate, frame.bottom + 3, paint);
        
        // 右上角
        canvas.drawRect(frame.right -ScreenRate, frame.top - 3, frame.right + 3, frame.top + 3, paint);
        canvas.drawRect(frame.right - 3, frame.top - 3, frame.right + 3, frame.top + ScreenRate, paint);
        // 右下角
        canvas.drawRect(frame.right - 3, frame.bottom -ScreenRate, frame.right + 3, frame.bottom + 3, paint);
        canvas.drawRect(frame.right -ScreenRate, frame.bottom - 3, frame.right + 3, frame.bottom + 3, paint);
            
        paint.setColor(Color.parseColor("#c0c0c0"));
        paint.setTextSize(TEXT_SIZE * density);
        paint.setAlpha(128);
        paint.setTypeface(Typeface.create("System", Typeface.BOLD));
        // The hint is drawn in half-transparent grey at 16 dp, left-aligned with the frame, with
        // its baseline 45 dp below the frame.
        canvas.drawText(getResources().getString(R.string.capture_tip),
                            frame.left, frame.bottom + (float)TEXT_PADDING_TOP *density, paint);
        // The delayed invalidation covers only the frame rectangle, which is where the line moves.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }

    public void drawViewfinder() {
        invalidate();
    }

    public void addPossibleResultPoint(ResultPoint point) {
        possibleResultPoints.add(point);
    }
}
