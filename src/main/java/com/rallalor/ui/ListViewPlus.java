/*
 * Turns a ListView into a list with a pull-down refresh header and a footer that loads more rows
 * when pulled up or tapped. Its rows are one shared list of string-keyed maps. Rows arrive from a
 * background HTTP fetch or from a caller-supplied list, and any change is posted to a Handler. The
 * Handler notifies the adapter, updates the footer hint and calls the registered
 * EventXListViewPlus listener. Touch handling resizes the inner header and footer views, Scroller
 * animations in computeScroll collapse them again, and onScroll records the visible position used
 * by both paths. setAdapter, with a BaseAdapter, and setXListViewListener must be called before
 * the first data message is handled, because the Handler uses both without null checks.
 */
package com.rallalor.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.rallalor.sbqcommlib.R;
import com.rallalor.util.ConnectHTTP;
import com.rallalor.util.StoreHelper;
import com.rallalor.util.TrackUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListViewPlus extends ListView implements AbsListView.OnScrollListener {

	private final String TAG = ListViewPlus.class.getSimpleName();

	/**
	 * Finger movement is divided by this before it resizes the header or footer; for example a 90
	 * px drag changes them by 50 px.
	 */
	private final static float OFFSET_RADIO = 1.8f;

	/**
	 * Threshold in pixels for classifying a swipe on release, and the minimum per-event vertical
	 * move that grows the header.
	 */
	private final static float MIN_SENSITIVITY = 35f;

	/**
	 * Duration passed to Scroller.startScroll when the header or footer collapses back.
	 */
	private final static int SCROLL_DURATION = 400;

	/**
	 * Message codes understood by _handler.
	 */
	private final int MSG_LIST_READY = 2;
	private final int MSG_LIST_FAILED = 3;
	private final int MSG_LIST_FOOTER = 4;
	private final int MSG_LIST_CHANGE_HEADER = 5;

	private final int MSG_LIST_TOUCH = 6;
	private final int MSG_LIST_REFALSH = 7;
	private final int MSG_LIST_DATA = 8;

	/**
	 * Direction codes sent with MSG_LIST_TOUCH; onTouchEvent uses 0 for a gesture that matched
	 * none of them, and posts nothing in that case.
	 */
	private final int MOVE_UP = -1;
	private final int MOVE_DOWN = -2;
	private final int MOVE_LEFT = 1;
	private final int MOVE_RIGHT = 2;
	/**
	 * Passed as the timeout argument to ConnectHTTP.methodJSONData.
	 */
	private final int LOAD_DATA_TIMEOUT = 8000;

	/**
	 * Footer bottom margin, in pixels, that must be exceeded before releasing the finger starts a
	 * load-more.
	 */
	private final static int PULL_LOAD_MORE_DELTA = 35;

	/**
	 * Page index for the list-based setDataSource: reset to 0 on a refresh, advanced by one on
	 * every other call.
	 */
	private int _page = 0;
	private XListViewFooter mXListViewFooter = null;
	private XListViewHeader mXListViewHeader = null;
	private ListAdapter mListAdapter = null;

	/**
	 * -1 means no previous Y is recorded; _MoveX and _MoveY hold the ACTION_DOWN position used to
	 * classify the swipe.
	 */
	private float _LastY = -1;
	private float _MoveY = -1;
	private float _MoveX = -1;
	/**
	 * Animates either the header height or the footer margin back to 0; the footer's isHeader flag
	 * tells computeScroll which one.
	 */
	private Scroller mScroller = null;

	/**
	 * The list is final, so getItemData() always hands out this same live instance.
	 */
	private final List<Map<String, Object>> _listMapData = new ArrayList<>();
	private EventXListViewPlus mXListViewPlus = null;

	/**
	 * Filled by onScroll with the first visible position and the total row count; they stay -1
	 * until the first onScroll.
	 */
	private int _itemIndex = -1;
	private int _itemCount = -1;

	/**
	 * Set after a CHANGE_HEADER message is posted on scroll idle, so it is posted only once; a
	 * vertical release at the top clears it.
	 */
	private boolean _itemLock = false;

	public ListViewPlus(Context context) {
		super(context);
		initializeContext(context);
	}

	public ListViewPlus(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initializeContext(context);
	}

	public ListViewPlus(Context context, AttributeSet attrs) {
		super(context, attrs);
		initializeContext(context);
	}

	/**
	 * Callbacks run on _handler's thread.
	 */
	public interface EventXListViewPlus {

		/**
		 * Parses the fetched string into the list; returning true triggers notifyDataSetChanged.
		 */
		boolean evXListViewPlusAnalyze(String strJSON,
				List<Map<String, Object>> lMapData);

		/**
		 * Gets the rows collected by the list-based setDataSource; true posts READY, false posts
		 * FAILED.
		 */
		boolean evXListViewPlusCollections(List<Map<String, Object>> lMapData);

		void evXListViewPlusStatus(boolean success);

		void evXListViewPlusLoadMore();

		void evXListViewPlusRefalsh(boolean st);

		void evXListViewPlusTouch(int direction);
	}

	/**
	 * Built without a Looper argument, so it binds to the looper of the thread that creates the
	 * view. The worker thread in setDataSource reaches the listener and the adapter only through
	 * messages to it.
	 */
	@SuppressLint("HandlerLeak")
	Handler _handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_LIST_READY:// list is ready
				((BaseAdapter) mListAdapter).notifyDataSetChanged();
				mXListViewPlus.evXListViewPlusStatus(true);
				// The footer shows the "none" hint when there are at most 7 rows, or when the
				// first visible row is within 7 of the end. For example, with _itemCount 20 and
				// _itemIndex 13, 13 >= 13, so the hint is set. The count includes the header and
				// footer rows.
				if (_itemCount <= 7 || (_itemIndex >= _itemCount - 7))
					setHint(2);
				stopLoadMore();
				break;
			case MSG_LIST_FAILED:
				mXListViewPlus.evXListViewPlusStatus(false);
				((BaseAdapter) mListAdapter).notifyDataSetInvalidated();
				// Storage not ready selects the sdcard hint; otherwise the empty hint.
				if (!StoreHelper.isReady())
					setHint(0);
				else
					setHint(1);
				stopLoadMore();
				break;
			case MSG_LIST_DATA:

				// msg.obj is the body string posted by the network setDataSource; the listener
				// writes parsed rows straight into _listMapData.
				if (mXListViewPlus.evXListViewPlusAnalyze((String) msg.obj,_listMapData))
					((BaseAdapter) mListAdapter).notifyDataSetChanged();
				mXListViewPlus.evXListViewPlusStatus(true);
				if (_itemCount <= 7 || (_itemIndex >= _itemCount - 7))
					setHint(2);
				stopLoadMore();
				break;
			case MSG_LIST_FOOTER:
				mXListViewPlus.evXListViewPlusLoadMore();
				stopLoadMore();
				break;
			case MSG_LIST_REFALSH:// Reflash
				// The touch path sends this with sendEmptyMessage, whose arg1 is 0, so the
				// listener receives false from it.
				mXListViewPlus.evXListViewPlusRefalsh(msg.arg1 != 0);
				stopLoadMore();
				break;
			case MSG_LIST_CHANGE_HEADER:
				break;
			case MSG_LIST_TOUCH:// touch
				mXListViewPlus.evXListViewPlusTouch(msg.arg1);
				Log.d(TAG, "touch |" + String.valueOf(msg.arg1));
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Every case uses footer state 3 (STATE_OTHER), which shows the given string resource: 0 is
	 * sdcard, 1 is empty and anything else is none.
	 */
	private void setHint(int index) {
		switch (index) {
		case 0:
			mXListViewFooter.setHintState(3, R.string.xlv_footer_hint_sdcard);
			break;
		case 1:
			mXListViewFooter.setHintState(3, R.string.xlv_footer_hint_empty);
			break;
		default:
			mXListViewFooter.setHintState(3, R.string.xlv_footer_hint_none);
			break;
		}
	}

	public LinearLayout getListViewHeader() {
		return mXListViewHeader;
	}

	/**
	 * The adapter refresh and the footer reset happen 100 ms later through READY, not at once.
	 */
	public void flash(boolean clear) {
		if (clear) {
			_listMapData.clear();
		}
		_handler.sendEmptyMessageDelayed(MSG_LIST_READY, 100);
	}

	/**
	 * synchronized only covers starting the thread; the fetch, the check and the posting run later
	 * on the worker thread.
	 */
	public synchronized void setDataSource(final String uri,
			final String params, final Map<String, String> headmap,
			final String type) {

		new Thread(new Runnable() {

			@Override
			public void run() {
				ConnectHTTP connect = new ConnectHTTP();
				String[] dataGet = connect.methodJSONData(0L, uri, params,
						headmap, LOAD_DATA_TIMEOUT, type, null);
				TrackUtil.Track(2);
				// Data is sent only when the result passes check. A failed check or a null first
				// element is reported as a failure after 100 ms.
				if (ConnectHTTP.check(dataGet)) {
					TrackUtil.Track(3);
					TrackUtil.TrackOut(2, 3);
					// Element 0 of the result carries the body handed to evXListViewPlusAnalyze.
					if (dataGet[0] != null)
						_handler.sendMessage(_handler.obtainMessage(
								MSG_LIST_DATA, dataGet[0]));
					else
						_handler.sendEmptyMessageDelayed(MSG_LIST_FAILED, 100);
				} else
					_handler.sendEmptyMessageDelayed(MSG_LIST_FAILED, 100);
			}
		}).start();
	}

	/**
	 * With bflash the page goes back to 0 and the rows are cleared; otherwise the page advances
	 * before the slice is taken. For example, with Length 10 a second call without bflash copies
	 * data indices 10 to 19 if present. Null or empty maps are skipped, so fewer than Length rows
	 * may be added. A null or empty data still advances the page when bflash is false.
	 */
	public synchronized void setDataSource(List<Map<String, Object>> data,
			int Length, boolean bflash) {
		if (bflash) {
			_page = 0;
			_listMapData.clear();
		} else
			_page++;
		if (data == null || data.isEmpty()) {
			_handler.sendEmptyMessage(MSG_LIST_FAILED);
			return;
		}
		int start = (_page * Length);
		for (int i = start; i < data.size() && i < (start + Length); i++) {
			Map<String, Object> map = data.get(i);
			if (map == null || map.isEmpty())
				continue;
			_listMapData.add(map);
		}
		// The listener is called on the caller's thread; only the resulting READY or FAILED goes
		// through the handler.
		if (mXListViewPlus.evXListViewPlusCollections(_listMapData))
			_handler.sendEmptyMessage(MSG_LIST_READY);
		else
			_handler.sendEmptyMessage(MSG_LIST_FAILED);
	}

	/**
	 * A null map or out-of-range location returns without posting anything.
	 */
	public synchronized void setItemData(int location, Map<String, Object> map) {
		if (map == null || location < 0 || location >= _listMapData.size())
			return;
		_listMapData.set(location, map);
		_handler.sendEmptyMessage(MSG_LIST_READY);
	}

	/**
	 * The value changes only if the row already holds a non-null value for key; READY is posted
	 * even when nothing changed.
	 */
	public synchronized void setItemData(int location, String key, Object value) {
		if (_listMapData != null && location >= 0
				&& location < _listMapData.size()) {
			if (_listMapData.get(location).get(key) != null)
				_listMapData.get(location).put(key, value);
		}
		_handler.sendEmptyMessage(MSG_LIST_READY);
	}

	/**
	 * Null or empty items are not added, but READY is still posted.
	 */
	public synchronized void addItemData(Map<String, Object> item) {
		if (_listMapData != null && item != null && !item.isEmpty())
			_listMapData.add(item);
		_handler.sendEmptyMessage(MSG_LIST_READY);
	}

	/**
	 * Unlike setItemData, this adds new keys and posts nothing, so the adapter is not notified.
	 */
	public synchronized void addItemData(int location, String key, Object value) {
		if (_listMapData != null && location >= 0
				&& location < _listMapData.size()) {
			_listMapData.get(location).put(key, value);
		}
	}

	/**
	 * A stored empty string is reported as null, the same as a missing key. location is not
	 * range-checked here, so an out-of-range index throws IndexOutOfBoundsException from
	 * ArrayList.get.
	 */
	public synchronized Object getItemData(int location, String key) {
		if (_listMapData != null
				&& _listMapData.get(location).containsKey(key)
				&& !"".equals(_listMapData.get(location).get(key)))
			return _listMapData.get(location).get(key);
		return null;
	}

	public synchronized Map<String, Object> getItemData(int location) {
		if (_listMapData != null && location >= 0
				&& location < _listMapData.size()) {
			return _listMapData.get(location);
		}
		// A new empty map is returned for an out-of-range location, so writes to it never reach
		// the list.
		return new HashMap<String, Object>();
	}

	public synchronized List<Map<String, Object>> getItemData() {
		// This is the live backing list; caller changes show through the adapter only after a
		// notify such as flash.
		return _listMapData;
	}

	public synchronized int getItemSize() {
		return _listMapData == null ? 0 : _listMapData.size();
	}

	/**
	 * Nothing is posted after the add; a null list throws NullPointerException from addAll.
	 */
	public synchronized void addItemALL(List<Map<String, Object>> list) {
		_listMapData.addAll(list);
	}

	/**
	 * Removing does not notify the adapter.
	 */
	public synchronized void delItem(int location) {
		if (location < 0 || location >= _listMapData.size())
			return;
		_listMapData.remove(location);
	}

	private void initializeContext(Context context) {
		// Child views inside rows cannot take focus, so the rows themselves keep focus and clicks.
		setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
		mScroller = new Scroller(context, new DecelerateInterpolator());
		// The list listens to its own scroll events to keep _itemIndex and _itemCount current.
		super.setOnScrollListener(this);
		mXListViewHeader = new XListViewHeader(context);
		// The header is added first and inflated afterwards; setView gives its content a height of
		// 0, so it starts collapsed.
		addHeaderView(mXListViewHeader);
		mXListViewHeader.setView(context);
		mXListViewFooter = new XListViewFooter(context);
		addFooterView(mXListViewFooter);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The reference is kept because the handler casts it to BaseAdapter to notify it.
		mListAdapter = adapter;
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean bool) {
		// Disabling also hides the header content and zeroes its height.
		if (!bool) {
			mXListViewHeader.setVisibility(View.INVISIBLE);
			mXListViewHeader.hide();
		} else
			mXListViewHeader.setVisibility(View.VISIBLE);
	}

	public void setPullLoadEnable(boolean bool) {
		mXListViewFooter.flagEnable(bool);

		// A disabled footer collapses its content to height 0 and stops reacting to taps. Enabling
		// resets it to the normal hint and makes a tap start loading, just as pulling past the
		// threshold does.
		if (!mXListViewFooter.isEnable()) {
			mXListViewFooter.hide();
			mXListViewFooter.setOnClickListener(null);
		} else {
			mXListViewFooter.flagLoading(false);
			mXListViewFooter.show();
			mXListViewFooter.setHintState(XListViewFooter.STATE_NORMAL, 0);
			mXListViewFooter.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mXListViewFooter.flagLoading(true);
					mXListViewFooter.setHintState(
							XListViewFooter.STATE_LOADING, 0);
					_handler.sendEmptyMessage(MSG_LIST_FOOTER);
				}
			});
		}
	}

	/**
	 * Only views flagged as loading are reset. The final header call is skipped inside
	 * setHintState when the header is already normal.
	 */
	private void stopLoadMore() {
		if (mXListViewFooter.isLoading()) {
			mXListViewFooter.flagLoading(false);
			mXListViewFooter.setHintState(XListViewFooter.STATE_NORMAL, 0);
		}
		if (mXListViewHeader.isLoading()) {
			mXListViewHeader.flagLoading(false);
			mXListViewHeader.setHintState(XListViewHeader.STATE_NORMAL);
		}
		mXListViewHeader.setHintState(XListViewHeader.STATE_NORMAL);
	}

	private void updateHeader(float delta) {
		// Adds delta to the current visible height, which is the view height less 35, so the view
		// ends up delta minus 35 pixels taller than before.
		mXListViewHeader
				.setVisiableHeight((int) delta + mXListViewHeader.getVisiableHeight());
		if (!mXListViewHeader.isLoading()) {
			// getMaxHeight returns 0, so READY shows whenever the header view is taller than 35
			// px.
			if (mXListViewHeader.getVisiableHeight() > mXListViewHeader
					.getMaxHeight()) {
				mXListViewHeader.setHintState(XListViewHeader.STATE_READY);
			} else {
				mXListViewHeader.setHintState(XListViewHeader.STATE_NORMAL);
			}
		}
	}

	private void resetHeader() {
		int height = mXListViewHeader.getVisiableHeight();
		// Animates from the current height to 0; the flag on the footer routes computeScroll's
		// values to the header.
		if (height != 0) {
			mScroller.startScroll(0, height, 0, -height, SCROLL_DURATION);
			mXListViewFooter.flagHeader(true);
			mXListViewHeader.flagLoading(false);
		}
	}

	private void updatefooter(float delta) {
		// A negative total is ignored by setBottomMargin, so the margin stays at its previous
		// value.
		int height = mXListViewFooter.getBottomMargin() + (int) delta;
		if (mXListViewFooter.isEnable() && !mXListViewFooter.isLoading()) {
			// For example, a margin of 20 plus a 20 px delta gives 40, which is above 35, so the
			// ready hint shows.
			if (height > PULL_LOAD_MORE_DELTA) {
				mXListViewFooter.setHintState(XListViewFooter.STATE_READY, 0);
			} else {
				mXListViewFooter.setHintState(XListViewFooter.STATE_NORMAL, 0);
			}
		}
		mXListViewFooter.setBottomMargin(height);
	}

	private void resetFooter() {
		int bottomMargin = mXListViewFooter.getBottomMargin();
		// The flag routes computeScroll's values to the footer margin while it shrinks to 0.
		if (bottomMargin > 0) {
			mXListViewFooter.flagHeader(false);
			mScroller.startScroll(0, bottomMargin, 0, -bottomMargin,
					SCROLL_DURATION);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Defaults to MOVE_UP, so events other than DOWN, UP and MOVE reach the default branch as
		// a vertical gesture and clear _itemLock at the top.
		int direction = MOVE_UP;
		// The first event after a reset only records the position, so the next MOVE computes its
		// delta from it.
		if (_LastY == -1) {
			_LastY = ev.getRawY();
		}

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			_LastY = ev.getRawY();
			_MoveY = ev.getRawY();
			_MoveX = ev.getRawX();
			break;
		case MotionEvent.ACTION_UP:
			// For example, a press at (100,500) released at (105,400) gives MOVE_UP, because 500 >
			// 435 and the X drift of 5 is under 35. A release at (200,505) gives MOVE_RIGHT. A
			// move of more than 35 on both axes matches nothing and gives 0.
			if (_MoveY > (ev.getRawY() + MIN_SENSITIVITY)
					&& Math.abs(_MoveX - ev.getRawX()) < MIN_SENSITIVITY)
				direction = MOVE_UP;
			else if (_MoveY != ev.getRawY()
					&& (_MoveY + MIN_SENSITIVITY) < ev.getRawY()
					&& Math.abs(_MoveX - ev.getRawX()) < MIN_SENSITIVITY)
				direction = MOVE_DOWN;
			else if (_MoveX > (ev.getRawX() + MIN_SENSITIVITY)
					&& Math.abs(_MoveY - ev.getRawY()) < MIN_SENSITIVITY)
				direction = MOVE_LEFT;
			else if (_MoveX != ev.getRawX()
					&& (_MoveX + MIN_SENSITIVITY) < ev.getRawX()
					&& Math.abs(_MoveY - ev.getRawY()) < MIN_SENSITIVITY)
				direction = MOVE_RIGHT;
			else
				direction = 0;
			if (direction != 0)
				_handler.sendMessage(_handler.obtainMessage(MSG_LIST_TOUCH,
						direction, 0));
			// fall through
		default:
			_LastY = -1; // reset
			if (getFirstVisiblePosition() == 0) {
				// invoke refresh
				if (mXListViewHeader.getVisiableHeight() >= mXListViewHeader
						.getMaxHeight()) {
					mXListViewHeader.flagLoading(true);
					mXListViewHeader
							.setHintState(XListViewHeader.STATE_REFRESHING);
					_handler.sendEmptyMessage(MSG_LIST_REFALSH);
					resetHeader();
				}
				if (direction == MOVE_DOWN || direction == MOVE_UP) {
					_handler.sendMessage(_handler.obtainMessage(MSG_LIST_CHANGE_HEADER, 1, 0));
					_itemLock = false;
				}
			} else if (getLastVisiblePosition() == _itemCount - 1) {
				// invoke load more.
				if (mXListViewFooter.isEnable()
						&& mXListViewFooter.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
					mXListViewFooter.flagLoading(true);
					mXListViewFooter.setHintState(XListViewFooter.STATE_LOADING,
							0);
					_handler.sendEmptyMessage(MSG_LIST_FOOTER);
				}
				// Runs on every release at the bottom, whether or not a load was started.
				resetFooter();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Positive when the finger moves down the screen.
			final float deltaY = ev.getRawY() - _LastY;
			_LastY = ev.getRawY();
			// The header grows only when a single move event exceeds 35 px; for example, a 45 px
			// step adds 25 px.
			if (getFirstVisiblePosition() == 0
					&& (mXListViewHeader.getVisiableHeight() > 0 || deltaY > 0)
					&& deltaY > MIN_SENSITIVITY) {
				updateHeader(deltaY / OFFSET_RADIO);
				if (mXListViewHeader.isEnable())
					mXListViewHeader
							.setVisiableHeight(LayoutParams.MATCH_PARENT);
			} else if (getLastVisiblePosition() == _itemCount - 1
					&& (mXListViewFooter.getBottomMargin() > 0 || deltaY < 0)) {
				// Dragging up gives a negative deltaY, so the negated value grows the margin.
				updatefooter(-deltaY / OFFSET_RADIO);
			}
			break;
		}
		// The event is always passed on, so normal list scrolling continues alongside the pull
		// handling.
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		// Each frame applies the animated Y value and invalidates again, until the Scroller
		// reports that it has finished.
		if (mScroller.computeScrollOffset()) {
			if (mXListViewFooter.isHeader()) {
				mXListViewHeader.setVisiableHeight(mScroller.getCurrY());
			} else {
				mXListViewFooter.setBottomMargin(mScroller.getCurrY());
			}
			postInvalidate();
		}
		super.computeScroll();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (mXListViewPlus == null)
			return;
		// Fires when scrolling stops with the first visible row past position 0. The lock keeps it
		// from firing again until a vertical release at the top.
		if (OnScrollListener.SCROLL_STATE_IDLE == scrollState && !_itemLock
				&& _itemIndex > 0) {
			_handler.sendMessage(_handler.obtainMessage(MSG_LIST_CHANGE_HEADER, 0, 0));
			_itemLock = true;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// These values feed the footer hint checks in the handler and the top and bottom tests in
		// onTouchEvent.
		_itemCount = totalItemCount;
		_itemIndex = firstVisibleItem;
	}

	public void setListViewSelection(int pos) {
		// Compares against data rows only; the header and footer are not counted.
		if (pos < getItemSize())
			setSelection(pos);
	}

	public void setXListViewListener(EventXListViewPlus ctx) {
		// The field is assigned before the check, so passing null leaves it null and throws.
		mXListViewPlus = ctx;
		if (mXListViewPlus == null) {
			throw new RuntimeException("XListViewListener is empty.");
		}
	}

	/**
	 * Besides its own loading and enabled flags, it carries isHeader, which tells the outer
	 * computeScroll what to animate.
	 */
	private class XListViewFooter extends LinearLayout {
		private View _ContentView;
		private View _ProgressBar;
		private TextView _HintView;
		private boolean isLoading = false;
		private boolean isEnable = true;
		private boolean isHeader = true;

		public final static int STATE_NORMAL = 0;
		public final static int STATE_READY = 1;
		public final static int STATE_LOADING = 2;
		public final static int STATE_OTHER = 3;

		public XListViewFooter(Context context) {
			super(context);
			setView(context);
		}

		public XListViewFooter(Context context, AttributeSet attrs) {
			super(context, attrs);
			setView(context);
		}

		/**
		 * Both views are hidden first. STATE_NORMAL runs on into default, so normal and unknown
		 * states both show the normal hint. s_res is used only by STATE_OTHER, and loading shows
		 * only the progress bar.
		 */
		public void setHintState(int State, int s_res) {
			_HintView.setVisibility(INVISIBLE);
			_ProgressBar.setVisibility(INVISIBLE);
			_HintView.setVisibility(INVISIBLE);
			switch (State) {
			case STATE_NORMAL:
				_HintView.setVisibility(VISIBLE);
				_HintView.setText(R.string.xlv_footer_hint_normal);
			default:
				_HintView.setVisibility(VISIBLE);
				_HintView.setText(R.string.xlv_footer_hint_normal);
				break;
			case STATE_READY:
				_HintView.setVisibility(VISIBLE);
				_HintView.setText(R.string.xlv_footer_hint_ready);
				break;
			case STATE_LOADING:
				_ProgressBar.setVisibility(VISIBLE);
				break;
			case STATE_OTHER:
				_HintView.setVisibility(VISIBLE);
				_HintView.setText(s_res);
				break;
			}
		}

		public void setBottomMargin(int h) {
			// Negative values are ignored, so the margin never drops below 0.
			if (h >= 0) {
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) _ContentView
						.getLayoutParams();
				lp.bottomMargin = h;
				_ContentView.setLayoutParams(lp);
			}
		}

		public int getBottomMargin() {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) _ContentView
					.getLayoutParams();
			return lp.bottomMargin;
		}

		public void hide() {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) _ContentView
					.getLayoutParams();
			lp.height = 0;
			_ContentView.setLayoutParams(lp);
		}

		public void show() {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) _ContentView
					.getLayoutParams();
			lp.height = LayoutParams.WRAP_CONTENT;
			_ContentView.setLayoutParams(lp);
		}

		/**
		 * The content, progress and hint views come from the inflated xlv_footer layout; the other
		 * methods rely on these fields being set in the constructor.
		 */
		private void setView(Context context) {
			RelativeLayout moreView = (RelativeLayout) LayoutInflater.from(
					context).inflate(R.layout.xlv_footer, null);
			moreView.setLayoutParams(new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			addView(moreView);

			_ContentView = moreView
					.findViewById(R.id.xlistview_footer_content);
			_ProgressBar = moreView
					.findViewById(R.id.xlistview_footer_progressbar);
			_HintView = (TextView) moreView
					.findViewById(R.id.xlistview_footer_hint_textview);
		}

		public boolean isLoading() {
			return isLoading;
		}

		public void flagLoading(boolean isLoading) {
			this.isLoading = isLoading;
		}

		public boolean isEnable() {
			return isEnable;
		}

		public void flagEnable(boolean isEnable) {
			this.isEnable = isEnable;
		}

		public boolean isHeader() {
			return isHeader;
		}

		public void flagHeader(boolean isHeader) {
			this.isHeader = isHeader;
		}

	}

	/**
	 * _height is 0 when declared, is set to 0 in setView and hide, and is never changed otherwise,
	 * so getMaxHeight always returns 0.
	 */
	private class XListViewHeader extends LinearLayout {
		private ProgressBar _ProgressBar = null;
		private TextView _HintTextView = null;
		private boolean _loading = false;
		private int _height = 0;
		private int _state = 0;
		private LinearLayout _view = null;
		private boolean isEnable = false;
		public final static int STATE_NORMAL = 0;
		public final static int STATE_READY = 1;
		public final static int STATE_REFRESHING = 2;

		/**
		 * Nothing is inflated here; initializeContext calls setView after adding the header, and
		 * until then getVisiableHeight returns 0.
		 */
		public XListViewHeader(Context context) {
			super(context);
		}

		public XListViewHeader(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public void hide() {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) _view
					.getLayoutParams();
			lp.height = 0;
			_height = 0;
			_view.setLayoutParams(lp);
		}

		public void flagLoading(boolean loading) {
			_loading = loading;
		}

		public boolean isLoading() {
			return _loading;
		}

		public void setHintState(int State) {
			// A repeated state returns early, so the progress bar and text are updated only on a
			// real change.
			if (State == _state)
				return;
			if (State == STATE_REFRESHING) {
				_ProgressBar.setVisibility(VISIBLE);
			} else {
				_ProgressBar.setVisibility(INVISIBLE);
			}
			switch (State) {
			case STATE_NORMAL:
				_HintTextView.setText(R.string.xlv_header_hint_normal);
				break;
			case STATE_READY:
				if (_state != STATE_READY) {
					_HintTextView.setText(R.string.xlv_header_hint_ready);
				}
				break;
			case STATE_REFRESHING:
				_HintTextView.setText(R.string.xlv_header_hint_loading);
				break;
			default:
				break;
			}
			_state = State;
		}

		private void setView(Context context) {
			_view = (LinearLayout) LayoutInflater.from(context).inflate(
					R.layout.xlv_header, null);
			// The content starts at height 0, and bottom gravity keeps it anchored to the bottom
			// as the header grows.
			LayoutParams lp = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, 0);
			addView(_view, lp);
			setGravity(Gravity.BOTTOM);
			_height = lp.height;
			// Searches the header's own subtree, which now contains the inflated layout.
			_HintTextView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
			_ProgressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);
			isEnable = true;
		}

		/**
		 * A negative height makes the header fill its parent.
		 */
		public void setVisiableHeight(int vh) {
			if (_view != null) {
				LinearLayout.LayoutParams lp = null;
				if (vh < 0) {
					lp = new LayoutParams(LayoutParams.MATCH_PARENT,
							LayoutParams.MATCH_PARENT);
				} else {
					lp = (LinearLayout.LayoutParams) _view.getLayoutParams();
					lp.height = vh;
				}
				_view.setLayoutParams(lp);
			}
		}

		public int getVisiableHeight() {
			// A collapsed view of height 0 reports -35.
			return _view != null ? _view.getHeight() - 35 : 0;
		}

		public boolean isEnable() {
			return isEnable;
		}

		public int getMaxHeight() {
			return _height;
		}
	}
}
