/*
 * Shows the user's posted items in a RecyclerView, one row per DataEntity, and forwards taps on a
 * row to one listener. onCreateViewHolder inflates the row layout. onBindViewHolder fills the row
 * through ViewHolder.setData and then, only when a listener is set, attaches click handlers. Each
 * handler reports the entity id, and the up and delete buttons also report their current text and
 * the row position. The list is kept by reference rather than copied, so any change the caller
 * makes to it appears only after the adapter is notified. Handlers are attached only while
 * binding, so the listener must be set before rows bind.
 */
package com.torvibex.healthymall.module.home.mine.mybuy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.torvibex.healthymall.module.home.mine.mybuy.bean.MyBuyBean;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;

import java.util.List;

public class MyBuyDownAdapter extends RecyclerView.Adapter<MyBuyDownAdapter.ViewHolder> {

    private Context mContext;
    private List<MyBuyBean.DataEntity> mData;
    private int mType;

    public MyBuyDownAdapter(Context mContext, List<MyBuyBean.DataEntity> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    /**
     * Single receiver for every row tap. While it is null, rows bind without click handlers from
     * this adapter.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_mybuy_down, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Fills the views first. The handlers below read the entity from mData again at tap time,
        // using the position captured here.
        holder.setData(mData.get(position));
        if (mOnItemClickLitener != null) {
            holder.mLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickLitener.onItemClick(mData.get(position).getId());
                }
            });
            holder.mTextUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the button's label as it is currently shown, together with the
                    // position and id.
                    mOnItemClickLitener.onItemUpClick(holder.mTextUp.getText().toString(), position, mData.get(position).getId());
                }
            });
            holder.mTextDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickLitener.onItemDelClick(holder.mTextDel.getText().toString(), position, mData.get(position).getId());
                }
            });
            holder.mTextSet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickLitener.onItemSetClick(mData.get(position).getId());
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mybuydown_image)
        ImageView mImage;
        @BindView(R.id.mybuydown_text_name)
        TextView mTextName;
        @BindView(R.id.mybuydown_text_price)
        TextView mTextPrice;
        @BindView(R.id.mybuydown_ll_images)
        LinearLayout mLlImages;
        @BindView(R.id.mybuydown_text_desc)
        TextView mTextDesc;
        @BindView(R.id.mybuydown_text_state)
        TextView mTextState;
        @BindView(R.id.mybuydown_text_up)
        TextView mTextUp;
        @BindView(R.id.mybuydown_text_del)
        TextView mTextDel;
        @BindView(R.id.mybuydown_text_set)
        TextView mTextSet;
        @BindView(R.id.mybuydown_ll)
        LinearLayout mLl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(MyBuyBean.DataEntity data) {
            mTextName.setText(data.getNickname());
            mTextDesc.setText(data.getTitle());
            final String status = data.getStatus();

            // StringUtils.equals is null-safe. A status other than "0" to "3", including null,
            // sets no text, so mTextState keeps whatever it showed before.
            if (StringUtils.equals(status, "0")) {
                mTextState.setText("审核中");
            } else if (StringUtils.equals(status, "1")) {
                mTextState.setText("审核完成");
            } else if (StringUtils.equals(status, "2")) {
                mTextState.setText("已拒绝");
            } else if (StringUtils.equals(status, "3")) {
                mTextState.setText("已下架");
            }
            // The text is the mprice string resource followed by the raw price. The span below
            // covers index 0 only. For example, a one-character prefix plus "12.5" gives five
            // characters, and only the first is drawn at 0.8 size.
            String price = UIUtils.getString(R.string.mprice) + data.getPrice();
            SpannableString spannableString = new SpannableString(price);
            // shrink the currency symbol
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.8f);
            spannableString.setSpan(sizeSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTextPrice.setText(spannableString);
            String avatar = data.getAvatar();
            // The avatar is only loaded when its URL is non-empty. Otherwise any pending load is
            // cancelled and the image cleared.
            if (!StringUtils.isEmpty(avatar)) {
                ImageLoader.getInstance().displayCircleImage(MyApplication.getContext(), avatar, mImage);
            } else {
                Glide.clear(mImage);
                mImage.setImageDrawable(null);
            }
            // Thumbnails are rebuilt on every bind. Removing the old ones first stops a recycled
            // row from adding to the previous item's pictures.
            mLlImages.removeAllViews();
            // getImage() is read on each pass and must not be null. Empty URLs add no view, so
            // three URLs with one empty give two thumbnails.
            for (int i = 0; i < data.getImage().size(); i++) {
                ImageView mImageView = new ImageView(mContext);
                // Each thumbnail is a base114dp square with base10dp padding on all sides, cropped
                // to fill.
                mImageView.setLayoutParams(new LinearLayout.LayoutParams(UIUtils.getDimens(R.dimen.base114dp), UIUtils.getDimens(R.dimen.base114dp)));
                mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mImageView.setPadding(UIUtils.getDimens(R.dimen.base10dp), UIUtils.getDimens(R.dimen.base10dp), UIUtils.getDimens(R.dimen.base10dp), UIUtils.getDimens(R.dimen.base10dp));
                String url = data.getImage().get(i);
                if (!StringUtils.isEmpty(url)) {
                    ImageLoader.getInstance().displayImage(MyApplication.getContext(), url, mImageView);
                    mLlImages.addView(mImageView);
                }
            }

        }
    }

    /**
     * Row callbacks. All four receive the entity id, and the up and delete callbacks also get the
     * tapped button's text and the adapter position.
     */
    public interface OnItemClickLitener {
        void onItemClick(String id);

        void onItemUpClick(String msg, int position, String id);

        void onItemDelClick(String msg, int position, String id);

        void onItemSetClick(String id);
    }
}
