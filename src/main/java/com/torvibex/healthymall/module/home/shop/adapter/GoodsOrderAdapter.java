/*
 * Shows a list of goods rows, one MyGoodsBean per row, with image, name, unit price and quantity.
 * Rows are inflated from item_submit_order_content, and each holder looks up its four views once.
 * The data list is kept by reference, so changes the caller makes to it show after the adapter is
 * notified.
 */
package com.torvibex.healthymall.module.home.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.shop.bean.MyGoodsBean;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;

import java.util.List;

/**
 * 确认订单（旧版）的商品行：图片、名称、单价与数量。
 */
public class GoodsOrderAdapter extends RecyclerView.Adapter<GoodsOrderAdapter.ViewHolder> {

    private Context mContext;
    private List<MyGoodsBean> mData;

    public GoodsOrderAdapter(Context context, List<MyGoodsBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the layout's root parameters while
        // leaving attachment to the RecyclerView.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_submit_order_content, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyGoodsBean goods = mData.get(position);
        // Image loading is handed to the app's ImageLoader using the adapter's context.
        ImageLoader.getInstance().displayImage(mContext, goods.getGimg(), holder.mImage);
        holder.mTextName.setText(goods.getGname());
        // The price text is the mprice string resource followed by the raw price string with no
        // number formatting, so a gprc of "12.50" shows the prefix then 12.50.
        holder.mTextPrice.setText(UIUtils.getString(R.string.mprice) + goods.getGprc());
        // A count of 3 shows as "x3".
        holder.mTextNum.setText("x" + goods.getCnt());
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list instead of crashing.
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImage;
        TextView mTextName;
        TextView mTextPrice;
        TextView mTextNum;

        /**
         * The views are found once per holder and reused every time the row is rebound.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.item_soc_image);
            mTextName = itemView.findViewById(R.id.item_soc_textName);
            mTextPrice = itemView.findViewById(R.id.item_soc_textPrice);
            mTextNum = itemView.findViewById(R.id.item_soc_textNum);
        }
    }
}
