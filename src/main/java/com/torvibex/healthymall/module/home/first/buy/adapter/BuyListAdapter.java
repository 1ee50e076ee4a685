/*
 * Renders purchase listings in a RecyclerView. Each row shows a nickname, title, address, a price
 * with a shrunken first character, a circular avatar and a row of thumbnails. onBindViewHolder
 * hands the entity at a position to ViewHolder.setData. When a listener is registered, it also
 * wires a row click that reports that entity's id.
 */
package com.torvibex.healthymall.module.home.first.buy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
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
import com.torvibex.healthymall.module.home.first.buy.bean.BuyListBean;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;

import java.util.List;

public class BuyListAdapter extends RecyclerView.Adapter<BuyListAdapter.ViewHolder> {

    private List<BuyListBean.DataEntity> mData;
    private Context mContext;
    private LayoutInflater inflater;

    /**
     * Read at bind time, so it must be set before rows are bound; rows bound earlier keep no click
     * handler.
     */
    private BuyListAdapter.OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener{
        void onItemClick(String id);
    }

    public void setOnItemClickLitener(BuyListAdapter.OnItemClickLitener onItemClickLitener){
        this.mOnItemClickLitener = onItemClickLitener;
    }

    public BuyListAdapter(Context mContext, List<BuyListBean.DataEntity> data) {
        this.mContext = mContext;
        this.mData = data;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public BuyListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while still
        // taking layout params from parent.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_buy_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BuyListAdapter.ViewHolder holder, final int position) {
        holder.setData(mData.get(position));
        if(mOnItemClickLitener!=null){
            holder.mListLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks up the id from the position captured when this row was bound.
                    mOnItemClickLitener.onItemClick(mData.get(position).getId());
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
        @BindView(R.id.buyList_image)
        ImageView mImage;
        @BindView(R.id.buyList_text_name)
        TextView mTextName;
        @BindView(R.id.buyList_text_price)
        TextView mTextPrice;
        @BindView(R.id.buyList_text_desc)
        TextView mTextDesc;
        @BindView(R.id.buyList_text_address)
        TextView mTextAddress;
        @BindView(R.id.buyList_ll)
        LinearLayout mListLl;
        @BindView(R.id.buyList_ll_images)
        LinearLayout mListLlImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(BuyListBean.DataEntity data) {
            mTextName.setText(data.getNickname());
            mTextDesc.setText(data.getTitle());
            mTextAddress.setText(data.getAddress());
            // The text is the mprice string resource followed by the price. The span below covers
            // only index 0 to 1, so for a price of 25 only the first character of the prefix is
            // drawn at 0.8 times the size and everything after it at full size.
            String price = UIUtils.getString(R.string.mprice)+data.getPrice();
            SpannableString spannableString = new SpannableString(price);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.8f);
            spannableString.setSpan(sizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTextPrice.setText(spannableString);
            //设置头像
            String avatar = data.getAvatar();
            // A null or empty avatar URL cancels any pending load and clears the image.
            if (!StringUtils.isEmpty(avatar)) {
                ImageLoader.getInstance().displayCircleImage(MyApplication.getContext(), avatar, mImage);
            } else {
                Glide.clear(mImage);
                mImage.setImageDrawable(null);
            }

            // Holders are recycled, so thumbnails from the previously bound entity are removed
            // before new ones are added; without this they would pile up across binds.
            mListLlImage.removeAllViews();
            //设置图片
            for (int i=0; i < data.getImage().size(); i++) {
                ImageView mImageView = new ImageView(mContext);
                //设置Imageview的布局
                mImageView.setLayoutParams(new LinearLayout.LayoutParams(UIUtils.getDimens(R.dimen.base114dp), UIUtils.getDimens(R.dimen.base114dp)));
                //按照比例进行缩放
                mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                //设置内边距
                mImageView.setPadding(UIUtils.getDimens(R.dimen.base10dp), UIUtils.getDimens(R.dimen.base10dp), UIUtils.getDimens(R.dimen.base10dp), UIUtils.getDimens(R.dimen.base10dp));
                // Null or empty URLs add no view, so three URLs with one empty give two
                // thumbnails, each sized by base114dp with base10dp padding on every side.
                String url = data.getImage().get(i);
                if (!StringUtils.isEmpty(url)) {
                    ImageLoader.getInstance().displayImage(MyApplication.getContext(), url, mImageView);
                    mListLlImage.addView(mImageView);
                }
            }
        }


    }
}
