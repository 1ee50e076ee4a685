/*
 * Shows a points history in a RecyclerView, one row per JiFenBean.DataBean, with the points, the
 * time and a description. The list is kept by reference as passed in, so later changes to it by
 * the caller affect what is bound. A null list shows zero rows.
 */
package com.torvibex.healthymall.module.home.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.mine.cityBean.JiFenBean;

import java.util.List;

public class IntegerlAdapter extends RecyclerView.Adapter<IntegerlAdapter.MyHolder>{
   private Context context;
   private java.util.List<JiFenBean.DataBean> dataBeen;
    public IntegerlAdapter(Context context, List<JiFenBean.DataBean> dataBeen) {
        this.context = context;
        this.dataBeen = dataBeen;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout= LayoutInflater.from(parent.getContext()).inflate(R.layout.intrgraadapter_listitem,parent,false);
        MyHolder myHolder=new MyHolder(layout);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // All three texts are overwritten on every bind, so a recycled row never keeps text from
        // an earlier record.
        holder.integra_item_number.setText(dataBeen.get(position).getPl_points());
        holder.integra_item_time.setText(dataBeen.get(position).getPl_addtime());
        holder.integra_item_cao.setText(dataBeen.get(position).getPl_desc());

    }

    @Override
    public int getItemCount() {

        // A null list counts as empty.
        return dataBeen == null ? 0 : dataBeen.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder{
        TextView integra_item_number,integra_item_time,integra_item_cao;
        /**
         * The three TextViews are looked up once per inflated row, and their ids must exist in
         * intrgraadapter_listitem or binding throws.
         */
        public MyHolder(View itemView) {
            super(itemView);
            integra_item_number= (TextView) itemView.findViewById(R.id.integra_item_number);
            integra_item_time= (TextView) itemView.findViewById(R.id.integra_item_time);
            integra_item_cao= (TextView) itemView.findViewById(R.id.integra_item_cao);
        }
    }

}
