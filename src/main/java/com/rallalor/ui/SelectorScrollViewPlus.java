/*
 * A vertical picker in which the ScrollView holds one LinearLayout of TextViews, each a fifth of
 * the view's height, so five rows show at once and the middle row is the selection. setItems pads
 * the data with two blank entries at each end so the first and last real items can reach the
 * middle row. Rows are built by initializeView, which onGlobalLayout calls once a height is known.
 * refreshView restyles rows while scrolling; after a touch ends, eventAction polls until scrolling
 * stops, snaps to the nearest row and reports it through EventXSelectorScrollView. iPosition
 * indexes the padded list, and public positions subtract 2.
 */
package com.rallalor.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

public class SelectorScrollViewPlus extends ScrollView implements ViewTreeObserver.OnGlobalLayoutListener{
	/**
	 * Delay in milliseconds between checks of whether the scroll offset has settled.
	 */
	private final int TOUCH_TIMEOUT = 50;
	/**
	 * itemHeight is a fifth of the view height, set in onSizeChanged and onGlobalLayout; initialY
	 * is the scroll offset recorded at the last settle check.
	 */
	private int itemHeight, initialY;
	private LinearLayout views;
	LinkedList<BaseXSelectorData> listItems = new LinkedList<BaseXSelectorData>();
	private EventXSelectorScrollView mEventXSelectorScrollView;
	/**
	 * Index of the selected row in the padded listItems; 2 is the first real item.
	 */
	private int iPosition = 2;
	
	/**
	 * 选择器列表数据对象，如果有其他需要扩展的信息，将其继承开
	 */
	public static class BaseXSelectorData {
		/**
		 * The no-argument constructor leaves name empty, which marks padding rows, and sendEvent
		 * skips rows with an empty name.
		 */
		public String name = "-";
		
		public BaseXSelectorData(){
			name = "";
		}
		
		public BaseXSelectorData(String name){
			this.name = name;
		}
	}
	

	public SelectorScrollViewPlus(Context context) {
		super(context);
		initialize();
	}

