/*
 * Lists community sub-classes in a RecyclerView, each row showing a name and a picture from a
 * CommunityOneClassBean entry. onCreateViewHolder inflates item_community_new, the holder binds
 * its views, and onBindViewHolder copies s_name and s_img into them. A registered listener
 * receives the tapped entry's s_id and s_name together. The constructor keeps the given list
 * itself rather than a copy, so edits to it show once the adapter is notified.
 */
package com.torvibex.healthymall.module.home.first.community.adapter;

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
import com.bumptech.glide.Glide;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.module.home.first.community.bean.CommunityOneClassBean;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;

import java.util.List;

public class CommunityNewAdapter extends RecyclerView.Adapter<CommunityNewAdapter.ViewHolder> {
    private Context mContext;
    private List<CommunityOneClassBean.DataEntity> mData;
    /**
     * Set through setOnItemClickLitener. It must be set before rows are bound, or those rows will
     * not respond to taps.
     */
    private CommunityNewAdapter.OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(CommunityNewAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public CommunityNewAdapter(Context mContext, List<CommunityOneClassBean
            .DataEntity> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public CommunityNewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing the parent
        // lets the layout params from the XML apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_community_new, parent, false);
        return new CommunityNewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommunityNewAdapter.ViewHolder holder, final int position) {
        holder.setData(mData.get(position));
        // Only the container gets a click handler. With no listener set, rows are bound without
        // one.
        if (mOnItemClickLitener != null) {
            holder.mItemLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the tap happens, id and name are both read from the entry at the
                    // position captured when the row was bound.
                    mOnItemClickLitener.onItemClick( mData.get(position).getS_id(),mData.get(position).getS_name());
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as zero items, so binding never runs.
        return mData == null ? 0 : mData.size();
    }

    /**
     * The fields are package-visible so the binding class can assign them directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_comNew_image)
        ImageView mImage;
        @BindView(R.id.item_comNew_text)
        TextView mText;
        @BindView(R.id.item_comNew_ll)
        LinearLayout mItemLl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(CommunityOneClassBean
                                    .DataEntity data) {
            mText.setText(data.getS_name());
            String image = data.getS_img();
            // A null or empty URL cancels any pending load and clears the image. The load uses the
            // application context, not mContext.
            if (!StringUtils.isEmpty(image)) {
                ImageLoader.getInstance().displayImage(MyApplication.getContext(), image, mImage);
            } else {
                Glide.clear(mImage);
                mImage.setImageDrawable(null);
            }

        }
    }

    /**
     * A single callback carries both the id and the display name of the tapped entry.
     */
    public interface OnItemClickLitener {
        void onItemClick(String  id, String name);


    }
}
