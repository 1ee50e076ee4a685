/*
 * Shows the user's posts as rows, each with nickname, title, a status label, a price with a shrunk
 * first character, an avatar and a strip of post images. onBindViewHolder fills a row through
 * setData. When a listener is set, a tap on the whole row reports onItemClick with the post id,
 * and a tap on the down text reports onItemDownClick with that text, the position and the id.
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

public class MyBuyAdapter extends RecyclerView.Adapter<MyBuyAdapter.ViewHolder> {

    private Context mContext;
    private List<MyBuyBean.DataEntity> mData;
    /**
     * Optional; while it is null, rows get no click listeners.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(String id);

        void onItemDownClick(String status, int position, String id);
    }

    public MyBuyAdapter(Context context, List<MyBuyBean.DataEntity> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_mybuy, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.setData(mData.get(position));
        if (mOnItemClickLitener != null) {
            holder.mLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is read from mData at tap time using the position captured at bind
                    // time.
                    mOnItemClickLitener.onItemClick(mData.get(position).getId());
                }
            });
            holder.mTextDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label currently displayed is passed along, so the callback learns what
                    // the down text showed when it was tapped.
                    mOnItemClickLitener.onItemDownClick(holder.mTextDown.getText().toString(), position, mData.get(position).getId());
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
        @BindView(R.id.mybuy_image)
        ImageView mImage;
        @BindView(R.id.mybuy_text_name)
        TextView mTextName;
        @BindView(R.id.mybuy_text_price)
        TextView mTextPrice;
        @BindView(R.id.mybuy_ll_images)
        LinearLayout mLlImages;
        @BindView(R.id.mybuy_text_desc)
        TextView mTextDesc;
        @BindView(R.id.mybuy_text_state)
        TextView mTextState;
        @BindView(R.id.mybuy_text_down)
        TextView mTextDown;
        @BindView(R.id.mybuy_ll)
        LinearLayout mLl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(MyBuyBean.DataEntity data) {
            mTextName.setText(data.getNickname());
            mTextDesc.setText(data.getTitle());
            String status = data.getStatus();
            // Status codes "0" to "3" each set their own fixed label. Any other value sets
            // nothing, and StringUtils.equals tolerates a null status.
            if (StringUtils.equals(status, "0")) {
                mTextState.setText("审核中");
            } else if (StringUtils.equals(status, "1")) {
                mTextState.setText("审核完成");
            } else if (StringUtils.equals(status, "2")) {
                mTextState.setText("已拒绝");
            } else if (StringUtils.equals(status, "3")) {
                mTextState.setText("已下架");
            }
            // The price text is the R.string.mprice prefix followed by the price value as returned
            // by getPrice.
            String price = UIUtils.getString(R.string.mprice) + data.getPrice();
            SpannableString spannableString = new SpannableString(price);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.8f);
            // Only the character at index 0 is shrunk to 80% size. Example: with a one-character
            // prefix and price "25", the prefix is drawn smaller and "25" stays at full size.
            spannableString.setSpan(sizeSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTextPrice.setText(spannableString);

            String url = data.getAvatar();

            // With no avatar URL, any pending load is cancelled and the image view cleared.
            if (!StringUtils.isEmpty(url)) {
                ImageLoader.getInstance().displayCircleImage(MyApplication.getContext(), url, mImage);
            } else {
                Glide.clear(mImage);
                mImage.setImageDrawable(null);
            }

            // Recycled holders still carry the previous post's images, so the strip is emptied
            // before it is refilled.
            mLlImages.removeAllViews();
            // getImage must be non-null here. Example: the URLs ["a", "", "b"] add two views,
            // because the ImageView built for the empty entry is never added.
            for (int i = 0; i < data.getImage().size(); i++) {
                ImageView mImageView = new ImageView(mContext);
                // Each image gets a fixed square size from R.dimen.base114dp with R.dimen.base10dp
                // padding on every side, and is center-cropped.
                mImageView.setLayoutParams(new LinearLayout.LayoutParams(UIUtils.getDimens(R.dimen.base114dp), UIUtils.getDimens(R.dimen.base114dp)));
                mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mImageView.setPadding(UIUtils.getDimens(R.dimen.base10dp), UIUtils.getDimens(R.dimen.base10dp), UIUtils.getDimens(R.dimen.base10dp), UIUtils.getDimens(R.dimen.base10dp));
                url = data.getImage().get(i);
                if (!StringUtils.isEmpty(url)) {
                    ImageLoader.getInstance().displayImage(MyApplication.getContext(), url, mImageView);
                    mLlImages.addView(mImageView);
                }
            }
        }
    }
}