	public SelectorScrollViewPlus(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	public SelectorScrollViewPlus(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initialize();
	}

	private void initialize() {
		setVerticalScrollBarEnabled(false);
		ViewTreeObserver vto = getViewTreeObserver();
		vto.addOnGlobalLayoutListener(this);
		views = new LinearLayout(getContext());
		views.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		views.setBackgroundColor(Color.TRANSPARENT);
		views.setGravity(Gravity.CENTER_HORIZONTAL);
		views.setOrientation(LinearLayout.VERTICAL);
		addView(views);
	}
	
	/**
	 * Returns with an empty container when there is no data or itemHeight is still 0. A true falsh
	 * schedules eventAction so the starting row is reported as a selection.
	 */
	public synchronized void initializeView(boolean falsh) {
		views.removeAllViewsInLayout();
		scrollTo(0, 0);
		if(listItems.isEmpty() || itemHeight == 0)return;
		for (int location = 0; location < listItems.size(); location++) {
			createView(location, listItems.get(location));
		}
		refreshView(0);
		if(falsh)postDelayed(eventAction, TOUCH_TIMEOUT);
	}
	
	private void createView(int location, BaseXSelectorData data) {
		// An existing row at this index only has its text replaced. A new row gets a fixed height
		// equal to the current itemHeight.
		TextView v = (TextView) views.getChildAt(location);
		if(v == null){
			v = new TextView(getContext());
			v.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, itemHeight));
			v.setSingleLine(true);
		    v.setText(data.name);
		    v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		    v.setBackgroundColor(Color.TRANSPARENT);
			v.setGravity(Gravity.CENTER);
			views.addView(v);
		}else{
			v.setText(data.name);
		}
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (t != oldt) {
			if (!listItems.isEmpty())
				refreshView(t);
		}
	}

	/**
	 * Restyles the five rows around the one in the middle slot for scroll offset y; rows outside
	 * that window keep their last style.
	 */
	private void refreshView(int y) {
		int i = y / (itemHeight + 2);
		int remainder = y % itemHeight;
		int divided = y / itemHeight;
		// With itemHeight 100 and y 250, the remainder 50 is not over half, so i = 2 + 2 = 4. At y
		// 260 the remainder 60 gives i = 2 + 3 = 5.
		if (remainder > 0 && remainder > itemHeight / 2) {
			i = divided + 3;
		} else {
			i = divided + 2;
		}
		TextView v;
		for (int i1 = i - 2; i1 <= i + 2; i1++) {
			if (i1 >= views.getChildCount()) 
				break;
			v = (TextView) views.getChildAt(i1);
			if (v == null) 
				break;
			
			if (i == i1) {
				v.setTextColor(Color.parseColor("#0288ce"));
				v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
				v.setAlpha(1.0f);
			} else if (i != i1 - 1 && i != i1 + 1) {
				if (i == i1 - 2 || i == i1 + 2) {
					v.setTextColor(Color.parseColor("#bbbbbb"));
					v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
					v.setAlpha(0.6f);
				}
			} else {
				v.setTextColor(Color.parseColor("#bbbbbb"));
				v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				v.setAlpha(0.8f);
			}
		}
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		setBackgroundDrawable(w, h);
		// Each row is a fifth of the height, giving five visible rows. The background drawable
		// reads itemHeight at draw time, so it uses this new value.
		itemHeight = h / 5;
	}
	
	@Override
	public void fling(int velocityY) {
		// Fling velocity is cut to a third, which shortens how far the list travels.
		super.fling(velocityY / 3);
	}
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// On release, the offset is recorded and the settle check restarts. Pending checks are
		// removed first so only one chain of polls runs.
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			if (listItems.isEmpty() == false) {
				initialY = getScrollY();
				removeCallbacks(eventAction);
				postDelayed(eventAction, TOUCH_TIMEOUT);
			}
		}
		return super.onTouchEvent(ev);
	}
	
	private Runnable eventAction = new Runnable() {	
		@Override
		public void run() {
			// No change since the last check means scrolling has stopped, and the view snaps to
			// the nearest row. With itemHeight 100 and initialY 260, the remainder 60 is over
			// half, so it scrolls to 300 and selects padded index 2 + 2 + 1 = 5, which is real
			// item 3.
			if (initialY - getScrollY() == 0) {
				final int remainder = initialY % itemHeight;
				final int divided = initialY / itemHeight;
				if (remainder == 0) {
					iPosition = divided + 2;
					sendEvent();
				} else {
					if (remainder > itemHeight / 2) {													
						post(new Runnable() {	
							@Override
							public void run() {
								smoothScrollTo(0, initialY - remainder + itemHeight);
								iPosition = divided + 2 + 1;
								sendEvent();
							}
						});
					}	
					else{
						post(new Runnable() {	
							@Override
							public void run() {
								smoothScrollTo(0, initialY - remainder);
								iPosition = divided + 2;
								sendEvent();
							}
						});		
					}				
				}
			} else {
				// Still moving, so take a new snapshot and check again after TOUCH_TIMEOUT.
				initialY = getScrollY();
				postDelayed(eventAction, TOUCH_TIMEOUT); 
			}
		}
	};
	
	private void sendEvent() {
		// Reports only when a listener is set, the index lies inside the padded list, and the row
		// is not blank. The position passed out is an index into the caller's list.
		if (mEventXSelectorScrollView != null 
				&& iPosition < listItems.size()
				    && !"".equals(listItems.get(iPosition).name)) {
			mEventXSelectorScrollView.evSelected(views.getChildAt(iPosition), iPosition - 2, listItems.get(iPosition));
		}
	}
	
	/**
	 * 设定选择器列表数据，列表前后各补两个空项
	 */
	public void setItems(List<BaseXSelectorData> list, boolean falsh) {
		// This only stores the data; initializeView has to run afterwards to rebuild the rows.
		listItems.clear();
		listItems.addAll(list);
		for (int i = 0; i < 2; i++) {
			listItems.addFirst(new BaseXSelectorData());
			listItems.addLast(new BaseXSelectorData());
		}
	}
	
	/**
	 * 滚动到选定列表中的点
	 * @param position 坐标
	 */
	public void setSeletion(final int position){
		// The offset position * itemHeight puts the item in the middle row, because two padding
		// rows fill the top. itemHeight is read when the posted runnable runs, and no selection
		// event is sent.
		iPosition = position + 2;
		post(new Runnable() {
            @Override
            public void run() {
            	smoothScrollTo(0, position * itemHeight);
            }
        });
	}
	
	/**
	 * 判断列表是否为空
	 */
	public boolean isEmpty(){
		// Four entries are padding, so a list with no real items has size 4; before setItems the
		// size is 0.
		return listItems.size() <= 4;
	}
	
	/**
	 * 获取当前选定项的名称
	 * @return 选定项的名称
	 */
	public String getSeletedItem(){
	    // With no items set, listItems is empty and get throws.
	    return listItems.get(iPosition).name;
	}
	
	public int getSeletedPosition(){
		return iPosition - 2;
	}
	
	public interface EventXSelectorScrollView{
		void evSelected(View view, int positon, BaseXSelectorData data);
	}
	
	public void setEvent(EventXSelectorScrollView evnt){
		mEventXSelectorScrollView = evnt;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
        // The listener stays registered until a nonzero height is seen, and each call rebuilds the
        // rows without reporting a selection.
        if (getMeasuredHeight() != 0) {
        	getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
		itemHeight = getMeasuredHeight() / 5;
		initializeView(false);
	}
	
	@SuppressWarnings("deprecation")
	public void setBackgroundDrawable(final int w, final int h) {
		final Paint paint = new Paint();
		paint.setColor(Color.parseColor("#ff9b9b9b"));		
		paint.setStrokeWidth(1);
		
		Drawable background = new Drawable() {	
			@Override
			public void setColorFilter(ColorFilter cf) {
			}
			
			@Override
			public void setAlpha(int alpha) {
			}
			
			@Override
			public void draw(Canvas canvas) {
				// Two separator lines frame the middle row. With h 500 and itemHeight 100, they
				// sit at y 199 (one pixel above 2/5 of the height) and y 302.
				canvas.drawLine(0, h * 2 / 5 - 1, w, h * 2 / 5 - 1, paint);
				canvas.drawLine(0, h * 2 / 5 + itemHeight + 2, w, h * 2 / 5 + itemHeight + 2, paint);
			}
			
			@Override
			public int getOpacity() {
				return 0;
			}
		};
        
        setBackgroundDrawable(background);
	}
}
