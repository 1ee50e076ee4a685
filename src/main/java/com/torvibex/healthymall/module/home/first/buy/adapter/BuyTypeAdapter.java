/*
 * Shows one row per buy type with its name and a summary of its sub-items. A row click passes that
 * type's name and sub-item list to the registered listener. The list type matches what
 * BuyTypeItemActivity reads from its "type" extra.
 */
package com.torvibex.healthymall.module.home.first.buy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.first.buy.bean.BuyTypeBean;
import com.torvibex.healthymall.utils.MyUtils;

import java.util.List;

public class BuyTypeAdapter extends RecyclerView.Adapter<BuyTypeAdapter.ViewHolder> {

    private List<BuyTypeBean.DataEntity> mData;
    private Context mContext;

    /**
     * Checked only in onBindViewHolder, so register it before rows bind or those rows get no click
     * handler.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener{
        void onItemClick(String name, List<BuyTypeBean.DataEntity.DatEntity> dat);
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener){
        this.mOnItemClickLitener = onItemClickLitener;
    }

    public BuyTypeAdapter(Context mContext, List<BuyTypeBean.DataEntity> data) {
        this.mContext = mContext;
        this.mData = data;
    }

    @Override
    public BuyTypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_buy_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BuyTypeAdapter.ViewHolder holder, final int position) {
        holder.setData(mData.get(position));
        if(mOnItemClickLitener!=null){
            holder.mBuyTypeLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both values come from the entity at the position captured when the row was
                    // bound.
                    mOnItemClickLitener.onItemClick(mData.get(position).getName(), mData.get(position).getDat());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return mData==null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_buyType_name)
        TextView mBuyTypeName;
        @BindView(R.id.item_buyType_content)
        TextView mBuyTypeContent;
        @BindView(R.id.item_buyType_ll)
        LinearLayout mBuyTypeLl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(BuyTypeBean.DataEntity dat) {
            mBuyTypeName.setText(dat.getName());
            // The content text is derived from the sub-items rather than stored on the entity.
            String content = MyUtils.listTo3BuyType(dat.getDat());
            mBuyTypeContent.setText(content);
        }

    }
}
