package com.torvibex.healthymall.slidingmenu;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A side menu behind the activity's content: attachToActivity moves the content into this view,
 * setMenu puts the menu layout behind it, toggle slides the content aside to show the menu (or
 * back to hide it), and a horizontal swipe on the content does the same.
 */
public class SlidingMenu extends FrameLayout {

	public static final int LEFT = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int SLIDING_CONTENT = 1;

	private final FrameLayout behind;
	private final FrameLayout above;
	private int touchModeAbove = TOUCHMODE_FULLSCREEN;
	private int behindOffset;
	private boolean menuShowing;
	private float downX, downY;
	private final int touchSlop;

	public SlidingMenu(Activity activity) {
		super(activity);
		touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
		behind = new FrameLayout(activity);
		behind.setVisibility(View.INVISIBLE);
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
				Gravity.LEFT));
		above = new FrameLayout(activity);
		addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** The menu comes in from the left (LEFT), the only side offered. */
	public void setMode(int mode) {
	}

	/** How much of the content stays in sight while the menu shows. */
	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		requestLayout();
	}

	/** TOUCHMODE_FULLSCREEN: a swipe anywhere on the content opens or closes the menu. */
	public void setTouchModeAbove(int mode) {
		touchModeAbove = mode;
	}

	/** SLIDING_CONTENT: the views of the activity's content move into this menu's upper layer. */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		while (content.getChildCount() > 0) {
			View child = content.getChildAt(0);
			content.removeViewAt(0);
			above.addView(child);
		}
		content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setMenu(int layoutRes) {
		behind.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutRes, behind, true);
	}

	/** Shows the menu when it is hidden and hides it when it shows. */
	public void toggle(boolean animate) {
		if (menuShowing)
			showContent(animate);
		else
			showMenu(animate);
	}

	private void showMenu(boolean animate) {
		menuShowing = true;
		behind.setVisibility(View.VISIBLE);
		slideTo(getWidth() - behindOffset, animate);
	}

	private void showContent(boolean animate) {
		menuShowing = false;
		behind.setVisibility(View.INVISIBLE);
		slideTo(0, animate);
	}

	private void slideTo(float x, boolean animate) {
		if (animate)
			above.animate().translationX(x).setDuration(250).start();
		else
			above.setTranslationX(x);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		behind.getLayoutParams().width = Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - behindOffset);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (menuShowing)
			above.setTranslationX(behind.getMeasuredWidth());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (touchModeAbove != TOUCHMODE_FULLSCREEN)
			return false;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			// a horizontal swipe to the right opens, to the left closes
			return Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)
					&& (dx > 0) != menuShowing;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float dx = ev.getX() - downX;
		// a tap on the content closes a showing menu; opening takes a horizontal swipe to the right
		if (ev.getAction() == MotionEvent.ACTION_UP && (dx > 0) != menuShowing
				&& (menuShowing || dx > touchSlop && dx > Math.abs(ev.getY() - downY)))
			toggle(true);
		return true;
	}
}
