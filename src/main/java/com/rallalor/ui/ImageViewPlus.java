/*
 * An ImageView that can clip its drawing to a rounded rectangle, overlay a circular percentage
 * indicator while progress differs from max, and load images either from a local file path with
 * downsampling or, for network URLs, through an ImageSource that calls back into
 * evImageViewUpdate. onMeasure records the last nonzero measured size, and setImageSource(uri,
 * res) uses it as the decode bounds. The progress overlay is skipped until setSupportProgress
 * creates the paint. Network loading does nothing until enableDownload creates the ImageSource.
 */
package com.rallalor.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.rallalor.util.ImageSource;

import java.util.Map;

public class ImageViewPlus extends ImageView implements ImageSource.EventImageSource {
	/**
	 * Decode bounds used by setImageSource(uri, res). They stay at 128 until onMeasure gives a
	 * nonzero size.
	 */
	private int widthMeasureSpec = 128;
	private int heightMeasureSpec = 128;
	/**
	 * Reused by onDraw on each frame and rebuilt from the current view size whenever rf is
	 * nonzero.
	 */
	private Path clip = new Path();
	private RectF rectF = new RectF(0, 0, 0, 0);
	/**
	 * Corner radius set by setBound; zero turns clipping off in onDraw.
	 */
	private float rf = 0;
	//Progress
    private Paint paint = null;  
    private float roundWidth;
    private int cricleClor;
    private int textColor;
    private int cricleProgressColor;
    /**
     * Both max and progress start at 0, and setSupportProgress sets both to 100, so the overlay
     * stays hidden until setProgress moves progress away from max.
     */
    private int max = 0;
    private int progress;
    private RectF rect = null;
	//Net Loader
	private ImageSource mImageSource;
	
	public ImageViewPlus(Context context) {
		super(context);
        initialize();
	}
	
	public ImageViewPlus(Context context, AttributeSet attrs) {
		super(context, attrs);
        initialize();
	}
	
	public ImageViewPlus(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        initialize();
	}

