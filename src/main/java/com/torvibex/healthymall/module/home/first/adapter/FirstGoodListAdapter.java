/*
 * Lists recommended goods in a RecyclerView, inflating item_first_good_list per entry and filling
 * title, price and image from it. When a listener is set, onBindViewHolder wires two handlers per
 * row. The row layout reports the entry's id through onItemClick, and the cart icon reports the
 * position through onItemAddCartClick. A null list is treated as empty.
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
import com.bumptech.glide.Glide;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.module.home.first.bean.FirstGoodListBean;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;

import java.util.List;

/**
 * 热卖推荐列表适配器
 */

public class FirstGoodListAdapter extends RecyclerView.Adapter<FirstGoodListAdapter.ViewHolder> {

    /**
     * When null, rows are bound without any click handling.
     */
    private OnItemClickLitener mOnItemClickLitener;
    private Context mContext;
    private List<FirstGoodListBean.DataEntity> mData;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public FirstGoodListAdapter(Context context, List<FirstGoodListBean.DataEntity> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_first_good_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.setData(mData.get(position));
        if (mOnItemClickLitener != null) {
            holder.mLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the id via the position captured when the row was bound.
                    mOnItemClickLitener.onItemClick(mData.get(position).getId());
                }
            });

            holder.mImageCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cart callback gets the bound position, not an id, so the receiver must
                    // index the same list to find the goods.
                    mOnItemClickLitener.onItemAddCartClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows.
        return mData == null ? 0 : mData.size();
    }

    public interface OnItemClickLitener {
        void onItemClick(String id);

        /**
         * Receives a list position; the caller resolves the goods from it.
         */
        void onItemAddCartClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_fgl_image)
        ImageView mImage;
        @BindView(R.id.item_fgl_text_title)
        TextView mTextTitle;
        @BindView(R.id.item_fgl_text_price)
        TextView mTextPrice;
        @BindView(R.id.item_fgl_image_cart)
        ImageView mImageCart;
        @BindView(R.id.item_fgl_ll)
        LinearLayout mLl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(FirstGoodListBean.DataEntity data) {
            mTextTitle.setText(data.getName());
            // The price text is the mprice string resource followed directly by the price value,
            // with no separator added.
            mTextPrice.setText(UIUtils.getString(R.string.mprice) + data.getPrice());
            String url = data.getImage();
            // A null or empty URL cancels any pending load and clears the image.
            if (!StringUtils.isEmpty(url)) {
                // Loaded with the application context, not the adapter's context.
                ImageLoader.getInstance().displayImage(MyApplication.getContext(), url, mImage);
            } else {
                Glide.clear(mImage);
                // Dropping the drawable keeps a recycled row from showing the previous goods'
                // picture.
                mImage.setImageDrawable(null);
            }
        }
    }
}
