/*
 * Binds each Goods.DataEntity to an item_shop row showing name, price and image. Each row reports
 * two separate clicks to one OnItemClickLitener: a tap on the row body calls onItemClick and a tap
 * on the cart icon calls onItemClickCart, both with the bound position. Click handlers are
 * attached only during binding and only when a listener exists, so the listener must be set before
 * rows are bound for the clicks to work.
 */
package com.torvibex.healthymall.module.home.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.shop.bean.Goods;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;

import java.util.List;

/**
 * 商城首页商品列表：点击一行看详情，点购物车图标选规格加入购物车
 */
public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.ViewHolder> {
    private Context mContext;
    private List<Goods.DataEntity> mData;
    /**
     * Read only during binding, and when it is null the rows get no click handlers.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public ShopAdapter(Context context, List<Goods.DataEntity> data) {
        mContext = context;
        mData = data;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with the parent's context, and attachToRoot false leaves adding the row to the
        // RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_shop, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Goods.DataEntity data = mData.get(position);
        holder.mTextTitle.setText(data.getName());
        // The mprice resource is followed by the raw price string with no number formatting.
        holder.mTextPrice.setText(UIUtils.getString(R.string.mprice) + data.getPrice());
        ImageLoader.getInstance().displayImage(mContext, data.getImage(), holder.mImage);
        // With no listener this whole step is skipped and the row is bound without new click
        // handlers.
        if (mOnItemClickLitener != null) {
            holder.mShopLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback receives the row layout and the position passed to this bind
                    // call.
                    mOnItemClickLitener.onItemClick(holder.mShopLl, position);
                }
            });
            holder.mImageCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cart icon, not the row, is passed as the view.
                    mOnItemClickLitener.onItemClickCart(holder.mImageCart, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list.
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImage;
        TextView mTextTitle;
        TextView mTextPrice;
        LinearLayout mShopLl;
        ImageView mImageCart;

        /**
         * The five views are found once per holder and reused on every rebind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mImage = (ImageView) itemView.findViewById(R.id.item_shop_image);
            mTextTitle = (TextView) itemView.findViewById(R.id.item_shop_text_title);
            mTextPrice = (TextView) itemView.findViewById(R.id.item_shop_text_price);
            mShopLl = (LinearLayout) itemView.findViewById(R.id.item_shop_ll);
            mImageCart = (ImageView) itemView.findViewById(R.id.item_shop_image_cart);
        }
    }

    /**
     * Both methods must be implemented, because a row tap and a cart tap arrive on different
     * methods.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemClickCart(View view, int position);
    }
}
