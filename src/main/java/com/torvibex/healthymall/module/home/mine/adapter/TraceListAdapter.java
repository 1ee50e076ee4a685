/*
 * Renders logistics trace entries, one row per entry showing its time and text, in the order the
 * list holds them. The adapter does no sorting, so which entry appears first depends on the order
 * the caller supplies. A null list shows nothing.
 */
package com.torvibex.healthymall.module.home.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.mine.cityBean.LogistBean;

import java.util.List;

/**
 * 物流跟踪：每行一条轨迹，显示时间和内容，最新的一条在最上面
 */
public class TraceListAdapter extends RecyclerView.Adapter<TraceListAdapter.ViewHolder> {
    private Context context;
    /**
     * The caller's list, held by reference; rows follow its current order and size.
     */
    private List<LogistBean.DataBean.DatBean> traceList;

    public TraceListAdapter(Context context, List<LogistBean.DataBean.DatBean> traceList) {
        this.context = context;
        this.traceList = traceList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_trace, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each bind reads the entry at this position directly, so the list must still have the
        // size that getItemCount last reported.
        holder.traceTime.setText(traceList.get(position).getTime());
        holder.traceContext.setText(traceList.get(position).getContext());
    }

    @Override
    public int getItemCount() {
        return traceList == null ? 0 : traceList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Both views are looked up once per holder, so binding avoids repeated findViewById calls.
         */
        TextView traceTime, traceContext;

        ViewHolder(View itemView) {
            super(itemView);
            traceTime = (TextView) itemView.findViewById(R.id.trace_time);
            traceContext = (TextView) itemView.findViewById(R.id.trace_context);
        }
    }
}
