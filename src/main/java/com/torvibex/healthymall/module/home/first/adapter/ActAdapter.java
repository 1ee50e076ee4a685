/*
 * Shows a list of activities in a RecyclerView, one item_act row per entry of the given list.
 * onCreateViewHolder inflates the row, and the ViewHolder binds its views. onBindViewHolder fills
 * the row from the entry at that position. If a listener has been set, it also attaches a click
 * handler to the row layout that reports the entry's id. A null list is treated as empty.
 */
package com.torvibex.healthymall.module.home.first.adapter;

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

import com.blankj.utilcode.util.StringUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.first.bean.ActClassBean;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;

import java.util.List;

/**
 * 活动列表适配器
 */

public class ActAdapter extends RecyclerView.Adapter<ActAdapter.ViewHolder> {

    /**
     * Optional; while it is null, onBindViewHolder attaches no click handlers.
     */
    private OnItemClickLitener mOnItemClickLitener;
    private Context mContext;
    private List<ActClassBean.DataEntity> mData;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public ActAdapter(Context context, List<ActClassBean.DataEntity> data) {
        this.mContext = context;
        // The list is held by reference, so the caller's later changes to it show up once the
        // adapter is notified.
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_act, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.setData(mData.get(position));
        if (mOnItemClickLitener != null) {
            holder.mItemLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks up the id through the position captured at bind time, not the holder's
                    // position at click time.
                    mOnItemClickLitener.onItemClick(mData.get(position).getId());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so no bind call reaches mData.get.
        return mData == null ? 0 : mData.size();
    }

    public interface OnItemClickLitener {
        void onItemClick(String id);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_act_ll)
        LinearLayout mItemLL;
        @BindView(R.id.item_act_image)
        ImageView mImage;
        @BindView(R.id.item_act_image_over)
        ImageView mImageOver;
        @BindView(R.id.item_act_textTitle)
        TextView mTextTitle;
        @BindView(R.id.item_act_textAddress)
        TextView mTextAddress;
        @BindView(R.id.item_act_textTime)
        TextView mTextTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(ActClassBean.DataEntity data) {
            mTextTitle.setText(data.getTitle());
            mTextAddress.setText(data.getAddress());
            mTextTime.setText(data.getStart_date());
            //活动是否过期标识
            if (StringUtils.equals("1", data.getActivity_expire())) {
                mImageOver.setVisibility(View.VISIBLE);
            } else {
                // Any value other than the exact string "1", null included, hides the expired
                // overlay. Setting GONE explicitly keeps a recycled holder from still showing it
                // from an earlier row.
                mImageOver.setVisibility(View.GONE);
            }
            // The banner is loaded into the main image with the adapter's context.
            ImageLoader.getInstance().displayImage(mContext, data.getBanner(), mImage);
        }
    }
}
