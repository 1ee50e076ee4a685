/*
 * Lists the replies under one comment in a RecyclerView, each row showing who replied to whom and
 * what was written. A row is made of two text views. setData puts the colored sender name on the
 * left and the recipient name followed by the reply content on the right. When a listener is set
 * at bind time, a tap on either side passes the same five values of that reply. Only which
 * callback fires tells the two sides apart.
 */
package com.torvibex.healthymall.module.home.mine.mybuy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.mine.mybuy.bean.MyBuyDesBean;
import com.torvibex.healthymall.utils.UIUtils;

import java.util.List;

public class ReplyAdapter extends RecyclerView.Adapter<ReplyAdapter.ViewHolder> {

    private Context mContext;
    private List<MyBuyDesBean.DataEntity.ComDataEntity.ReplyDataEntity> mData;

    public ReplyAdapter(Context mContext, List<MyBuyDesBean.DataEntity.ComDataEntity.ReplyDataEntity> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_comment_reply, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Text is set before the handlers, which read mData again at tap time through the captured
        // position.
        holder.setData(mData.get(position));

        if (mOnItemClickLitener != null) {
            holder.mTextLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both sides report the recipient name (to_uname), not the sender, along with
                    // the comment id, reply id, reply type and sender uid.
                    mOnItemClickLitener.onItemLiftClick(
                            mData.get(position).getTo_uname(),
                            mData.get(position).getComment_id(),
                            mData.get(position).getReply_id(),
                            mData.get(position).getReply_type(),
                            mData.get(position).getFrom_uid());
                }
            });
            holder.mTextRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickLitener.onItemRightClick(
                            mData.get(position).getTo_uname(),
                            mData.get(position).getComment_id(),
                            mData.get(position).getReply_id(),
                            mData.get(position).getReply_type(),
                            mData.get(position).getFrom_uid());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_reply_text_left)
        TextView mTextLeft;
        @BindView(R.id.item_reply_text_right)
        TextView mTextRight;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Both names must be non-null, since their lengths set the span ranges below.
         */
        public void setData(MyBuyDesBean.DataEntity.ComDataEntity.ReplyDataEntity data) {
            String from_uname = data.getFrom_uname();
            String to_uname = data.getTo_uname();
            String content = data.getContent();

            // user names are shown in the main color
            SpannableString spanLeft = new SpannableString(from_uname + "回复:");
            ForegroundColorSpan colorSpanLeft = new ForegroundColorSpan(UIUtils.getColor(R.color.main_color));
            // Only the name is colored. For example, sender "Ann" colors characters 0 to 2 and
            // leaves the appended reply text in the default color.
            spanLeft.setSpan(colorSpanLeft, 0, from_uname.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTextLeft.setText(spanLeft);

            SpannableString spanRight = new SpannableString(to_uname + content);
            ForegroundColorSpan colorSpanRight = new ForegroundColorSpan(UIUtils.getColor(R.color.main_color));
            // No separator is added between name and content. For example, "Bo" and "hi" give
            // "Bohi", with characters 0 and 1 colored.
            spanRight.setSpan(colorSpanRight, 0, to_uname.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTextRight.setText(spanRight);
        }
    }

    /**
     * Both callbacks take the same parameters. The adapter picks one by which text view was
     * tapped.
     */
    public interface OnItemClickLitener {
        void onItemLiftClick(String name, String comment_id, String reply_id, String reply_type, String from_uid);

        void onItemRightClick(String name, String comment_id, String reply_id, String reply_type, String from_uid);
    }
}
