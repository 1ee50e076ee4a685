/*
 * Lists the values of one specification group as TextViews created in code rather than inflated.
 * The sp_sel code sets each value's state: "2" gets the text_spec color and no click handler, "1"
 * gets main_red, and any other value, null included, gets shop_text. Tapping a value that is not
 * "2" passes its sp_value_id to the listener set through setOnItemClickLitener.
 */
package com.torvibex.healthymall.module.home.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.shop.bean.GoodsSpecBean;
import com.torvibex.healthymall.utils.UIUtils;

import java.util.List;

/**
 * 规格组（旧规格弹框）中的各规格值：选中的标红，不可选的置灰；点击回传规格值 id。
 */
public class GoodsSpecValueAdapter extends RecyclerView.Adapter<GoodsSpecValueAdapter.ViewHolder> {

    /**
     * Receives the sp_value_id of the tapped value.
     */
    public interface OnItemValueClickLitener {
        void onItemValueClick(String id);
    }

    private Context mContext;
    private List<GoodsSpecBean.DataEntity.SpecValueInfoEntity.SpecValueEntity> mData;
    /**
     * May stay null, and taps are then ignored.
     */
    private OnItemValueClickLitener mOnItemClickLitener;

    public GoodsSpecValueAdapter(Context context, List<GoodsSpecBean.DataEntity.SpecValueInfoEntity.SpecValueEntity> data) {
        mContext = context;
        mData = data;
    }

    public void setOnItemClickLitener(OnItemValueClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(mContext);
        // The padding is in raw pixels: 16 on the left and right and 8 on the top and bottom.
        view.setPadding(16, 8, 16, 8);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GoodsSpecBean.DataEntity.SpecValueInfoEntity.SpecValueEntity value = mData.get(position);
        TextView text = (TextView) holder.itemView;
        text.setText(value.getSp_value_name());
        // StringUtils.equals compares without failing on null, so a null sp_sel matches neither
        // "2" nor "1" and takes the default color.
        boolean disabled = StringUtils.equals("2", value.getSp_sel());
        text.setTextColor(UIUtils.getColor(disabled ? R.color.text_spec
                : StringUtils.equals("1", value.getSp_sel()) ? R.color.main_red : R.color.shop_text));
        // Setting null on a "2" row matters because holders are recycled, and without it a row
        // that was enabled before would keep its old handler.
        text.setOnClickListener(disabled ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives
                // taps.
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemValueClick(value.getSp_value_id());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
