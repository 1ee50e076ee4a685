/*
 * Feeds goods rows from IntentService.DataBean.GoodsList into a list widget. Each row shows the
 * name, the price after the R.string.mprice prefix, the quantity as "x" plus the count, and an
 * image. getView inflates layout_service_shop_item only when no view is passed in. It keeps the
 * found views in a ViewHolder stored as the view's tag, so recycled views skip the findViewById
 * calls.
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
import com.torvibex.healthymall.module.home.mine.cityBean.IntentService;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ServiseAdapterFour extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContex;
    private List<IntentService.DataBean.GoodsList> shangList = new ArrayList<>();

    /**
     * Keeps the caller's list itself, so later changes to it show after notifyDataSetChanged.
     */
    public ServiseAdapterFour(Context mContex, List<IntentService.DataBean.GoodsList> dataBeen) {
        mInflater = LayoutInflater.from(mContex);
        this.mContex = mContex;
        this.shangList = dataBeen;
    }

    @Override
    public int getCount() {
        // A null list counts as no rows, but getItem and getView do not check for null.
        return shangList == null ? 0 : shangList.size();
    }

    @Override
    public Object getItem(int position) {
        return shangList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids follow rows, not goods, if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the root layout parameters of the item layout are
            // not applied.
            convertView = mInflater.inflate(R.layout.layout_service_shop_item, null);
            holder = new ViewHolder();
            holder.service_item_name = convertView.findViewById(R.id.service_itemshop_name);
            holder.service_item_money = convertView.findViewById(R.id.service_itemshop_money);
            holder.service_item_number = convertView.findViewById(R.id.service_itemshop_number);
            holder.service_item_image = convertView.findViewById(R.id.service_itemshop_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.service_item_name.setText(shangList.get(position).getGoods_name());
        holder.service_item_money.setText(UIUtils.getString(R.string.mprice) + shangList.get(position).getGoods_price());
        // A quantity of 3 shows as "x3".
        holder.service_item_number.setText("x" + shangList.get(position).getGoods_num());
        ImageLoader.getInstance().displayImage(mContex, shangList.get(position).getGoods_image(), holder.service_item_image);

        return convertView;
    }

    /**
     * Cached row views, stored as the convertView tag.
     */
    class ViewHolder {
        private TextView service_item_name;
        private TextView service_item_money;
        private TextView service_item_number;
        private ImageView service_item_image;
    }

}
