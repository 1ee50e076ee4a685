/*
 * Lists article categories as tappable names in the find section's category popup. Each bound row
 * reports its category name and id to one optional listener.
 */
package com.torvibex.healthymall.module.home.find.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.find.bean.ArticleClassBean;

import java.util.List;

/**
 * 发现分类弹窗的格子，点击回传分类名与 id
 */
public class FindTypeAdapter extends RecyclerView.Adapter<FindTypeAdapter.ViewHolder> {

    private Context mContext;
    private List<ArticleClassBean.DataEntity> mData;
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * The list is held by reference and not copied, so the caller must notify the adapter after
     * changing it.
     */
    public FindTypeAdapter(Context context, List<ArticleClassBean.DataEntity> data) {
        mContext = context;
        mData = data;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_find_type, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ArticleClassBean.DataEntity data = mData.get(position);
        holder.mName.setText(data.getName());
        // A new listener is made on every bind, holding that row's own entry, so a recycled row
        // never reports the previous data.
        holder.mName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so it can be set after binding.
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(data.getName(), data.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, showing no rows.
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mName;

        ViewHolder(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.item_find_type_name);
        }
    }

    public interface OnItemClickLitener {
        /**
         * Receives the category name and id exactly as the bean holds them, either possibly null.
         */
        void onItemClick(String typeName, String typeId);
    }
}
