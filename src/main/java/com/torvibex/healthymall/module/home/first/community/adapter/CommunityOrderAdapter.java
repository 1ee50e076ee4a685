/*
 * Lists the goods of a community order, followed by one summary row. The constructor flattens each
 * store's dat list into mGoods in store order. The summary row shows the count and price strings
 * it was given, unchanged.
 */
package com.torvibex.healthymall.module.home.first.community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.first.community.bean.CommunityOrderBean;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区订单确认页的商品：每行一件商品的图、名称、单价与数量；末行为件数与合计。
 */
public class CommunityOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * All stores' goods in one list, so each goods row index maps straight to an entry here.
     */
    private List<CommunityOrderBean.DataEntity.DatEntity> mGoods = new ArrayList<>();
    private String mPrice;
    private String mNum;

    public CommunityOrderAdapter(Context context, List<CommunityOrderBean.DataEntity> data, String price, String num) {
        this.mContext = context;
        this.mPrice = price;
        this.mNum = num;
        for (CommunityOrderBean.DataEntity store : data) {
            mGoods.addAll(store.getDat());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a goods row and type 1 is the single summary row after them.
        return position < mGoods.size() ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // One extra row holds the summary. Two stores with 2 and 3 goods give 6 rows, with the
        // summary at position 5; with no goods the summary is row 0.
        return mGoods.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 0 ? R.layout.item_community_order : R.layout.item_community_order_total;
        // A plain anonymous ViewHolder, so the views are looked up with findViewById on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View v = holder.itemView;
        // The summary text puts mNum and mPrice between fixed labels, with the R.string.mprice
        // prefix before the price.
        if (position == mGoods.size()) {
            ((TextView) v.findViewById(R.id.item_comyOrder_total)).setText(
                    "共" + mNum + "件 合计：" + UIUtils.getString(R.string.mprice) + mPrice);
            return;
        }
        CommunityOrderBean.DataEntity.DatEntity goods = mGoods.get(position);
        ((TextView) v.findViewById(R.id.item_comyOrder_name)).setText(goods.getName());
        ((TextView) v.findViewById(R.id.item_comyOrder_price)).setText(UIUtils.getString(R.string.mprice) + goods.getPrice());
        ((TextView) v.findViewById(R.id.item_comyOrder_cnt)).setText("x" + goods.getCnt());
        ImageLoader.getInstance().displayImage(mContext, goods.getImage(), (ImageView) v.findViewById(R.id.item_comyOrder_image));
    }
}
