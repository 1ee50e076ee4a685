/*
 * Shows each activity category from the given list as one text cell and marks cells whose entry is
 * checked as selected. Taps are reported to an optional listener by adapter position. The list is
 * held by reference, so changes to it appear only after a notify call.
 */
package com.torvibex.healthymall.module.home.first.act.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.first.act.bean.ActTabBean;

import java.util.List;

/**
 * 活动分类的宫格弹窗：选中的分类高亮，点击回报位置。
 */
public class ActMarkAdapter extends RecyclerView.Adapter<ActMarkAdapter.ViewHolder> {
    private Context mContext;
    /**
     * May be null; getItemCount then reports zero, so no bind runs.
     */
    private List<ActTabBean.DataEntity> mData;
    private OnItemClickLitener mOnItemClickLitener;

    public ActMarkAdapter(Context context, List<ActTabBean.DataEntity> data) {
        mContext = context;
        mData = data;
    }

    public interface OnItemClickLitener {
        void onItemClick(int pos);
    }

    /**
     * Optional; with no listener set, taps are ignored.
     */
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
        final ActTabBean.DataEntity item = mData.get(position);
        holder.mText.setText(item.getName());
        // Selection is reset on every bind, so a recycled holder never keeps the previous entry's
        // state.
        holder.mText.setSelected(item.isChecked());
        holder.mText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickLitener != null) {
                    // The position is read when the tap happens rather than captured from the bind
                    // argument, so it stays right if items moved after binding.
                    mOnItemClickLitener.onItemClick(holder.getAdapterPosition());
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
