/*
 * Shows picked media items as image tiles. Each tile loads its item's path, or shows a built-in
 * add picture when the path is empty. Taps on a tile's frame go to one listener: items with an
 * empty path report a plain item click, and items with a path report a delete click. The listener
 * therefore tells the add slot from a chosen image by which method is called. The adapter keeps
 * the caller's list object itself, so later changes to that list show on the next bind.
 */
package com.torvibex.healthymall.module.home.first.buy.adapter;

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

/**
 * 类介绍   选择图片展示图
 */

public class PutImageAdapter extends RecyclerView.Adapter<PutImageAdapter.ViewHolder>{
    private Context mContext;
    private List<LocalMedia> mData;
    /**
     * This is the only listener. While it is unset, bind attaches no click handlers at all.
     */
    private OnItemClickLitener mOnItemClickLitener;

    //接口
    public interface OnItemClickLitener
    {
        void onItemClick(int position);    //点击事件
        void onItemDelClick(int position);    //点击事件
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener){
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * A null list gives a count of zero, so no row is ever bound against it.
     */
    public PutImageAdapter(Context context, List<LocalMedia> data) {
        this.mContext = context;
        this.mData    = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_put_images, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.setData(mData.get(position));
        if (mOnItemClickLitener != null){
            // The two path checks exclude each other, so exactly one handler is set on mFF. The
            // position is captured at bind time and passed back as it was then.
            if (StringUtils.isEmpty(mData.get(position).getPath()))
            holder.mFF.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickLitener.onItemClick(position);
                }
            });
            if (!StringUtils.isEmpty(mData.get(position).getPath()))
            holder.mFF.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickLitener.onItemDelClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_put_ff)
        FrameLayout mFF;
        @BindView(R.id.item_put_image)
        ImageView   mImage;
        @BindView(R.id.item_put_del)
        ImageView   mImageDel;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * An empty path, as StringUtils.isEmpty judges it, shows the add drawable instead of a
         * file image.
         */
        public void setData(LocalMedia mLocalMedia) {
            String path = mLocalMedia.getPath();
            if (StringUtils.isEmpty(path)){
                ImageLoader.getInstance().displayImage(MyApplication.getContext(), R.drawable.image_item_add,mImage);
            }else {
                ImageLoader.getInstance().displayImage(MyApplication.getContext(), path, mImage);
            }
        }
    }
}
