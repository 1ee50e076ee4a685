/*
 * Stand-in for LRecyclerView's wrapping adapter (com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter),
 * written from this app's calls only. Positions: 0 is the refresh header (an empty, zero-height
 * view here, as the app never pulls to refresh through it), then the added header views, then the
 * wrapped adapter's items, then the added footer views. So an inner item's adapter position is its
 * index plus 1 plus the header count. Header and footer rows span the whole width of a grid.
 */
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE + 1;
    private static final int TYPE_FOOTER_BASE = Integer.MIN_VALUE + 10001;

    private final RecyclerView.Adapter innerAdapter;
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start + offset(), count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                notifyItemRangeChanged(start + offset(), count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + offset(), count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + offset(), count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View view) {
        if (headerViews.contains(view)) return;
        headerViews.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        if (footerViews.contains(view)) return;
        footerViews.add(view);
        notifyDataSetChanged();
    }

    private int offset() {
        return 1 + headerViews.size();
    }

    @Override
    public int getItemCount() {
        // No load-more footer row is counted after the footer views, unlike the library's adapter,
        // which appends one when load-more is on, so the last position is the last footer view or
        // inner item.
        return offset() + innerAdapter.getItemCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return TYPE_REFRESH_HEADER;
        if (position < offset()) return TYPE_HEADER_BASE + position - 1;
        int inner = position - offset();
        if (inner < innerAdapter.getItemCount()) return innerAdapter.getItemViewType(inner);
        return TYPE_FOOTER_BASE + inner - innerAdapter.getItemCount();
    }

    private boolean isOwnType(int viewType) {
        return viewType >= TYPE_REFRESH_HEADER && viewType < TYPE_FOOTER_BASE + 10000;
    }

    @Override
    public long getItemId(int position) {
        int inner = position - offset();
        if (inner >= 0 && inner < innerAdapter.getItemCount()) return innerAdapter.getItemId(inner);
        return RecyclerView.NO_ID;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_REFRESH_HEADER) {
            View empty = new View(parent.getContext());
            empty.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            return new SlotHolder(empty);
        }
        if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_FOOTER_BASE) {
            return new SlotHolder(slot(headerViews.get(viewType - TYPE_HEADER_BASE)));
        }
        if (isOwnType(viewType)) {
            return new SlotHolder(slot(footerViews.get(viewType - TYPE_FOOTER_BASE)));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    /** An added view wrapped in a frame of its own, so it can move between holders. */
    private static View slot(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        FrameLayout frame = new FrameLayout(view.getContext());
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        frame.addView(view);
        return frame;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SlotHolder) return;
        innerAdapter.onBindViewHolder(holder, position - offset());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (holder instanceof SlotHolder) return;
        innerAdapter.onBindViewHolder(holder, position - offset(), payloads);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof SlotHolder)) innerAdapter.onViewRecycled(holder);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        innerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isOwnType(getItemViewType(position))) return grid.getSpanCount();
                    return inner == null ? 1 : inner.getSpanSize(position - offset());
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        innerAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    private static class SlotHolder extends RecyclerView.ViewHolder {
        SlotHolder(View itemView) {
            super(itemView);
        }
    }
}
