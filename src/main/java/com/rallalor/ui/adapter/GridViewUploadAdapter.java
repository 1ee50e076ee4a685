/*
 * Feeds a grid with one image cell per file entry in a caller-owned linked list. Cells are created
 * once and then recycled; each bind shows either the entry's thumbnail through the image view's
 * download support or its substitute resource, and tags the cell with the entry.
 */
package com.rallalor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.rallalor.ui.GridViewUploadPlus;
import com.rallalor.ui.ImageViewPlus;

import java.util.LinkedList;
import java.util.Map;

public class GridViewUploadAdapter extends BaseAdapter {
	private LinkedList<GridViewUploadPlus.FileDataInfo> data = null;
	private Context mContext;
	private Map<String, String> mHeader;

	public GridViewUploadAdapter(Context c, LinkedList<GridViewUploadPlus.FileDataInfo> map) {
		// Keeps the caller's list itself, not a copy; getCount and getView read it on every call.
		data = map;
		mContext = c;
	}

	public void setHeader(Map<String, String> header) {
		// Read only when a new cell is built, so set it before the grid first lays out; recycled
		// cells keep the header they were built with.
		mHeader = header;
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		// Every item reports id 0.
		return 0;
	}

	// create a new ImageView for each item referenced by the Adapter
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageViewPlus imageView = null;
		if (convertView == null) { // if it's not recycled, initialize some
									// attributes
			imageView = new ImageViewPlus(mContext);
			imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.FILL_PARENT));
			imageView.enableDownload(mHeader);
			imageView.setAdjustViewBounds(true);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setPadding(6, 6, 6, 6);
		}
		else {
			imageView = (ImageViewPlus) convertView;
		}

		GridViewUploadPlus.FileDataInfo fdi = data.get(position);
		// An entry missing either source or thumb shows only its substitute resource.
		if (fdi.source == null || fdi.thumb == null) {
			imageView.setImageResource(fdi.substitute);
		}
		else {
			imageView.setImageSource(fdi.thumb, fdi.substitute);
		}
		// The tag lets click handlers get the entry back from the view.
		imageView.setTag(fdi);
		return imageView;
	}

}
