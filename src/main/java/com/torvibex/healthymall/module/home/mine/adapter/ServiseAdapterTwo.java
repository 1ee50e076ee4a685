/*
 * Feeds a list view with goods rows, each showing a name, a price, a quantity and an image loaded
 * through ImageLoader. A row is inflated and its views looked up once, then reused through a
 * ViewHolder kept in the row's tag, so later getView calls only rebind text and image.
 */
package com.torvibex.healthymall.module.home.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.mine.cityBean.ServiseTwoBean;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ServiseAdapterTwo extends BaseAdapter {
    private Context mContex;
    /**
     * The constructor replaces this empty list with the caller's list, and getCount returns 0 if
     * that list is null.
     */
    private List<ServiseTwoBean> dataBeen = new ArrayList<>();
    private LayoutInflater mInflater;

    public ServiseAdapterTwo(Context context, List<ServiseTwoBean> list) {
        mInflater = LayoutInflater.from(context);
        mContex = context;
        dataBeen = list;
    }

    @Override
    public int getCount() {
        return (dataBeen == null) ? 0 : dataBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return dataBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row to reuse, so the layout is inflated
        // and its four views are found and stored in the tag. Recycled rows take the cached holder
        // instead.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_service_item, null);
            holder = new ViewHolder();
            holder.service_item_name = convertView.findViewById(R.id.service_item_name);
            holder.service_item_money = convertView.findViewById(R.id.service_item_money);
            holder.service_item_number = convertView.findViewById(R.id.service_item_number);
            holder.service_item_image = convertView.findViewById(R.id.service_item_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.service_item_name.setText(dataBeen.get(position).getGoods_name());
        // The price text is the mprice string resource followed directly by the raw price value.
        holder.service_item_money.setText(UIUtils.getString(R.string.mprice) +dataBeen.get(position).getGoods_price());
        // The quantity shows as "x" plus the count, so a count of 3 becomes "x3".
        holder.service_item_number.setText("x" + dataBeen.get(position).getGoods_num());
        ImageLoader.getInstance().displayImage(mContex,dataBeen.get(position).getGoods_image(),holder.service_item_image);
        return convertView;
    }

    class ViewHolder {
        private TextView service_item_name, service_item_money,service_item_number;
        private ImageView service_item_image;
    }
}
