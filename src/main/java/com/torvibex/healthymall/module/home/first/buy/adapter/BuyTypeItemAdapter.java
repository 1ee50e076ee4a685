/*
 * Shows a list of second-level categories from BuyTypeBean, one TextView row per DatEntity, and
 * reports a tapped row's name and id to a single listener. The list is held by reference, not
 * copied, so changes to it show only after the caller notifies the adapter.
 */
package com.torvibex.healthymall.module.home.first.buy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.first.buy.bean.BuyTypeBean;

import java.util.List;

/**
 * 买东卖西二级分类：点一行交出分类名和 id。
 */
public class BuyTypeItemAdapter extends RecyclerView.Adapter<BuyTypeItemAdapter.ViewHolder> {

    private List<BuyTypeBean.DataEntity.DatEntity> mData;
    private Context mContext;

    /**
     * Optional. While it is null, taps are ignored rather than failing.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(String name, String id);
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    public BuyTypeItemAdapter(Context mContext, List<BuyTypeBean.DataEntity.DatEntity> data) {
        this.mContext = mContext;
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_buy_type_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Captured as final so the click listener reports the item bound at this moment. Rebinding
        // the holder replaces the listener with one for the new item.
        final BuyTypeBean.DataEntity.DatEntity dat = mData.get(position);
        holder.mName.setText(dat.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(dat.getName(), dat.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty, so the RecyclerView shows no rows instead of throwing.
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mName;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder and reused on every bind.
            mName = (TextView) itemView.findViewById(R.id.item_buyTypeItem_name);
        }
    }
}
