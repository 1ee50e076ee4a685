/*
 * Lists the selected goods of one store group inside a row of the order screen, one row per
 * DatEntity. Each bind writes the name, the price with the currency prefix and the quantity, shows
 * the spec only when there is one, and either loads the image or clears it.
 */
package com.torvibex.healthymall.module.home.shop.shopcart;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;

import java.util.List;

public class SubmitOrderGoodsExAdapter extends RecyclerView.Adapter<SubmitOrderGoodsExAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The list is the filtered selection built by the store row and is shown as given.
     */
    private List<ShopCartExBean.DataEntity.DatEntity> mData;

    public SubmitOrderGoodsExAdapter(Context context, List<ShopCartExBean.DataEntity.DatEntity> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.item_submit_order_content, parent, false);
        holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(mData.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing instead of failing.
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_soc_image)
        ImageView mImage;
        @BindView(R.id.item_soc_textName)
        TextView mTextName;
        @BindView(R.id.item_soc_textSpec)
        TextView mTextSpec;
        @BindView(R.id.item_soc_textPrice)
        TextView mTextPrice;
        @BindView(R.id.item_soc_textNum)
        TextView mTextNum;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(ShopCartExBean.DataEntity.DatEntity data) {
            mTextName.setText(data.getGname());
            mTextPrice.setText(UIUtils.getString(R.string.mprice) + data.getGprc());
            // The count is shown after an "x", so a count of 2 reads "x2".
            mTextNum.setText("x" + data.getCnt());
            String type = data.getGspes_name();
            if (StringUtils.isEmpty(type)) {
                // INVISIBLE rather than GONE keeps the spec line's space, so rows with and without
                // a spec keep the same layout.
                mTextSpec.setVisibility(View.INVISIBLE);
            } else {
                mTextSpec.setVisibility(View.VISIBLE);
                mTextSpec.setText(type);
            }
            String imageUrl = data.getGimg();
            // The image is loaded only when the URL is non-empty; otherwise any earlier request on
            // this recycled view is cleared so a previous item's image is not left showing.
            if (!StringUtils.isEmpty(imageUrl)) {
                ImageLoader.getInstance().displayImage(MyApplication.getContext(), data.getGimg(), mImage);
            } else {
                Glide.clear(mImage);
            }
        }
    }

}
