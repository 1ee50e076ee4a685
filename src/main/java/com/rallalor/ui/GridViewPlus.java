/*
 * Grid view that keeps its own list of row maps and reports through the EventXGridViewPlus
 * callback. The list is filled either by an HTTP fetch on a background thread or by paging through
 * a list the caller supplies. Background work never touches the adapter itself: it posts
 * MSG_LIST_READY or MSG_LIST_FAILED to _handler, which closes the loading dialog, reports the
 * status and calls notifyDataSetChanged. Touch gestures and idle scroll states are turned into
 * messages the same way. setEvent and setAdapter (with a BaseAdapter) must be called before any
 * load, because those paths use the callback and cast the adapter directly.
 */
package com.rallalor.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.rallalor.util.ConnectHTTP;
import com.rallalor.util.StoreHelper;
import com.rallalor.util.TrackUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GridViewPlus extends GridView implements AbsListView.OnScrollListener {
	private final String TAG = GridViewPlus.class.getSimpleName();
	/**
	 * Message codes dispatched by _handler's switch.
	 */
	private final int MSG_LIST_READY = 2;
	private final int MSG_LIST_FAILED = 3;
	private final int MSG_LIST_TOUCH = 6;
	private final int MSG_LIST_BOTTOM = 4;
	/**
	 * Direction codes sent as arg1 of MSG_LIST_TOUCH; vertical ones are negative, horizontal ones
	 * positive, and 0 in onTouchEvent means no gesture.
	 */
	private final int MOVE_UP = -1;
	private final int MOVE_DOWN = -2;
	private final int MOVE_LEFT = 1;
	private final int MOVE_RIGHT = 2;
	/**
	 * Timeout in milliseconds (8 seconds) passed to each HTTP call.
	 */
	private final int LOAD_DATA_TIMEOUT = 8 * 1000;
	/**
	 * Zero-based page index for the paging setDataSource; reset on a fresh load and incremented on
	 * each load-more call.
	 */
	private int _page = 0;
	private ListAdapter _adapter = null;
	/**
	 * Minimum travel in raw pixels for a swipe, and also the maximum drift allowed on the other
	 * axis.
	 */
	private static final float MIN_SENSITIVITY = 35;
	/**
	 * -1 means no position recorded; _MoveY and _MoveX hold the ACTION_DOWN point that ACTION_UP
	 * is compared against.
	 */
	private float _LastY = -1;
	private float _MoveY = -1;
	private float _MoveX = -1;
	/**
	 * Single list shared by the loaders, the item accessors and the adapter refresh; being final,
	 * getItemData() always hands out this same instance.
	 */
	private final List<Map<String, Object>> _listMapData = new ArrayList<Map<String, Object>>();
	private EventXGridViewPlus mXGridViewPlus = null;
	private WidgetDialog mWidgetDialog = null;

	public GridViewPlus(Context context) {
		super(context);
		initializeContext(context);
	}

	public GridViewPlus(Context context, AttributeSet attrs) {
		super(context, attrs);
		initializeContext(context);
	}

	public GridViewPlus(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initializeContext(context);
	}

	/**
	 * Uses the dialog built in initializeContext; the handler closes it again on READY or FAILED.
	 */
	public void showLoading() {
		mWidgetDialog.LoaderDialog();
	}

	public void setBottom() {
		setSelection(_adapter.getCount());
	}

	public void setAutoBottom(int size) {
	    _adapter.getCount();
	    setStackFromBottom(true);
	    setTranscriptMode(TRANSCRIPT_MODE_ALWAYS_SCROLL);
	}

	/**
	 * The lock covers only starting the thread; run() executes unlocked while the analyze callback
	 * fills _listMapData. When the check or the analyze callback fails, MSG_LIST_FAILED is
	 * posted.
	 */
	public synchronized void setDataSource(final String uri) {
	    new Thread(new Runnable() {
            
            @Override
            public void run() {
                ConnectHTTP http = new ConnectHTTP();
                String[] data = http.getStringData(uri, LOAD_DATA_TIMEOUT);
                TrackUtil.Track(0);
                // check runs first, so the analyze callback only sees a response that passed it,
                // and it fills _listMapData on this worker thread.
                if (ConnectHTTP.check(data) && mXGridViewPlus.evXGridViewPlusAnalyze(data[0], _listMapData)) {
                    TrackUtil.Track(1);
                    TrackUtil.TrackOut(0, 1);
                    // Results go through _handler so the dialog and adapter are touched on the
                    // handler's thread, not here.
                    if (data[0] != null)
                        _handler.sendEmptyMessage(MSG_LIST_READY);
                    else
                        _handler.sendEmptyMessage(MSG_LIST_FAILED);
                } else {
                    _handler.sendEmptyMessage(MSG_LIST_FAILED);
                }
            }
        }).start();
	    
	}

	/**
	 * Same flow as the one-argument overload, but the request goes through methodJSONData as a GET
	 * with the given JSON and headers, using track markers 2 and 3.
	 */
	public synchronized void setDataSource(final String uri, final String json, final Map<String, String> head) {
	    new Thread(new Runnable() {
            
            @Override
            public void run() {
                ConnectHTTP http = new ConnectHTTP();
                String[] data = http.methodJSONData(0, uri, json, head, LOAD_DATA_TIMEOUT, "GET", null);
                TrackUtil.Track(2);
                if (ConnectHTTP.check(data) && mXGridViewPlus.evXGridViewPlusAnalyze(data[0], _listMapData)) {
                    TrackUtil.Track(3);
                    TrackUtil.TrackOut(2, 3);
                    if (data[0] != null)
                        _handler.sendEmptyMessage(MSG_LIST_READY);
                    else
                        _handler.sendEmptyMessage(MSG_LIST_FAILED);
                } else {
                    _handler.sendEmptyMessage(MSG_LIST_FAILED);
                }
            }
        }).start();
	}

	/**
	 * Pages through an in-memory list: isLoadData true starts over at page 0 with an empty list,
	 * otherwise the next page is appended. _page advances even when data is null or empty.
	 */
	public synchronized void setDataSource(List<Map<String, Object>> data, int step, boolean isLoadData) {
		if (isLoadData) {
			_page = 0;
			_listMapData.clear();
		} else {
			_page++;
		}
		if (data != null && !data.isEmpty()) {
			// Example: step 10 and a second call with isLoadData false give _page 1, so indexes 10
			// to 19 are copied, stopping early at data.size(); null or empty maps are skipped.
			for (int i = _page * step; i < data.size() && i < _page * step + step; i++) {
				Map<String, Object> map = data.get(i);
				if (map != null && !map.isEmpty())
					_listMapData.add(map);
			}
			if (mXGridViewPlus.evXGridViewPlusCollections(_listMapData))
				_handler.sendEmptyMessage(MSG_LIST_READY);
			else
				_handler.sendEmptyMessage(MSG_LIST_FAILED);
		} else {
			_handler.sendEmptyMessage(MSG_LIST_FAILED);
		}
	}

	/**
	 * Only redraws; with isLoadData true the list is emptied first, so the grid shows no items.
	 */
	public void flash(boolean isLoadData) {
		if (isLoadData)
			_listMapData.clear();
		_handler.sendEmptyMessage(MSG_LIST_READY);
	}

	/**
	 * A null map or an index outside 0..size-1 is ignored, and the adapter is not notified either
	 * way.
	 */
	public synchronized void setItemData(int listLocation, Map<String, Object> map) {
		if (map != null && listLocation >= 0 && listLocation < _listMapData.size()) {
			_listMapData.set(listLocation, map);
		}
	}

	/**
	 * Only overwrites a key that already maps to a non-null value; addItemData(int, String,
	 * Object) is the variant that adds new keys.
	 */
	public synchronized void setItemData(int listLocation, String key, Object obj) {
		if (listLocation >= 0 && listLocation < _listMapData.size() && _listMapData.get(listLocation).get(key) != null)
			_listMapData.get(listLocation).put(key, obj);
	}

	/**
	 * The adapter is refreshed even when a null or empty map was rejected.
	 */
	public synchronized void addItemData(Map<String, Object> map) {
		if (map != null && !map.isEmpty()) {
			_listMapData.add(map);
		}
		((BaseAdapter) _adapter).notifyDataSetChanged();
	}

	public synchronized void addItemData(int listLocation, String key, Object obj) {
		if (listLocation >= 0 && listLocation < _listMapData.size()) {
			_listMapData.get(listLocation).put(key, obj);
		}
	}

	/**
	 * Returns null when the row is empty, lacks the key or holds an empty string. The index is not
	 * range-checked, so it must be in 0..getItemSize()-1.
	 */
	public synchronized Object getItemData(int listLocation, String key) {
		if (!_listMapData.get(listLocation).isEmpty() && _listMapData.get(listLocation).containsKey(key) && !"".equals(_listMapData.get(listLocation).get(key))) {
			return _listMapData.get(listLocation).get(key);
		} else
			return null;
	}

	public synchronized Map<String, Object> getItemData(int listLocation) {
		return (listLocation >= 0 && listLocation < _listMapData.size()) ? _listMapData.get(listLocation) : new HashMap<String, Object>();
	}

	/**
	 * Returns the live list itself; changes made through it bypass these synchronized methods and
	 * need flash(false) to redraw.
	 */
	public synchronized List<Map<String, Object>> getItemData() {
		return _listMapData;
	}

	public synchronized int getItemSize() {
		return (_listMapData == null) ? 0 : _listMapData.size();
	}

	/**
	 * Appends without notifying the adapter; flash(false) redraws.
	 */
	public synchronized void addItemALL(List<Map<String, Object>> lMap) {
		_listMapData.addAll(lMap);
	}

	public synchronized void delItem(int listLocation) {
		if (listLocation >= 0 && listLocation < _listMapData.size()) {
			_listMapData.remove(listLocation);
		}
	}

	/**
	 * Analyze runs on the worker thread and Collections on the caller's thread; their boolean
	 * picks READY or FAILED. LoadMore fires on idle scroll, Status reports each load result, and
	 * Touch gets a direction code.
	 */
	public interface EventXGridViewPlus {
		boolean evXGridViewPlusCollections(List<Map<String, Object>> list);

		boolean evXGridViewPlusAnalyze(String json, List<Map<String, Object>> list);

		void evXGridViewPlusLoadMore();

		void evXGridViewPlusStatus(boolean isReady);

		void evXGridViewPlusTouch(int CMD);
	}

	@SuppressLint("HandlerLeak")
	Handler _handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case MSG_LIST_READY:
				mWidgetDialog.close();
				mXGridViewPlus.evXGridViewPlusStatus(true);
				((BaseAdapter) _adapter).notifyDataSetChanged();
				break;

			case MSG_LIST_FAILED:
				mWidgetDialog.close();
				StoreHelper.isReady();
				mXGridViewPlus.evXGridViewPlusStatus(false);
				((BaseAdapter) _adapter).notifyDataSetChanged();
				break;

			case MSG_LIST_TOUCH:
				mXGridViewPlus.evXGridViewPlusTouch(msg.arg1);
				Log.d(TAG, "touch |" + String.valueOf(msg.arg1));
				break;

			case MSG_LIST_BOTTOM:
				mXGridViewPlus.evXGridViewPlusLoadMore();
				break;
			}
		}
	};

	private void initializeContext(Context context) {
		// Children cannot take focus, so focus stays with the grid itself.
		this.setDescendantFocusability(GridView.FOCUS_BLOCK_DESCENDANTS);
		// Registers this view as its own scroll listener; onScrollStateChanged turns idle into
		// load-more.
		super.setOnScrollListener(this);
		mWidgetDialog = new WidgetDialog(context);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Kept for the handler and setBottom, which cast it to BaseAdapter.
		_adapter = adapter;
		super.setAdapter(adapter);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// 0 marks that no direction was found.
		int m = 0;
		// Set on the first event seen so _LastY is never left at -1 during a gesture.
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
			// Example for an up swipe: down at (100,500) and up at (110,420) give 80 > 35 vertical
			// and 10 < 35 horizontal drift, so MOVE_UP. The four tests are mutually exclusive
			// because each needs small drift on the other axis.
			if (_MoveY > ev.getRawY() + MIN_SENSITIVITY && Math.abs(_MoveX - ev.getRawX()) < MIN_SENSITIVITY) {
				m = MOVE_UP;
			} else if (_MoveY != ev.getRawY() && _MoveY + MIN_SENSITIVITY < ev.getRawY() && Math.abs(_MoveX - ev.getRawX()) < MIN_SENSITIVITY) {
				m = MOVE_DOWN;
			} else if (_MoveX > ev.getRawX() + MIN_SENSITIVITY && Math.abs(_MoveY - ev.getRawY()) < MIN_SENSITIVITY) {
				m = MOVE_LEFT;
			} else if (_MoveX != ev.getRawX() && _MoveX + MIN_SENSITIVITY < ev.getRawX() && Math.abs(_MoveY - ev.getRawY()) < MIN_SENSITIVITY) {
				m = MOVE_RIGHT;
			}
			if (m != 0) {
				_handler.sendMessage(_handler.obtainMessage(MSG_LIST_TOUCH, m, 0));
			}
		// ACTION_UP falls through to here, so _LastY is reset after each gesture, as for cancel
		// and any other action.
		default:
			_LastY = -1;
			break;
		case MotionEvent.ACTION_MOVE:
			_LastY = ev.getRawY();
			break;
		}
		// Always delegates so normal scrolling and item clicks still happen after a swipe is
		// reported.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Every idle state triggers load-more, not only reaching the end, so the callback must
		// decide whether more data is needed.
		if (mXGridViewPlus != null && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			_handler.sendEmptyMessage(MSG_LIST_BOTTOM);
		}
	}

	public void setListViewSelection(int position) {
		// Positions at or past the current item count are ignored.
		if (position < getItemSize())
			setSelection(position);
	}

	@Override
	public void onGlobalLayout() {
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		setLayoutParams(lp);
	}

	public void setEvent(EventXGridViewPlus event) {
		mXGridViewPlus = event;
	}

}
