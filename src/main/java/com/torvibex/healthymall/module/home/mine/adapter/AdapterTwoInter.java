/*
 * Feeds a ListView with goods rows taken from a LogisticsBean list, showing each item's name,
 * price, quantity, spec and image. Each row's child views are looked up once and cached in a
 * ViewHolder stored as the row's tag, so recycled rows skip findViewById. A null list counts as
 * zero rows, which keeps getView from being asked for any position.
 */
package com.torvibex.healthymall.module.home.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.mine.cityBean.LogisticsBean;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;

import java.util.List;

public class AdapterTwoInter extends BaseAdapter{
    /**
     * Keeps the caller's list reference, so the caller's later changes to that list show up when
     * the ListView redraws.
     */
    private List<LogisticsBean.DataBean.DatBean> areaEneity;
    private LayoutInflater mInflater;
    private Context mContext;

    public AdapterTwoInter(List<LogisticsBean.DataBean.DatBean> areaEneities, Context context){
        this.areaEneity=areaEneities;
        mInflater= LayoutInflater.from(context);
        this.mContext=context;
    }

    @Override
    public int getCount() {
        return areaEneity==null?0:areaEneity.size();
    }

    @Override
    public Object getItem(int position) {
        // Has no range or null check and relies on position being below getCount().
        return areaEneity.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the row position as the id, so ids follow the row's position and do not stay with
        // an item when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_list_two, null);
            holder = new ViewHolder();

            holder.list_two_name = (TextView) convertView.findViewById(R.id.list_two_name);
            holder.list_two_money = (TextView) convertView.findViewById(R.id.list_two_money);
            holder.list_two_number = (TextView) convertView.findViewById(R.id.list_two_number);
            holder.list_two_image = (ImageView) convertView.findViewById(R.id.list_two_image);
            holder.list_two_spec = (TextView) convertView.findViewById(R.id.list_two_text_spec);

            // Stores the holder on the row so the else branch can reuse it when the row is
            // recycled.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if(areaEneity!=null){
            if(areaEneity.size()!=0){
                holder.list_two_name.setText(areaEneity.get(position).getGname());
                // Puts the mprice string resource before the raw price, e.g. a gprice of 12.5
                // shows as that prefix followed by 12.5.
                holder.list_two_money.setText(UIUtils.getString(R.string.mprice)+ areaEneity.get(position).getGprice());
                // Shows the quantity with an "x" prefix, e.g. a gnum of 3 shows "x3".
                holder.list_two_number.setText("x"+ areaEneity.get(position).getGnum());
                String spes_name = areaEneity.get(position).getGspes_name();
                // An empty spec is set explicitly because a recycled row would otherwise keep the
                // previous item's spec text.
                if (StringUtils.isEmpty(spes_name)){
                    holder.list_two_spec.setText("");
                }else {
                    holder.list_two_spec.setText(spes_name);
                }
                // Loads the image into the cached ImageView through the shared ImageLoader
                // instance.
                ImageLoader.getInstance().displayImage(mContext,areaEneity.get(position).getGimg(),holder.list_two_image);
            }
        }
        return convertView;
    }
    /**
     * Caches the five child views of one inflated item_list_two row.
     */
    class ViewHolder {
        private TextView list_two_name;//货物名
        private TextView list_two_money;//货物价格
        private TextView list_two_number;//货物数量
        private TextView list_two_spec;//规格
        private ImageView list_two_image;//货物照片
    }
    }
