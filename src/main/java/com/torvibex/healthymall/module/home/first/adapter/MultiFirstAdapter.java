/*
 * Shows a list of service categories in a RecyclerView, one row per entry of the list given to the
 * constructor, each row with a name and an icon. onCreateViewHolder inflates the row layout, the
 * ViewHolder fills its view fields through ButterKnife, and onBindViewHolder copies the entry at
 * the bound position into those views. A row click is passed to the OnItemClickLitener with the
 * row view and its current layout position. The click handler is attached only while a row is
 * bound, so the listener must be set before rows are bound.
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
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.first.bean.ServiceClassBean;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;

import java.util.List;

public class MultiFirstAdapter extends RecyclerView.Adapter<MultiFirstAdapter.ViewHolder> {
    /**
     * Held by reference, not copied, so edits by the caller appear on the next bind. Null is
     * treated as an empty list by getItemCount.
     */
    private List<ServiceClassBean.DataEntity> mData;
    private Context mContext;


    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    private OnItemClickLitener mOnItemClickLitener;


    public MultiFirstAdapter(Context context,List<ServiceClassBean.DataEntity> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public MultiFirstAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //需要将自定义的布局引入，转换成View，在进行构造函数的返回
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_first, parent, false);
        return new MultiFirstAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MultiFirstAdapter.ViewHolder holder, final int position) {
        holder.setData(mData.get(position));
        // No handler is attached while the listener is null, so rows bound before
        // setOnItemClickLitener do not react to taps until they are bound again.
        if (mOnItemClickLitener != null) {
            holder.mItemLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The layout position is read when the tap happens, not taken from the bound
                    // position, so the index follows the row if items shift without a rebind.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.mItemLL, pos);
                }
            });
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_first_ll) LinearLayout mItemLL;
        @BindView(R.id.item_first_text) TextView mItemText;
        @BindView(R.id.item_first_image) ImageView mItemImage;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(ServiceClassBean.DataEntity data) {
            mItemText.setText(data.getS_name());

            // An image string that is null or empty falls back to the bundled more icon instead of
            // loading a URL.
            if (StringUtils.isEmpty(data.getS_img())) {
                ImageLoader.getInstance().displayImage(mContext, R.drawable.icon_first_more, mItemImage);
            } else {
                ImageLoader.getInstance().displayImage(mContext, data.getS_img(), mItemImage);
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
        // A null list yields zero rows, so onBindViewHolder is never asked for an entry.
        return mData == null ? 0 : mData.size();
    }

}
