/*
 * Fills item_common rows from ResultCommonList entries in the same way as the attention list. Each
 * row caches its child views in a Holder kept in the view tag, so recycled rows skip the lookups.
 * Name, phone, address and picture are set on every bind. An empty phone or address shows
 * placeholder text, and an empty picture source falls back to a fixed image URL.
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
import com.torvibex.healthymall.entity.ResultCommonList;
import com.torvibex.healthymall.util.PortraitUtils;

import java.util.List;

public class CommonListAdapter extends BaseAdapter {
	private Context context;
	private List<ResultCommonList> oLists;

	public CommonListAdapter(Context context, List<ResultCommonList> oLists) {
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
		// Positions double as ids, so an id is only meaningful for the current list contents.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ResultCommonList resultList = (ResultCommonList) this
				.getItem(position);
		Holder _Holder;
		// Inflation and the findViewById calls happen only for a fresh row; recycled rows take
		// their Holder back from the tag.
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
		_Holder.item_c_name.setText(resultList.getName());
		// Appending "" turns a null value into the text "null", so only an empty value selects the
		// placeholder; the value passed to setText is the raw getter result, not this string.
		String tel=resultList.getTel()+"";
		String ads=resultList.getAddr()+"";
		if(!ads.equals("")){
			_Holder.item_c_ads.setText(resultList.getAddr());
		}else{
			_Holder.item_c_ads.setText("暂无地址");
		}
		if(!tel.equals("")){
			_Holder.item_c_phone.setText(resultList.getTel());
		}else{
			_Holder.item_c_phone.setText("暂无电话");
		}
		String path=resultList.getSrc();
		// A non-empty source is loaded as given, and an empty one loads the fixed default picture
		// so recycled rows never keep an old image.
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
