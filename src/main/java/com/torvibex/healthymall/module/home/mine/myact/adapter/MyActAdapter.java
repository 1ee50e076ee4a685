/*
 * Shows activity entries as rows of banner image, title, start date and optional tag, and reports
 * the tapped row's id. onCreateViewHolder inflates item_myact and the ViewHolder binds its views
 * with ButterKnife; onBindViewHolder fills them through setData and, if a listener is set, wires a
 * click on the row layout to OnItemClickLitener. The list passed to the constructor is used as is,
 * and a null list counts as zero rows.
 */
package com.torvibex.healthymall.module.home.mine.myact.adapter;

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
import com.torvibex.healthymall.module.home.first.bean.ActClassBean;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;

import java.util.List;

public class MyActAdapter extends RecyclerView.Adapter<MyActAdapter.ViewHolder> {

    private Context mContext;
    private List<ActClassBean.DataEntity> mData;
    private OnItemClickLitener mOnItemClickLitener;


    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public MyActAdapter(Context context, List<ActClassBean.DataEntity> mData) {
        mContext = context;
        this.mData = mData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with parent but attachToRoot false gives the row the parent's layout params
        // and leaves attaching it to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_myact, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.setData(mData.get(position));
        // The click listener is attached only while one is set, so rows bound before
        // setOnItemClickLitener get it on their next bind.
        if (mOnItemClickLitener != null) {
            holder.mItemLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mData is read at click time, so the id comes from whatever entry sits at
                    // that index then.
                    mOnItemClickLitener.onItemClick(mData.get(position).getId());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData==null?0:mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_myact_image)
        ImageView mImage;
        @BindView(R.id.item_myact_text_title)
        TextView mTextTitle;
        @BindView(R.id.item_myact_text_tag)
        TextView mTextTag;
        @BindView(R.id.item_myact_text_startDate)
        TextView mTextDate;
        @BindView(R.id.item_myact_ll)
        LinearLayout mItemLL;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(ActClassBean.DataEntity data) {
            mTextTitle.setText(data.getTitle());
            mTextDate.setText(data.getStart_date());
            String tags = data.getTag();
            // A recycled holder may still carry GONE from an earlier row, so VISIBLE is set
            // explicitly whenever a tag exists.
            if (StringUtils.isEmpty(tags)) {
                mTextTag.setVisibility(View.GONE);
            } else {
                mTextTag.setVisibility(View.VISIBLE);
                mTextTag.setText(tags);
            }

            String url = data.getBanner();
            // An empty banner URL cancels any pending load and clears the image.
            if (!StringUtils.isEmpty(url)) {
                // Loads through the shared ImageLoader with the application context rather than
                // mContext.
                ImageLoader.getInstance().displayMatchImage(MyApplication.getContext(), url, mImage);
            } else {
                Glide.clear(mImage);
                mImage.setImageDrawable(null);
            }
        }
    }

    public interface OnItemClickLitener {
        /**
         * Receives the id of the tapped entry.
         */
        void onItemClick(String id);
    }
}
