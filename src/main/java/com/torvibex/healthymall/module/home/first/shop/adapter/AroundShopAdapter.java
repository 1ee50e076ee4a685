/*
 * Feeds a RecyclerView from a list of nearby-store entries. onCreateViewHolder inflates
 * item_around_shop, and the ViewHolder fills its fields through ButterKnife. setData writes the
 * name, address, phone, an orange distance and the picture. onBindViewHolder also attaches the
 * optional click listener to the row's LinearLayout. The listener has to be set before rows are
 * bound, because rows bound earlier get no click handler until they are bound again.
 */
package com.torvibex.healthymall.module.home.first.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.first.shop.bean.AroundStoreBean;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;

import java.util.List;

public class AroundShopAdapter extends RecyclerView.Adapter<AroundShopAdapter.ViewHolder>{

    private Context mContext;
    private List<AroundStoreBean.DataEntity> mData;
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public AroundShopAdapter(Context mContext, List<AroundStoreBean.DataEntity> mData) {
        this.mContext = mContext;
        // The list is stored by reference, so later changes to it show only after the owner
        // notifies the adapter.
        this.mData = mData;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_asa_image)
        ImageView mImage;
        @BindView(R.id.item_asa_text_title)
        TextView mTextTitle;
        @BindView(R.id.item_asa_text_dis)
        TextView mTextDis;
        @BindView(R.id.item_asa_text_ads)
        TextView mTextAds;
        @BindView(R.id.item_asa_text_tel)
        TextView mTextTel;
        @BindView(R.id.item_asa_ll)
        LinearLayout mLL;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields below from itemView, and this has to happen before
            // setData touches them.
            ButterKnife.bind(this, itemView);
        }

        public void setData(AroundStoreBean.DataEntity data){
            mTextTitle.setText(data.getStore_name());
            mTextAds.setText(data.getAddress());
            mTextTel.setText(data.getTel());
            // For a distance of "350" the text is "距350m", 5 characters long. The span runs from
            // index 1 to 4, so only "350" turns orange, and the leading character and "m" keep the
            // default color.
            SpannableString spannableString = new SpannableString("距" + data.getDis() + "m");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(UIUtils.getColor(R.color.main_orange));
            spannableString.setSpan(colorSpan, 1, spannableString.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTextDis.setText(spannableString);

            String image = data.getSt_pics();
            // When the URL is empty the drawable is cleared, so a recycled row does not keep the
            // previous store's picture.
            if(!StringUtils.isEmpty(image)){
                ImageLoader.getInstance().displayImage(mContext,data.getSt_pics(), mImage);
            } else {
                mImage.setImageDrawable(null);
            }
        }
    }

    @Override
    public AroundShopAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_around_shop, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(AroundShopAdapter.ViewHolder holder, final int position) {
        holder.setData(mData.get(position));
        // With no listener set, rows are bound without a click handler and the row does nothing
        // when tapped.
        if(mOnItemClickLitener != null){
            holder.mLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the entry again at click time, using the position captured at bind
                    // time, and passes the store name and store id to the listener.
                    mOnItemClickLitener.onItemClick(mData.get(position).getStore_name(),mData.get(position).getStore_id());
                }
            });
        }
    }

    /**
     * Callback that receives the clicked store's name and id.
     */
    public interface OnItemClickLitener
    {
        void onItemClick(String name,String id);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so no rows are created and setData is never reached.
        return mData == null? 0 :mData.size();
    }
}
