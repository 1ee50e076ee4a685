/*
 * Fills a RecyclerView list of SortBean options, one text row each, and on a tap passes the
 * option's name and id to a registered listener.
 */
package com.torvibex.healthymall.module.home.first.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.first.shop.bean.SortBean;

import java.util.List;

/**
 * 排序弹窗：每行一种排序，点击回报排序名与排序值。
 */
public class SortAdapter extends RecyclerView.Adapter<SortAdapter.ViewHolder> {
    private Context mContext;
    private List<SortBean> mData;
    /**
     * Optional; while it is null, taps do nothing.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public SortAdapter(Context context, List<SortBean> data) {
        mContext = context;
        mData = data;
    }

    /**
     * Parameter order is name then id, the reverse of the SortBean constructor, so callers must
     * not swap them.
     */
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
        final SortBean item = mData.get(position);
        holder.mText.setText(item.getName());
        // A new listener is set on each bind, and it captures the item for this position, so a
        // recycled row reports the data it now shows.
        holder.mText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(item.getName(), item.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before data exists.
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
