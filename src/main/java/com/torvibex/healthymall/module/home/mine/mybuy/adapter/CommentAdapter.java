/*
 * Lists comments as rows, each showing an avatar, name, date, content and a nested list of
 * replies. onBindViewHolder fills a row through setData and, when a listener is set, makes a tap
 * on the content report onItemClick for that comment. setData builds a new ReplyAdapter for the
 * row's replies and forwards its left and right clicks to this adapter's listener unchanged.
 * mAdapter holds the ReplyAdapter created by the most recent setData, and that is the one
 * notifyAdapter refreshes.
 */
package com.torvibex.healthymall.module.home.mine.mybuy.adapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.module.home.mine.mybuy.bean.MyBuyDesBean;
import com.torvibex.healthymall.module.home.mine.mybuy.view.NoScrollLayoutManager;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {

    private Context mContext;
    private List<MyBuyDesBean.DataEntity.ComDataEntity> mData;
    /**
     * Overwritten by every ViewHolder.setData that finds replies, so it points at the reply
     * adapter of the row bound last, not of every row.
     */
    private ReplyAdapter mAdapter;
    /**
     * Receives both the comment taps and the reply taps forwarded from each row's ReplyAdapter.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        /**
         * Each callback receives the name, comment id, reply id, reply type and sender uid of the
         * tapped entry.
         */
        void onItemClick(String name, String comId, String replyId, String replyType, String fromUid);

        void onItemLiftClick(String name, String comId, String replyId, String replyType, String fromUid);

        void onItemRightClick(String name, String comId, String replyId, String replyType, String fromUid);
    }

    public CommentAdapter(Context context, List<MyBuyDesBean.DataEntity.ComDataEntity> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.setData(mData.get(position));
        if (mOnItemClickLitener != null) {
            // The content listener is set only when a listener exists, so rows bound before
            // setOnItemClickLitener stay untappable until they are bound again.
            holder.mTextContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The comment itself is reported with replyId and replyType both "0". Its
                    // fields are read from mData when the tap happens, not when the row is bound.
                    mOnItemClickLitener.onItemClick(mData.get(position).getNickname(), mData.get(position).getCom_id(), "0", "0", mData.get(position).getUid());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Refreshes only the single ReplyAdapter stored in mAdapter, and does nothing before any row
     * with replies has been bound.
     */
    public void notifyAdapter() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_comment_image)
        ImageView mImage;
        @BindView(R.id.item_comment_name)
        TextView mTextName;
        @BindView(R.id.item_comment_date)
        TextView mTextDate;
        @BindView(R.id.item_comment_content)
        TextView mTextContent;
        @BindView(R.id.item_comment_reply)
        RecyclerView mReply;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(MyBuyDesBean.DataEntity.ComDataEntity data) {
            mTextName.setText(data.getNickname());
            mTextDate.setText(data.getCtime());
            mTextContent.setText(data.getContent());
            String url = data.getAvatar();
            // With an avatar URL, a circular image is loaded. Without one, any pending Glide load
            // is cleared so a recycled row does not show the previous comment's avatar.
            if (!StringUtils.isEmpty(url)) {
                ImageLoader.getInstance().displayCircleImage(MyApplication.getContext(), url, mImage);
            } else {
                Glide.clear(mImage);
                mImage.setImageDrawable(null);
            }
            // A new layout manager with scrolling turned off is created on every bind, so the
            // nested reply list does not scroll inside the comment row.
            NoScrollLayoutManager LayoutManager = new NoScrollLayoutManager(mContext);
            LayoutManager.setScrollEnabled(false);
            mReply.setItemAnimator(new DefaultItemAnimator());
            mReply.setLayoutManager(LayoutManager);

            List<MyBuyDesBean.DataEntity.ComDataEntity.ReplyDataEntity> replyData = data.getReply_data();
            // With no replies the method clears any adapter left from the holder's previous item
            // and returns.
            if (replyData == null || StringUtils.isEmpty(replyData.toString())) {
                mReply.setAdapter(null);
                return;
            }
            // A fresh ReplyAdapter is created for each bind and also stored in mAdapter, replacing
            // the one from the last bound row.
            mAdapter = new ReplyAdapter(mContext, replyData);
            mReply.setAdapter(mAdapter);
            // Reply taps pass straight through to the outer listener with the arguments that
            // ReplyAdapter supplies, without any change.
            mAdapter.setOnItemClickLitener(new ReplyAdapter.OnItemClickLitener() {
                @Override
                public void onItemLiftClick(String name, String comId, String replyId, String replyType, String fromUid) {
                    mOnItemClickLitener.onItemLiftClick(name, comId, replyId, replyType, fromUid);
                }

                @Override
                public void onItemRightClick(String name, String comId, String replyId, String replyType, String fromUid) {
                    mOnItemClickLitener.onItemRightClick(name, comId, replyId, replyType, fromUid);
                }
            });
        }
    }
}
