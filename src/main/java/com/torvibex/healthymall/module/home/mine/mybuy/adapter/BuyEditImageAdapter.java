/*
 * Shows a list of LocalMedia entries as image tiles, and draws an entry with an empty path as an
 * add-image placeholder. onCreateViewHolder inflates each tile, the ViewHolder binds its views
 * through ButterKnife, and setData loads either the placeholder drawable or the media path.
 * onBindViewHolder wires the tile's frame to the listener: tapping an empty-path entry reports
 * onItemClick, and tapping any other entry reports onItemDelClick.
 */
package com.torvibex.healthymall.module.home.mine.mybuy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class BuyEditImageAdapter extends RecyclerView.Adapter<BuyEditImageAdapter.ViewHolder> {

    private Context mContext;
    private List<LocalMedia> mData;
    /**
     * Optional; while it is null, onBindViewHolder installs no click listener on any tile.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(int position);

        void onItemDelClick(int position);
    }

    public BuyEditImageAdapter(Context context, List<LocalMedia> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_put_images, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // setData picks the placeholder or the real image from the same path test used below for
        // the listener.
        holder.setData(mData.get(position));
        if (mOnItemClickLitener != null) {
            // StringUtils.isEmpty treats both null and "" as empty, and the two tests are
            // exclusive, so exactly one listener replaces the one left from the holder's previous
            // item. Example: with entries [path "a.jpg", path ""], tapping tile 0 calls
            // onItemDelClick(0) and tapping tile 1 calls onItemClick(1).
            if (StringUtils.isEmpty(mData.get(position).getPath())) {
                holder.mFF.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickLitener.onItemClick(position);
                    }
                });
            }
            if (!StringUtils.isEmpty(mData.get(position).getPath())) {
                holder.mFF.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickLitener.onItemDelClick(position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero items instead of throwing.
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_put_image)
        ImageView mImage;
        @BindView(R.id.item_put_del)
        ImageView mImageDel;
        @BindView(R.id.item_put_ff)
        FrameLayout mFF;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields below through
            // BuyEditImageAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }

        public void setData(LocalMedia mLocalMedia) {
            String path = mLocalMedia.getPath();
            // An empty or null path shows the placeholder drawable and returns early, so no path
            // load is started.
            if (StringUtils.isEmpty(path)) {
                ImageLoader.getInstance().displayImage(MyApplication.getContext(), R.drawable.image_item_add, mImage);
                return;
            }
            ImageLoader.getInstance().displayImage(MyApplication.getContext(), path, mImage);
        }
    }
}
