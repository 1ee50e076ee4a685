/*
 * Shows a list of goods in a RecyclerView, each row showing image, name, class name and price from
 * one FirstMoreBean.DataEntity. Rows are inflated in onCreateViewHolder and filled by
 * ViewHolder.setData, which onBindViewHolder calls. A row click hands that item's goods id, not
 * its position, to the OnItemClickLitener. The handler is attached only during binding, so the
 * listener has to be set before rows are bound.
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
import com.torvibex.healthymall.module.home.first.bean.FirstMoreBean;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;

import java.util.List;

public class MultiFirstMoreAdapter extends RecyclerView.Adapter<MultiFirstMoreAdapter.ViewHolder> {
    /**
     * Kept by reference. Both binding and the click handler read this same list, so changing it
     * changes what a later tap reports.
     */
    private List<FirstMoreBean.DataEntity> mData;
    private Context mContext;


    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    private OnItemClickLitener mOnItemClickLitener;


    public MultiFirstMoreAdapter(Context context, List<FirstMoreBean.DataEntity> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public MultiFirstMoreAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //需要将自定义的布局引入，转换成View，在进行构造函数的返回
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_first_more, parent, false);
        return new MultiFirstMoreAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MultiFirstMoreAdapter.ViewHolder holder, final int position) {
        holder.setData(mData.get(position));
        if (mOnItemClickLitener != null) {
            holder.mMoreLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The entry is fetched at tap time using the position captured at bind time,
                    // so the id comes from whatever entry sits at that index when the row is
                    // tapped.
                    mOnItemClickLitener.onItemClick(mData.get(position).getGoods_id());
                }
            });
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_first_more_ll) LinearLayout mMoreLl;
        @BindView(R.id.item_first_more_name) TextView mMoreName;
        @BindView(R.id.item_first_more_des) TextView mMoreDes;
        @BindView(R.id.item_first_more_price) TextView mMorePrice;
        @BindView(R.id.item_first_more_image) ImageView mMoreImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(FirstMoreBean.DataEntity data) {
            mMoreName.setText(data.getGoods_name());
            mMoreDes.setText(data.getGoods_class_name());
            // The price text is the mprice string resource followed directly by the raw price,
            // with no separator. For example, prefix P and price 12.00 give P12.00.
            mMorePrice.setText(UIUtils.getString(R.string.mprice) + data.getGoods_price());
            String url = data.getGoods_image();
            if (!StringUtils.isEmpty(url)) {
                // The application context is used here rather than mContext.
                ImageLoader.getInstance().displayImage(MyApplication.getContext(), url, mMoreImage);
            } else {
                // Glide.clear cancels any load still pending on this recycled view, so a late
                // result for an earlier item cannot fill the row after it is blanked.
                Glide.clear(mMoreImage);
                mMoreImage.setImageDrawable(null);
            }

        }


    }

    /**
     * 3.ItemClick的接口
     */
    public interface OnItemClickLitener {
        void onItemClick(String goods_id);
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero items.
        return mData == null ? 0 : mData.size();
    }

}
