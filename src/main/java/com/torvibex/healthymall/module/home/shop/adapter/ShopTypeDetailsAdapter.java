/*
 * Feeds a RecyclerView with goods entries, one inflated row per entry, showing the name, the price
 * after a currency prefix from resources, and an image loaded through the shared image loader. The
 * caller supplies the list and may register a listener. The listener gets separate callbacks for
 * the add icon and for the row's inner linear layout, each with the row position. Binding goes
 * through the holder's setData, and click handlers are attached only if the listener is already
 * set when a row is bound.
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

public class ShopTypeDetailsAdapter extends RecyclerView.Adapter<ShopTypeDetailsAdapter.ViewHolder> {

    private Context mContext;
    public List<Goods.DataEntity> mData;

    public interface OnItemClickLitener{
        void onItemClick(View view , int position);
        void  onItemLLClick(View view , int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener){
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public ShopTypeDetailsAdapter(Context context, List<Goods.DataEntity> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the parent
        // without attaching it; RecyclerView adds the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_shop_type_details, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.setData(mData.get(position));
        // A listener set after rows are bound takes effect only once those rows are rebound,
        // because nothing is attached here without it.
        if (mOnItemClickLitener != null) {
            holder.mImageAdd.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The position is the one captured at bind time, so callbacks report where the
                    // row was when it was last bound.
                    mOnItemClickLitener.onItemClick(holder.mImageAdd, position);
                }
            });
            holder.mLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickLitener.onItemLLClick(holder.mLL,position);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created or bound.
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.shop_type_details_image)
        ImageView mImage;
        @BindView(R.id.item_shop_type_details_text_title)
        TextView mTextTitle;
        @BindView(R.id.item_shop_type_details_text_price)
        TextView mTextPrice;
        @BindView(R.id.item_shop_type_details_add)
        ImageView mImageAdd;
        @BindView(R.id.item_shop_type_details_ll)
        LinearLayout mLL;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(Goods.DataEntity data) {
            mTextTitle.setText(data.getName());
            mTextPrice.setText(UIUtils.getString(R.string.mprice) + data.getPrice());
            ImageLoader.getInstance().displayImage(mContext, data.getImage(), mImage);
        }

    }
}
