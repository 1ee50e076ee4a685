/*
 * Lists distance ranges as single-choice rows with checkbox icons. A row click flips the isChecked
 * flags directly on the shared DataEntity list and then calls the parameterless listener. The
 * adapter triggers no redraw itself, so new icons appear only once rows are rebound.
 */
package com.torvibex.healthymall.module.home.first.buy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.first.buy.bean.BuyRangeBean;
import com.torvibex.healthymall.utils.UIUtils;

import java.util.List;

public class BuyRangeAdapter extends RecyclerView.Adapter<BuyRangeAdapter.ViewHolder> {

    /**
     * Shared with the caller; click handling writes isChecked into these same entities.
     */
    private List<BuyRangeBean.DataEntity> mData;
    private Context mContext;

    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick();
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    public BuyRangeAdapter(Context mContext, List<BuyRangeBean.DataEntity> data) {
        this.mContext = mContext;
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_buy_range, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.setData(mData.get(position));
        if (mOnItemClickLitener != null) {
            holder.mLlBuyRange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Single selection with deselect: with A checked, clicking B clears every flag
                    // and then checks B; clicking B again unchecks it, leaving nothing selected.
                    if (mData.get(position).isChecked()) {
                        mData.get(position).setChecked(false);
                    } else {
                        for (int i=0; i < mData.size(); i++) {
                            mData.get(i).setChecked(false);
                        }
                        mData.get(position).setChecked(true);
                    }

                    // The listener gets no arguments, so it must read the choice back from the
                    // list's isChecked flags.
                    mOnItemClickLitener.onItemClick();
                }
            });
            // Icons follow isChecked but are set only inside the listener branch, so they update
            // only when a listener is registered.
            if(mData.get(position).isChecked()){
                holder.mImageBuyRange.setBackground(UIUtils.getDrawable(R.drawable.icon_checkbox_sel));
            }else {
                holder.mImageBuyRange.setBackground(UIUtils.getDrawable(R.drawable.icon_checkbox_def));
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list means no rows.
        return mData == null ? 0 : mData.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_text_buyRange)
        TextView mTextBuyRange;
        @BindView(R.id.item_ll_buyRange)
        LinearLayout mLlBuyRange;
        @BindView(R.id.item_image_buyRange)
        ImageView mImageBuyRange;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(BuyRangeBean.DataEntity data) {
            // Appends the suffix meaning within N meters, so a range of 500 shows 500米以内.
            mTextBuyRange.setText(data.getRange()+ "米以内");
        }

    }
}
