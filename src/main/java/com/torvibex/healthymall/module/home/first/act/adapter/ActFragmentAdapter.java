/*
 * Feeds a RecyclerView with limited-time-sale entries, one item_limit row per list element.
 * onCreateViewHolder inflates the row, and ButterKnife fills the holder's fields. onBindViewHolder
 * hands the element to ViewHolder.setData and, when a listener has been set, makes a click on the
 * row container report that element's id. The list given to the constructor is kept by reference,
 * so changes to it appear on the next bind.
 */
package com.torvibex.healthymall.module.home.first.act.adapter;

import android.content.Context;
import android.graphics.Paint;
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
import com.torvibex.healthymall.module.home.first.bean.LimitListBean;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;
import com.torvibex.healthymall.widget.progressbar.CustomProgressBar;

import java.util.List;

public class ActFragmentAdapter extends RecyclerView.Adapter<ActFragmentAdapter.ViewHolder> {
    private Context mContext;
    private List<LimitListBean.DataEntity> mData;

    public interface OnItemClickLitener {
        void onItemClick(String id);
    }

    /**
     * Read only at bind time: rows bound before setOnItemClickLitener is called get no click
     * handler until they are bound again.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    public ActFragmentAdapter(Context context, List<LimitListBean.DataEntity> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public ActFragmentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row takes the parent's layout params, but RecyclerView
        // itself adds it to the parent.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_limit, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ActFragmentAdapter.ViewHolder holder, final int position) {

        holder.setData(mData.get(position));
        if (mOnItemClickLitener != null) {
            holder.mLimitLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is looked up in mData when the click happens, at the position
                    // captured when this row was bound.
                    mOnItemClickLitener.onItemClick(mData.get(position).getId());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_limit_image)
        ImageView mImage;
        @BindView(R.id.item_limit_text_title)
        TextView mTextTitle;
        @BindView(R.id.item_limit_text_price)
        TextView mTextPrice;
        @BindView(R.id.item_limit_text_market_price)
        TextView mTextMarketPrice;
        @BindView(R.id.item_limit_text_pay)
        TextView mTextPay;
        @BindView(R.id.item_limit_text_num)
        TextView mTextNum;
        @BindView(R.id.item_limit_bar)
        CustomProgressBar mPBar;
        @BindView(R.id.item_limit_ll)
        LinearLayout mLimitLl;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through ActFragmentAdapter$ViewHolder_ViewBinding, which
            // ButterKnife finds from this class's name.
            ButterKnife.bind(this, itemView);
        }

        public void setData(LimitListBean.DataEntity data) {
            mTextTitle.setText(data.getName());
            mTextPrice.setText(UIUtils.getString(R.string.mprice) + data.getLimit_special_price());
            mTextMarketPrice.setText(UIUtils.getString(R.string.mprice) + data.getPrice());
            // OR-ing the flag keeps the view's other paint flags. It is harmless when a recycled
            // row already carries it.
            mTextMarketPrice.setPaintFlags(mTextMarketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            int mStorage = data.getLimit_storage();
            int mAmountStorage = data.getLimit_amount_storage();
            // The bar's maximum is the total stock, and its current value is the sold count. For
            // example, with a total of 100 and 30 left, mp is 100 − 30 = 70 and the bar shows 70
            // of 100. With zero left, the bar is set full.
            mPBar.setMaxProgress(mAmountStorage);
            mTextNum.setText("仅剩"+mStorage+"件");
            if (mStorage == 0) {
                mTextPay.setText("抢完啦");
                mTextPay.setBackground(UIUtils.getDrawable(R.drawable.shape_limit_over));
                mPBar.setCurProgress(mAmountStorage);
            } else {
                // Any non-zero stock takes this branch. A state of "0" changes only the button
                // text, because both cases use the shape_limit_in background.
                if (StringUtils.equals("0",data.getState())) {
                    mTextPay.setText("立即查看");
                    mTextPay.setBackground(UIUtils.getDrawable(R.drawable.shape_limit_in));
                } else {
                    mTextPay.setText("立即抢购");
                    mTextPay.setBackground(UIUtils.getDrawable(R.drawable.shape_limit_in));
                }
                int mp = mAmountStorage - mStorage;
                LogUtils.logGGQ("总库存::"+mAmountStorage+"---mp:"+mp);
                mPBar.setCurProgress(mp);
            }

            String url = data.getImage();
            // With a null or empty URL nothing is loaded, and the view is cleared of whatever
            // image it last showed.
            if (!StringUtils.isEmpty(url)) {
                ImageLoader.getInstance().displayImage(MyApplication.getContext(), url, mImage);
            } else {
                Glide.clear(mImage);
                mImage.setImageDrawable(null);
            }
        }
    }
}
