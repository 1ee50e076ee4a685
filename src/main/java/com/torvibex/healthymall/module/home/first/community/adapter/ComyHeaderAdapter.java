/*
 * Shows community tags as header chips, each with its name styled as selected or unselected
 * according to the entry's own select flag. onCreateViewHolder inflates item_comytype_hearder, and
 * onBindViewHolder applies the entry through setData. On a tap, the select flag of every entry in
 * the shared list is cleared, and the registered listener receives the position and t_id. This
 * adapter does not mark the tapped entry or request a redraw.
 */
package com.torvibex.healthymall.module.home.first.community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.first.community.bean.CommunityTag;
import com.torvibex.healthymall.utils.UIUtils;

import java.util.List;

public class ComyHeaderAdapter extends RecyclerView.Adapter<ComyHeaderAdapter.ViewHolder>{

    private OnItemClickLitener mOnItemClickLitener;
    private Context mContext;
    /**
     * This is the same list whose select flags setData reads and the click handler resets. The
     * constructor keeps the given list rather than a copy.
     */
    private List<CommunityTag.DataEntity> mData;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public ComyHeaderAdapter(Context mContext, List<CommunityTag.DataEntity> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_comytype_hearder, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.setData(mData.get(position));
        if (mOnItemClickLitener != null) {
            holder.mItemLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the flag on every entry, the tapped one included, before the callback
                    // runs, so the listener sees a list with nothing selected.
                    for (int i = 0; i < mData.size(); i++){
                        mData.get(i).setSelect(false);
                    }
                    // The position is passed along with t_id, so the caller can set the flag on
                    // that entry.
                    mOnItemClickLitener.onItemClick(position,mData.get(position).getT_id());
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_ct_hearder_text)
        TextView mText;
        @BindView(R.id.item_ct_hearder_ll)
        LinearLayout mItemLl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(CommunityTag.DataEntity data) {
            mText.setText(data.getT_name());
            // Both branches set the background and the text colour, so a recycled chip never keeps
            // the other state's look.
            if (data.isSelect()){
                mText.setBackground(UIUtils.getDrawable(R.drawable.shape_ct_hearder_sel));
                mText.setTextColor(UIUtils.getColor(R.color.main_orange));
            }else{
                mText.setBackground(UIUtils.getDrawable(R.drawable.shape_ct_hearder_def));
                mText.setTextColor(UIUtils.getColor(R.color.text_color_time));
            }

        }
    }

    public interface OnItemClickLitener {
        void onItemClick(int position, String id);

    }
}
