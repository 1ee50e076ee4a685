/*
 * Lists service packages in a RecyclerView, each row showing image, name, class name and a price
 * per unit from one ServiceLevelBean.DataEntity. onCreateViewHolder inflates the row, the
 * ViewHolder fills its view fields through ButterKnife, and onBindViewHolder passes the entry at
 * the bound position to setData. A tap on the row container reports that view and the position the
 * row was bound at to the OnItemClickLitener. The click handler is attached only while binding, so
 * the listener must be set beforehand.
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
import com.torvibex.healthymall.module.home.first.bean.ServiceLevelBean;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;

import java.util.List;

public class ServiceLevelAdapter extends RecyclerView.Adapter<ServiceLevelAdapter.ViewHolder> {
    /**
     * Held by reference, so edits made by the caller are read on the next bind.
     */
    private List<ServiceLevelBean.DataEntity> mData;
    private Context mContext;


    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    private OnItemClickLitener mOnItemClickLitener;


    public ServiceLevelAdapter(Context context, List<ServiceLevelBean.DataEntity> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public ServiceLevelAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //需要将自定义的布局引入，转换成View，在进行构造函数的返回
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_service_level, parent, false);
        return new ServiceLevelAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ServiceLevelAdapter.ViewHolder holder, final int position) {
        holder.setData(mData.get(position));
        if (mOnItemClickLitener != null) {
            holder.mItemLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The reported position is the one captured when this row was last bound, not
                    // re-read from the holder at tap time.
                    mOnItemClickLitener.onItemClick(holder.mItemLL, position);
                }
            });
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_sl_ll) LinearLayout mItemLL;
        @BindView(R.id.item_sl_image) ImageView mImage;
        @BindView(R.id.item_sl_text_name) TextView mTextName;
        @BindView(R.id.item_sl_text_class) TextView mTextClass;
        @BindView(R.id.item_sl_text_price) TextView mTextPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(ServiceLevelBean.DataEntity data) {
            mTextName.setText(data.getGoods_name());
            mTextClass.setText(data.getGoods_class_name());

            // The text joins the mprice resource, price, sprit resource and unit with nothing
            // between them. For example, prefix P, price 30, separator S and unit U give P30SU.
            mTextPrice.setText(UIUtils.getString(R.string.mprice) + data.getGoods_price() + UIUtils.getString(R.string.sprit) + data.getGoods_unit());
            String url = data.getGoods_image();
            if (!StringUtils.isEmpty(url)) {
                ImageLoader.getInstance().displayImage(MyApplication.getContext(), url, mImage);
            } else {
                // Glide.clear cancels any pending load on this recycled view, so an earlier item's
                // image cannot arrive after the row has been blanked.
                Glide.clear(mImage);
                mImage.setImageDrawable(null);
            }

        }


    }

    /**
     * 3.ItemClick的接口
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        return mData == null ? 0 : mData.size();
    }

}
