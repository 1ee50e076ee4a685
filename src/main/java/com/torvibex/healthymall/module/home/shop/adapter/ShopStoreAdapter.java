/*
 * Lists a store's goods, one row each with image, name and price, and forwards taps on a row's add
 * control or its body to a registered listener. onCreateViewHolder inflates a row from the
 * parent's context, the holder binds its views, and onBindViewHolder fills them and attaches
 * handlers. The goods list is public and shared by reference with whoever constructed the adapter.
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

public class ShopStoreAdapter extends RecyclerView.Adapter<ShopStoreAdapter.ViewHolder> {
    private Context mContext;
    public List<Goods.DataEntity> mData;

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public ShopStoreAdapter(Context ctx, List<Goods.DataEntity> data) {
        mContext = ctx;
        mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with attachToRoot false, since the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_shop_store, viewGroup, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.setData(mData.get(position));
        // Handlers are set only when a listener was registered before binding; rows bound earlier
        // get none until they are bound again.
        if (mOnItemClickLitener != null) {
            holder.addRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position passed is the one this row was bound with, captured in the
                    // handler, not read at click time.
                    mOnItemClickLitener.onItemClick(holder.addRl, position);
                }
            });
            holder.mLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemLLClick(holder.mLL, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_shop_store_image)
        ImageView mImageView;
        @BindView(R.id.item_shop_store_text_name)
        TextView mTextName;
        @BindView(R.id.item_shop_store_text_price)
        TextView mTextPrice;
        @BindView(R.id.item_shop_store_add)
        LinearLayout addRl;
        @BindView(R.id.item_shop_store_ll)
        LinearLayout mLL;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(Goods.DataEntity data) {
            mTextName.setText(data.getName());
            // The price is the mprice string followed by the raw price value.
            mTextPrice.setText(UIUtils.getString(R.string.mprice) + data.getPrice());
            ImageLoader.getInstance().displayImage(mContext, data.getImage(), mImageView);
        }
    }


    /**
     * Each callback gets the tapped view and the row's bound position.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLLClick(View view, int position);
    }

}
