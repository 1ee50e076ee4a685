/*
 * Shows bookable time slots as text cells, each with "start-end" on one line and a formatted
 * remaining count below it. The selection is stored in each DateLotBean's isSelect flag, so the
 * caller's list is shared state. A tap marks only the tapped slot and redraws every cell. It then
 * passes the slot's date, start, end and time_bs to the listener.
 */
package com.torvibex.healthymall.module.home.first.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.first.bean.DateLotBean;

import java.util.List;

/**
 * 预约时段宫格：每格一个时段与余量；点击选中该格（单选）并回报日期与时段。
 */
public class SelectDateAdapter extends RecyclerView.Adapter<SelectDateAdapter.ViewHolder> {
    private Context mContext;
    private List<DateLotBean> mData;
    private OnItemClickLitener mOnItemClickLitener;

    public SelectDateAdapter(Context context, List<DateLotBean> data) {
        mContext = context;
        mData = data;
    }

    public interface OnItemClickLitener {
        void onItemClick(String date, String startTime, String endTime, String timeBs);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_first_pop, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final DateLotBean item = mData.get(position);
        // For example, start_time "09:00" and end_time "10:00" give "09:00-10:00", a newline, then
        // the first_service_num string filled in with service_num.
        holder.mText.setText(item.start_time + "-" + item.end_time + "\n" + mContext.getString(R.string.first_service_num, item.service_num));
        // The selected state is read from the bean on every bind, so a recycled cell never keeps
        // another slot's highlight.
        holder.mText.setSelected(item.isSelect);
        holder.mText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection changes only when a listener is set. Without one, a tap leaves
                // every isSelect flag as it was.
                if (mOnItemClickLitener != null) {
                    for (DateLotBean lot : mData) {
                        // The check compares references, so exactly one bean ends up selected even
                        // when two slots have equal fields.
                        lot.isSelect = lot == item;
                    }
                    notifyDataSetChanged();
                    mOnItemClickLitener.onItemClick(item.date, item.start_time, item.end_time, item.time_bs);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mText;

        public ViewHolder(View itemView) {
            super(itemView);
            mText = (TextView) itemView.findViewById(R.id.item_first_pop_text);
        }
    }
}
