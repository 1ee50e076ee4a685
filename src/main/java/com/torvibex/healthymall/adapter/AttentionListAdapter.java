/*
 * Fills rows of the item_common layout, one per ResultMyAttentionList entry, for a ListView.
 * getView builds a row's Holder of child views once, stores it in the row's tag, and reuses it
 * when the list hands back a recycled row. Empty address or mobile strings show placeholder text.
 * An empty image URL falls back to a fixed picture URL before PortraitUtils loads it into the
 * avatar. The list is kept by reference, so a caller that edits it and calls notifyDataSetChanged
 * sees the change here.
 */
package com.torvibex.healthymall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.entity.ResultMyAttentionList;
import com.torvibex.healthymall.util.PortraitUtils;

import java.util.List;

public class AttentionListAdapter extends BaseAdapter {
	private Context context;
	private List<ResultMyAttentionList> oLists;

	public AttentionListAdapter(Context context,
			List<ResultMyAttentionList> oLists) {
		this.context = context;
		this.oLists = oLists;
	}

	@Override
	public int getCount() {
		return oLists.size();
	}

	@Override
	public Object getItem(int position) {
		return oLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids follow the list order and change when items are
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ResultMyAttentionList resultList = (ResultMyAttentionList) this
				.getItem(position);
		Holder _Holder;
		// A row is inflated and its children looked up only when no recycled view is passed in;
		// otherwise the Holder saved in the tag is reused.
		if (convertView == null) {
			_Holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_common, null);
			_Holder.item_c_ads = (TextView) convertView
					.findViewById(R.id.item_c_ads);
			_Holder.item_c_phone = (TextView) convertView
					.findViewById(R.id.item_c_phone);
			_Holder.item_c_name = (TextView) convertView
					.findViewById(R.id.item_c_name);
			_Holder.item_c_img = (ImageView) convertView
					.findViewById(R.id.item_c_img);
			_Holder.item_c_attention = (ImageButton) convertView
					.findViewById(R.id.item_c_attention);
			convertView.setTag(_Holder);
		} else {
			_Holder = (Holder) convertView.getTag();
		}
		// Every field is set on each call because a recycled row still shows the previous item's
		// values.
		_Holder.item_c_name.setText(resultList.getName());
		String tel=resultList.getMobile();
		String ads=resultList.getAddress();
		// Only an exactly empty string selects the placeholder; a string of spaces is shown as it
		// is.
		if(!ads.equals("")){
			_Holder.item_c_ads.setText(ads);
		}else{
			_Holder.item_c_ads.setText("暂无地址");
		}
		if(!tel.equals("")){
			_Holder.item_c_phone.setText(tel);
		}else{
			_Holder.item_c_phone.setText("暂无电话");
		}
		String path=resultList.getImg_url();
		// The fallback URL keeps a recycled row from showing the previous item's picture when this
		// item has none.
		if(!path.equals("")){
			PortraitUtils.DisplayImage(path, _Holder.item_c_img);
		}else{
			PortraitUtils.DisplayImage("http://img.example/data/wap/images/main_item_picture.png", _Holder.item_c_img);
		}
		return convertView;
	}

	private static class Holder {

		TextView item_c_name; // 姓名
		TextView item_c_phone; // 电话
		TextView item_c_ads; // 地址
		ImageView item_c_img; // 头像
		ImageButton item_c_attention;
	}
}
