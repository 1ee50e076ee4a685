/*
 * Shows each CommunityType entry's p_name in one item_first_pop cell and, on tap, hands p_name and
 * p_id to the listener set through setOnItemClickLitener. The list is held as given, and this
 * adapter makes no notify calls of its own.
 */
package com.torvibex.healthymall.module.home.first.community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.first.community.bean.CommunityType;

import java.util.List;

/**
 * 社区便利的分类弹窗（末尾为“全部”）：每格一项，点击回报名称与 id。
 */
public class ComyTypeAdapter extends RecyclerView.Adapter<ComyTypeAdapter.ViewHolder> {
    private Context mContext;
    private List<CommunityType.DataEntity> mData;
    private OnItemClickLitener mOnItemClickLitener;

    public ComyTypeAdapter(Context context, List<CommunityType.DataEntity> data) {
        mContext = context;
        mData = data;
    }

    public interface OnItemClickLitener {
        void onItemClick(String name, String id);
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
    public void onBindViewHolder(ViewHolder holder, int position) {
        // item is final, so the click handler reports the entry bound here even after the view is
        // reused for another position.
        final CommunityType.DataEntity item = mData.get(position);
        holder.mText.setText(item.getP_name());
        holder.mText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made before a listener is set are ignored.
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(item.getP_name(), item.getP_id());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cells rather than an exception.
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Taps register on this text view only, not on the whole cell.
         */
        TextView mText;

        public ViewHolder(View itemView) {
            super(itemView);
            mText = (TextView) itemView.findViewById(R.id.item_first_pop_text);
        }
    }
}
