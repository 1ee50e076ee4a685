/*
 * Lists limited-time offers in a RecyclerView, one item_limit row per entry. setData shows the
 * special price next to a struck-through market price, plus a remaining-stock label. It also sets
 * a progress bar of sold units against total stock and a buy button whose text depends on stock
 * and state. When a listener is set, a click on the row layout reports the entry's id, taken via
 * the position captured at bind time. A null list counts as empty.
 */
package com.torvibex.healthymall.module.home.first.adapter;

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

/**
 * 限时优惠列表适配器
 */

public class LimitAdapter extends RecyclerView.Adapter<LimitAdapter.ViewHolder> {

    /**
     * Optional; with no listener, rows get no click handler.
     */
    private OnItemClickLitener mOnItemClickLitener;
    private Context mContext;
    private List<LimitListBean.DataEntity> mData;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public LimitAdapter(Context context, List<LimitListBean.DataEntity> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_limit, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.setData(mData.get(position));
        if (mOnItemClickLitener != null) {
            holder.mLimitLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the bind-time position to fetch the id.
                    mOnItemClickLitener.onItemClick(mData.get(position).getId());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows for a null list.
        return mData == null ? 0 : mData.size();
    }

    public interface OnItemClickLitener {
        void onItemClick(String id);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_limit_ll)
        LinearLayout mLimitLl;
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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(LimitListBean.DataEntity data) {
            mTextTitle.setText(data.getName());
            // Both prices are prefixed with the mprice string resource; the special price goes in
            // the main price view.
            mTextPrice.setText(UIUtils.getString(R.string.mprice) + data.getLimit_special_price());
            mTextMarketPrice.setText(UIUtils.getString(R.string.mprice) + data.getPrice());
            // The strike-through flag is added to the paint's flags. The market price is crossed
            // out to set it against the special price.
            mTextMarketPrice.setPaintFlags(mTextMarketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Remaining stock, shown in the label and used to decide sold-out state and progress.
            int mStorage = data.getLimit_storage();
            int mAmountStorage = data.getLimit_amount_storage();
            // The bar's maximum is the item's total stock, for example 100.
            mPBar.setMaxProgress(mAmountStorage);
            // With 30 left, the label reads 仅剩30件.
            mTextNum.setText("仅剩" + mStorage + "件");
            // Zero remaining means sold out: the button reads 抢完啦 with the over background, and
            // the bar is filled to its maximum.
            if (mStorage == 0) {
                mTextPay.setText("抢完啦");
                mTextPay.setBackground(UIUtils.getDrawable(R.drawable.shape_limit_over));
                mPBar.setCurProgress(mAmountStorage);
            } else {
                // State "0" only changes the text to 立即查看. Any other state, null included, gives
                // 立即抢购, and both use the same background.
                if (StringUtils.equals("0", data.getState())) {
                    mTextPay.setText("立即查看");
                    mTextPay.setBackground(UIUtils.getDrawable(R.drawable.shape_limit_in));
                } else {
                    mTextPay.setText("立即抢购");
                    mTextPay.setBackground(UIUtils.getDrawable(R.drawable.shape_limit_in));
                }
                //总库存减去剩余库存就是已经售出的
                int mp = mAmountStorage - mStorage;
                LogUtils.logGGQ("总库存::" + mAmountStorage + "---mp:" + mp);
                // With a total of 100 and 30 left, mp is 70, so the bar shows 70 of 100.
                mPBar.setCurProgress(mp);
            }
            String url = data.getImage();
            // A null or empty URL cancels any pending load and clears the image.
            if (!StringUtils.isEmpty(url)) {
                // Loaded with the application context rather than the adapter's.
                ImageLoader.getInstance().displayImage(MyApplication.getContext(), url, mImage);
            } else {
                Glide.clear(mImage);
                // Clearing the drawable stops a recycled row from keeping the prior offer's image.
                mImage.setImageDrawable(null);
            }
        }
    }
}
