/*
 * Lists one day's time slots as text cells showing "start-end", using the same item layout as the
 * other pop adapters. Unlike the date-slot adapter, it keeps no selection. A tap only passes the
 * tapped view and the holder's current adapter position to the listener, if one is set.
 */
package com.torvibex.healthymall.module.home.first.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.first.bean.SelectTimeBean;

import java.util.List;

/**
 * 某一天的可预约时段（旧版时间选择）。
 */
public class SelectTimeAdapter extends RecyclerView.Adapter<SelectTimeAdapter.ViewHolder> {
    private Context mContext;
    private List<SelectTimeBean.DataEntity.TimeLotEntity> mData;
    private OnItemClickLitener mOnItemClickLitener;

    public SelectTimeAdapter(Context context, List<SelectTimeBean.DataEntity.TimeLotEntity> data) {
        mContext = context;
        mData = data;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_first_pop, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The elements are SelectTimeBean time-lot entries. Their service_num and time_bs fields
        // are available, but this cell does not show them.
        final SelectTimeBean.DataEntity.TimeLotEntity item = mData.get(position);
        holder.mText.setText(item.getStart_time() + "-" + item.getEnd_time());
        holder.mText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickLitener != null) {
                    // The position is read when the tap happens, so it reflects earlier inserts or
                    // removals. The caller maps it back into its own list.
                    mOnItemClickLitener.onItemClick(view, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mText;

        public ViewHolder(View itemView) {
            super(itemView);
            mText = (TextView) itemView.findViewById(R.id.item_first_pop_text);
        }
    }
}
