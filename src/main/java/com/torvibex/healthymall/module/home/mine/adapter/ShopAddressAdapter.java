/*
 * Lists saved delivery addresses, one row each, showing the recipient name, the phone number and a
 * single joined address line. Only the first row shows the extra label view. Rows are reused
 * through a ViewHolder kept in the view tag, so getView rebinds every field on each call.
 */
package com.torvibex.healthymall.module.home.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.mine.cityBean.MyAddressBean;

import java.util.List;

public class ShopAddressAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    /**
     * Held by reference from the constructor. getCount reads its size directly, so it must not be
     * null.
     */
    private List<MyAddressBean.DataBean> dataBeen;

    private Context context;

    public ShopAddressAdapter(Context context, List<MyAddressBean.DataBean> dataBeen) {
        this.context = context;
        this.dataBeen = dataBeen;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataBeen.size();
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
        // Inflates and caches the four text views only when no recycled row is supplied. Otherwise
        // it takes the holder already stored in the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_list_shopaddress, null);
            holder = new ViewHolder();
            holder.item_shopaddress_name = convertView.findViewById(R.id.item_shopaddress_name);
            holder.item_shopaddress_phone = convertView.findViewById(R.id.item_shopaddress_phone);
            holder.item_shopaddress_address = convertView.findViewById(R.id.item_shopaddress_address);
            holder.item_shopaddress_addressmoren = convertView.findViewById(R.id.item_shopaddress_addressmoren);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.item_shopaddress_name.setText(dataBeen.get(position).getRname());
        holder.item_shopaddress_phone.setText(dataBeen.get(position).getRtel());
        // The four parts are joined with no separator, so province "A", city "B", county "C" and
        // street "D" give "ABCD".
        holder.item_shopaddress_address.setText(dataBeen.get(position).getRprovince() + dataBeen.get(position).getRcity() + dataBeen.get(position).getRcounty() + dataBeen.get(position).getRaddress());
        // Visibility is set in both branches because a recycled row that once showed position 0
        // would otherwise keep the label visible at another position.
        if (position==0){
            holder.item_shopaddress_addressmoren.setVisibility(View.VISIBLE);
        }else{
            holder.item_shopaddress_addressmoren.setVisibility(View.GONE);
        }


        return convertView;
    }

    class ViewHolder {
        private TextView item_shopaddress_name;
        private TextView item_shopaddress_phone;
        private TextView item_shopaddress_address;
        private TextView item_shopaddress_addressmoren;
    }
}
