/*
 * Shows community product items in a RecyclerView, each row with an image, name, price and cart
 * icon. onCreateViewHolder inflates item_community, the holder binds its views in its constructor,
 * and onBindViewHolder fills the row from the list entry at that position. When a listener is
 * registered before binding, a tap on the row or on the cart icon passes the entry's goods_id to
 * one of the two callbacks. The constructor keeps the given list itself rather than a copy, so
 * later edits to it appear once the adapter is notified.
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
import com.torvibex.healthymall.module.home.first.community.bean.CommunityBean;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;

import java.util.List;

public class CommunityAdapter extends RecyclerView.Adapter<CommunityAdapter.ViewHolder> {
    private Context mContext;
    private List<CommunityBean.DataEntity> mData;
    /**
     * Null until setOnItemClickLitener is called. Rows bound while it is null get no click
     * handlers.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public CommunityAdapter(Context mContext, List<CommunityBean
            .DataEntity> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the layout params from the XML apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_community, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.setData(mData.get(position));
        // This is checked at bind time, so rows bound before a listener is set stay without
        // handlers until they are bound again.
        if (mOnItemClickLitener != null) {
            holder.mItemLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is read from mData when the tap happens, using the position
                    // captured when the row was bound.
                    mOnItemClickLitener.onItemClick( mData.get(position).getGoods_id());
                }
            });

            holder.mImageCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the cart icon reports the same goods_id through the separate
                    // add-to-cart callback.
                    mOnItemClickLitener.onItemAddCartClick(mData.get(position).getGoods_id());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the constructor accepts null and onBindViewHolder is
        // never called.
        return mData == null ? 0 : mData.size();
    }

    /**
     * The fields are package-visible because the binding class assigns them directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_comy_image)
        ImageView mImage;
        @BindView(R.id.item_comy_text_title)
        TextView mTextTitle;
        @BindView(R.id.item_comy_text_price)
        TextView mTextPrice;
        @BindView(R.id.item_comy_image_cart)
        ImageView mImageCart;
        @BindView(R.id.item_comy_ll)
        LinearLayout mItemLl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(CommunityBean
                                    .DataEntity data) {
            mTextTitle.setText(data.getGoods_name());
            // The prefix comes from the mprice string resource, and goods_price is appended
            // exactly as returned, with no number formatting.
            mTextPrice.setText(UIUtils.getString(R.string.mprice) + data.getGoods_price());
            String image = data.getGoods_image();
            // A null or empty image URL skips the load and clears the previous picture.
            if (!StringUtils.isEmpty(image)) {
                ImageLoader.getInstance().displayImage(mContext, image, mImage);
            } else {
                Glide.clear(mImage);
                mImage.setImageDrawable(null);
            }

        }
    }

    /**
     * Both callbacks receive only the goods_id string of the tapped entry.
     */
    public interface OnItemClickLitener {
        void onItemClick(String  id);

        void onItemAddCartClick(String id);
    }

}
