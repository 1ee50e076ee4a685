/*
 * Lists recommended or searched services in a RecyclerView, one row per entry, each showing image,
 * name, class name and price. onCreateViewHolder inflates a row and wraps it in a ViewHolder whose
 * fields ButterKnife fills, and onBindViewHolder passes the entry at the bound position to
 * setData. A tap on the row container reports the container view and the holder's layout position
 * at tap time. The listener is attached only during binding, so it must be set before rows are
 * bound.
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

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.first.bean.ServiceCommendBean;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;

import java.util.List;

public class SearchServiceAdapter extends RecyclerView.Adapter<SearchServiceAdapter.ViewHolder> {

    /**
     * Public, so callers can swap or edit the list directly. The adapter shows such changes only
     * after the RecyclerView.Adapter notify methods are called.
     */
    public List<ServiceCommendBean.DataEntity> mData;
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Used only for image loading, because inflation takes its context from the parent.
     */
    private Context mContext;


    public SearchServiceAdapter(Context context, List<ServiceCommendBean.DataEntity> data) {
        mContext = context;
        mData = data;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        //获取到布局中需要显示的数据的View
        @BindView(R.id.item_service_search_image) ImageView mImage;
        @BindView(R.id.item_service_search_name) TextView mTextName;
        @BindView(R.id.item_service_search_des) TextView mTextDes;
        @BindView(R.id.item_service_search_price) TextView mTextPrice;
        @BindView(R.id.item_service_search_ll) LinearLayout mLl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }



        public void setData(ServiceCommendBean.DataEntity data) {
            mTextName.setText(data.getGoods_name());
            mTextDes.setText(data.getGoods_class_name());
            // The price label is the mprice string resource followed directly by the raw price
            // value.
            mTextPrice.setText(UIUtils.getString(R.string.mprice) + data.getGoods_price());
            // The image value is handed to the loader as is.
            ImageLoader.getInstance().displayImage(mContext,data.getGoods_image(),mImage);
        }

    }

    /**
     * 3.ItemClick的接口
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        //需要将自定义的布局引入，转换成View，在进行构造函数的返回
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_service_search, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.setData(mData.get(position));
        if (mOnItemClickLitener != null) {
            holder.mLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, so it follows the row if items move
                    // without the row being bound again.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.mLl, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows when the list is null, which keeps onBindViewHolder from touching it.
        return mData == null ? 0 : mData.size();
    }

}
