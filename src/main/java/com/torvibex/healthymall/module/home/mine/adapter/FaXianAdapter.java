/*
 * Binds a list of discovery articles to rows that show the title, creation time and an optional
 * image, and reports taps through one optional listener. The adapter keeps the caller's list
 * reference, so changes to that list appear once the caller notifies the adapter. A null list
 * shows zero rows. The listener is read at click time, so it may be set or replaced after rows are
 * bound.
 */
package com.torvibex.healthymall.module.home.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.mine.cityBean.FaxianBean;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;

import java.util.List;

/**
 * 发现文章列表，点击一行回传文章的 id 与标题
 */
public class FaXianAdapter extends RecyclerView.Adapter<FaXianAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference, not copied, so the caller and the adapter share this list.
     */
    private List<FaxianBean.DataBean> mData;
    /**
     * May stay null; taps are then ignored.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public FaXianAdapter(Context context, List<FaxianBean.DataBean> data) {
        mContext = context;
        mData = data;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_faxian, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final FaxianBean.DataBean data = mData.get(position);
        holder.mTitle.setText(data.getTitle());
        holder.mTime.setText(data.getCtime());
        // A null or empty image path takes the else branch.
        if (!StringUtils.isEmpty(data.getImage())) {
            ImageLoader.getInstance().displayImage(mContext, data.getImage(), holder.mImage);
        } else {
            // A recycled holder may still have a load pending from the row it showed before.
            // Clearing that load and the drawable stops the old picture from appearing in a row
            // without an image.
            Glide.clear(holder.mImage);
            holder.mImage.setImageDrawable(null);
        }
        // A fresh listener is set on each bind, so a tap reports this row's id and title and not
        // those of the row the holder showed earlier.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(data.getId(), data.getTitle());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImage;
        TextView mTitle;
        TextView mTime;

        ViewHolder(View itemView) {
            super(itemView);
            mImage = (ImageView) itemView.findViewById(R.id.item_faxian_image);
            mTitle = (TextView) itemView.findViewById(R.id.item_faxian_title);
            mTime = (TextView) itemView.findViewById(R.id.item_faxian_time);
        }
    }

    /**
     * Receives the tapped row's article id and title, both as the strings held in
     * FaxianBean.DataBean.
     */
    public interface OnItemClickLitener {
        void onItemClick(String id, String title);
    }
}