    private void initialize() {
		rf = 0;
    }
	
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A zero size is ignored, so the previous bound, or the 128 default, remains for decoding.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //Save Origin measure width
        if(MeasureSpec.getSize(widthMeasureSpec) != 0)this.widthMeasureSpec = MeasureSpec.getSize(widthMeasureSpec);
        //Save Origin measure height
        if(MeasureSpec.getSize(heightMeasureSpec) != 0)this.heightMeasureSpec = MeasureSpec.getSize(heightMeasureSpec);
    }
	
	/**
	 * 开启载入进度条功能
	 * @param cricleClor 进度条颜色
	 * @param cricleProgressColor 进度条弧形颜色
	 * @param textColor 进度提示文字颜色
	 * @param textSize 文字大小
	 * @param roundWidth 边框宽度
	 */
    public void setSupportProgress(int cricleClor, int cricleProgressColor, int textColor, float textSize, float roundWidth) {
		//init
        setMinimumHeight(96);
        setMinimumWidth(96);
        paint = new Paint();
        max = 100;
        // Setting progress equal to max keeps the overlay hidden until setProgress lowers it.
        progress = 100;
        //paint setting
        this.roundWidth=roundWidth;
        this.cricleClor = cricleClor;
        this.textColor = textColor;
        this.cricleProgressColor = cricleProgressColor;
        paint.setTextSize(textSize);
        //Circle
        rect = new RectF(0,0,0,0);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        // The clip is set before super.onDraw so the image is drawn inside the rounded rectangle;
        // the overlay drawn afterwards is clipped too.
        if (rf != 0) {
			rectF.set(0, 0, getWidth(), getHeight());
			clip.reset();
			clip.addRoundRect(rectF, rf, rf, Path.Direction.CW);
			canvas.clipPath(clip);
        }
        super.onDraw(canvas); 
        if (paint != null &&  progress != max) {
            //Draw BackGround
            paint.setColor(cricleClor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(roundWidth);
            paint.setAntiAlias(true);  ///Drawing with anti-aliasing mode
            int center = getWidth()/2; 
            // With width 96 and roundWidth 6, center is 48 and radius is (int)(48 - 3) * 2 / 3 =
            // 30. The circle is centred at (center, center), so the width is used for both axes.
            int radius = (int) (center - roundWidth/2) * 2 / 3;
            canvas.drawCircle(center, center, radius, paint);
	        //Draw text center
            paint.setStrokeWidth(0);
            paint.setColor(textColor);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            // For progress 37 of max 200 this gives (int)(0.185 * 100) = 18, drawn as "18%"; a
            // result of 0 draws no text.
            int percent = (int)((float)progress/(float)max*100);
            float textWidth = paint.measureText(percent + "%");
            if(percent != 0)canvas.drawText(percent + "%", center - textWidth / 2, center + paint.getTextSize() / 2, paint);
	        //Rect
            paint.setStrokeWidth(roundWidth);   
            paint.setColor(cricleProgressColor);
            paint.setStyle(Paint.Style.STROKE);
            rect.set(center - radius, center - radius, center + radius, center + radius);
            // The sweep uses integer math: 37 * 360 / 200 = 66 degrees. It starts at 0 degrees
            // (three o'clock) and runs clockwise.
            canvas.drawArc(rect, 0, progress * 360 / max, false, paint); 
        }
    }
    
    public int getMax() {
		return max;
    }
    
    /**
     * A zero argument leaves max unchanged.
     */
    public void setMax(int max) {
		if(max < 0){
			this.max = 0;
		}
		if(max != 0){
			this.max = max;
		}
    }
    
    public int getProgress() {
		return progress;
    }
    
    /**
     * The value is first raised to 0 if negative, then lowered to max if above it. postInvalidate
     * lets this be called off the UI thread, and onDraw hides the overlay once progress equals
     * max.
     */
    public void setProgress(int progress) {
		if(progress < 0){
			progress = 0;
		}
		if(progress > max){
			progress = max;
		}
		if(progress <= max){
			this.progress = progress;
			postInvalidate();
		}
    }
    
    /**
     * rf is used as both the x and y corner radius in pixels, and it takes effect the next time
     * the view draws.
     */
    public void setBound(float rf) {
    	this.rf = rf;
    }
    
    /**
     * Must run before setImageSource for network URLs to load anything. The header map is passed
     * to the ImageSource through setHeader.
     */
    public void enableDownload(Map<String, String> header) {
		mImageSource = new ImageSource(this, getContext());
		mImageSource.setHeader(header);
	}
	
	public void setImageSource(String uri, int res) {
		// Before the first measure with a nonzero size, the file is scaled against 128 by 128.
		setImageSource(uri, heightMeasureSpec, widthMeasureSpec, res);
	}
	
	public void setImageSource(String uri, int maxh, int maxw, int res) {
		// Network URLs go to ImageSource together with the fallback res and are dropped when
		// enableDownload has not been called. Any other string is decoded as a file path.
		if (URLUtil.isNetworkUrl(uri)) {
			if (mImageSource != null) {
				mImageSource.refresh(this, uri, res);
			}
		} else {
			Bitmap bmp;
			BitmapFactory.Options options = new BitmapFactory.Options();
			BitmapFactory.Options ops = new BitmapFactory.Options();
			// This first pass only fills ops.outWidth and ops.outHeight; no pixels are decoded.
			ops.inJustDecodeBounds = true;
			options.inPurgeable = true;
			options.inInputShareable = true;
			bmp = BitmapFactory.decodeFile(uri, ops);          
			
			// The branches pick the smaller of the two ratios. For a 2000 by 1500 file with maxw
			// 400 and maxh 500, size_w is 5 and size_h is 3, so inSampleSize is 3. BitmapFactory
			// rounds that down to a power of two, and values of 1 or less mean no sampling.
			int size_h = ops.outHeight / maxh;
			int size_w = ops.outWidth / maxw;
			if (size_h > size_w) {
				ops.inSampleSize = size_w;
			} else if (size_h == 0 || size_w == 0) {
				ops.inSampleSize = 1;
			} else {
				ops.inSampleSize = size_h;
			}
			ops.inJustDecodeBounds = false;
			bmp = BitmapFactory.decodeFile(uri, ops);
	
			// decodeFile returns null for a missing or undecodable file, and the resource res is
			// shown instead.
			if (bmp == null) {
				setImageResource(res);
			} else {
				super.setImageBitmap(bmp);
			}
		}
	}

	/**
	 * This is the ImageSource listener callback, since enableDownload passes this view as the
	 * listener. It sets the bitmap on whichever view is passed in.
	 */
	@Override
	public void evImageViewUpdate(ImageView imageView, String uri, Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
	}
}
