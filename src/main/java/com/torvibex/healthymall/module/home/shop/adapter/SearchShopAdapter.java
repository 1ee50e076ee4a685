/*
 * Lists search results: each Goods.DataEntity becomes one row with an image, a title and a price,
 * built by ViewHolder.setData. When a click callback is set, each bind attaches two listeners. A
 * tap on the row layout reports onItemClick and a tap on the cart image reports onItemCartClick,
 * and both pass the tapped view and the row position.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.shop.bean.Goods;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;

import java.util.List;

public class SearchShopAdapter extends RecyclerView.Adapter<SearchShopAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The field is public, so callers can read the list this adapter indexes by position.
     */
    public List<Goods.DataEntity> mData;
    private OnItemClickLitener mOnItemClickLitener;

    public SearchShopAdapter(Context context, List<Goods.DataEntity> data) {
        mContext = context;
        mData = data;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public SearchShopAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The layout is inflated with the parent's context, unlike setData, which loads images
        // with the constructor's context.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.item_shop, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.setData(mData.get(position));

        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            holder.mShopLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position passed here is the one from this bind, captured by the
                    // listener.
                    mOnItemClickLitener.onItemClick(holder.mShopLl, position);
                }
            });

            holder.mImageCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemCartClick(holder.mImageCart, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_shop_image)
        ImageView mImage;
        @BindView(R.id.item_shop_text_title)
        TextView mTextTitle;
        @BindView(R.id.item_shop_text_price)
        TextView mTextPrice;
        @BindView(R.id.item_shop_ll)
        LinearLayout mShopLl;
        @BindView(R.id.item_shop_image_cart)
        ImageView mImageCart;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(Goods.DataEntity data) {
            mTextTitle.setText(data.getName());
            // The price text is the mprice string resource followed by the raw price value, with
            // no formatting.
            mTextPrice.setText(UIUtils.getString(R.string.mprice) + data.getPrice());
            ImageLoader.getInstance().displayImage(mContext, data.getImage(), mImage);
        }
    }

    /**
     * Both methods receive the tapped view and the bound position, so the caller can look the
     * entry up in mData.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemCartClick(View view, int position);
    }
}
