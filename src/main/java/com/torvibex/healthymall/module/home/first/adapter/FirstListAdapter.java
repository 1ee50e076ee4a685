/*
 * Shows recommended categories in a RecyclerView, one item_first_list row per entry, with the
 * class name, goods name and goods image. When a listener is set, a click on the row layout
 * reports that layout view together with the holder's layout position at click time. A null list
 * counts as empty.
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
import com.torvibex.healthymall.utils.imageloader.ImageLoader;

import java.util.List;

/**
 * 首页推荐分类列表
 */

public class FirstListAdapter extends RecyclerView.Adapter<FirstListAdapter.ViewHolder> {

    private OnItemClickLitener mOnItemClickLitener;
    private Context mContext;
    private List<ServiceCommendBean.DataEntity> mData;

    public interface OnItemClickLitener {
        /**
         * Gets the clicked row layout and a position but no id, so the receiver reads the entry
         * from the list itself.
         */
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public FirstListAdapter(Context context, List<ServiceCommendBean.DataEntity> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_first_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.setData(mData.get(position));
        if (mOnItemClickLitener != null) {
            holder.mFirstListLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, so it reflects where the row is laid out now rather than
                    // where it was when bound.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.mFirstListLl, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_first_list_image)
        ImageView mFirstListImage;
        @BindView(R.id.item_first_list_name)
        TextView mFirstListName;
        @BindView(R.id.item_first_list_des)
        TextView mFirstListDes;
        @BindView(R.id.item_first_list_ll)
        LinearLayout mFirstListLl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(ServiceCommendBean.DataEntity data) {
            // The name view shows the category name, and the description view shows the goods
            // name.
            mFirstListName.setText(data.getGoods_class_name());
            mFirstListDes.setText(data.getGoods_name());
            // The goods image is loaded with the adapter's context.
            ImageLoader.getInstance().displayImage(mContext, data.getGoods_image(), mFirstListImage);
        }
    }
}
