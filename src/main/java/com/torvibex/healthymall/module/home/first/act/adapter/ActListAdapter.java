/*
 * Shows activity entries in a RecyclerView using the item_actlist row: title, date range, optional
 * tag, expired overlay and banner. Row creation, binding, id reporting on click and the null-list
 * count work as in ActFragmentAdapter. Only the row layout, the holder fields and setData differ.
 */
package com.torvibex.healthymall.module.home.first.act.adapter;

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
import com.torvibex.healthymall.module.home.first.act.bean.ActListBean;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;

import java.util.List;

public class ActListAdapter extends RecyclerView.Adapter<ActListAdapter.ViewHolder> {
    private Context mContext;
    private List<ActListBean.DataEntity> mData;

    public interface OnItemClickLitener {
        void onItemClick(String id);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    public ActListAdapter(Context context, List<ActListBean.DataEntity> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public ActListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_actlist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ActListAdapter.ViewHolder holder, final int position) {

        holder.setData(mData.get(position));
        // The click sits on the container mLl. It is attached only when a listener was set before
        // this bind.
        if (mOnItemClickLitener != null) {
            holder.mLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(mData.get(position).getId());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Null data yields zero rows, so the adapter can exist before data is loaded.
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_actList_image)
        ImageView mImage;
        @BindView(R.id.item_actList_image_over)
        ImageView mImageOver;
        @BindView(R.id.item_actList_text_tag)
        TextView mTextTag;
        @BindView(R.id.item_actList_text_title)
        TextView mTextTitle;
        @BindView(R.id.item_actList_text_startDate)
        TextView mTextStartDate;
        @BindView(R.id.item_actList_ll)
        LinearLayout mLl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(ActListBean.DataEntity data) {
            mTextTitle.setText(data.getTitle());
            mTextStartDate.setText(data.getStart_date());
            // This replaces the text set just above. The shown text is the start and end dates
            // joined by a tab-padded separator.
            mTextStartDate.setText(data.getStart_date()+"\t至\t"+data.getEnd_date());
            // Only the exact string "1" shows the expired overlay, and any other value hides it.
            // Setting GONE explicitly also resets a recycled row that had shown the overlay.
            if (StringUtils.equals("1",data.getActivity_expire())) {
                mImageOver.setVisibility(View.VISIBLE);
            } else {
                mImageOver.setVisibility(View.GONE);
            }
            String tag = data.getTag();
            // A null or empty tag collapses the view with GONE, so it takes no space in the row. A
            // present tag makes it visible again after recycling.
            if (StringUtils.isEmpty(tag)) {
                mTextTag.setVisibility(View.GONE);
            } else {
                mTextTag.setVisibility(View.VISIBLE);
                mTextTag.setText(tag);
            }

            String image = data.getBanner();
            // The banner is loaded with displayMatchImage. With a null or empty banner nothing is
            // loaded, and the view is cleared.
            if (!StringUtils.isEmpty(image)) {
                ImageLoader.getInstance().displayMatchImage(MyApplication.getContext(), image, mImage);
            } else {
                // Clearing Glide's request for this view stops a load started for an earlier entry
                // from landing on this recycled row.
                Glide.clear(mImage);
                mImage.setImageDrawable(null);
            }
        }
    }
}
