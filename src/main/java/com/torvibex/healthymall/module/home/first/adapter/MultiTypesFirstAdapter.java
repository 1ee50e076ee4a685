/*
 * Builds the home list as exactly four fixed rows, each with its own view type. The rows are a
 * four-column grid of service classes, four "today" text slots, a vertical list with a "more"
 * text, and a vertical recommended list. Each row reads its part from the shared FirstDataBean at
 * bind time, and three of them build a fresh inner adapter on every bind. Clicks from the inner
 * adapters and slots become calls on one OnItemClickLitener, which may be unset. After parts of
 * the bean change, SetNotifyDataChanged rebinds all four rows.
 */
package com.torvibex.healthymall.module.home.first.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.first.bean.FirstDataBean;
import com.torvibex.healthymall.module.home.first.bean.HomeGoodBean;
import com.torvibex.healthymall.module.home.first.bean.ServiceClassBean;

import java.util.List;

/**
 * 首页列表：服务分类格子、今日精选四格、推荐服务、附近社区服务，每种一行
 */
public class MultiTypesFirstAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These constants double as row positions: row n has view type n, and both getItemViewType and
     * onBindViewHolder rely on that.
     */
    private static final int TYPE_CLASS = 0;
    private static final int TYPE_TODAY = 1;
    private static final int TYPE_MORE = 2;
    private static final int TYPE_LIST = 3;

    private Context mContext;
    /**
     * Held by reference and never replaced; parts changed on this object appear after the next
     * rebind.
     */
    private FirstDataBean mData;
    /**
     * May be null; every click path checks it before calling.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public MultiTypesFirstAdapter(Context context, FirstDataBean data) {
        mContext = context;
        mData = data;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * 各部分数据更新后刷新整个列表
     */
    public void SetNotifyDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the type gives each of the four rows a distinct holder, so a
        // holder built for one row is never reused for another.
        return position;
    }

    @Override
    public int getItemCount() {
        // Fixed at four regardless of how much data the bean holds, so a row still appears when
        // its part is empty.
        return 4;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Because viewType equals position, 0 gives the class grid with a four-column
        // GridLayoutManager and 1 gives the today slots. 2 gives the more list, and 3 falls to
        // default as the recommended list.
        switch (viewType) {
            case TYPE_CLASS:
                return new ListHolder(inflater.inflate(R.layout.item_first_multi_class, parent, false),
                        new GridLayoutManager(mContext, 4));
            case TYPE_TODAY:
                return new TodayHolder(inflater.inflate(R.layout.item_first_multi_today, parent, false));
            case TYPE_MORE:
                return new ListHolder(inflater.inflate(R.layout.item_first_multi_more, parent, false),
                        new LinearLayoutManager(mContext));
            default:
                return new ListHolder(inflater.inflate(R.layout.item_first_multi_list, parent, false),
                        new LinearLayoutManager(mContext));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switching on position works only because position equals viewType; each cast matches the
        // holder made in onCreateViewHolder for the same value.
        switch (position) {
            case TYPE_CLASS:
                bindClass((ListHolder) holder);
                break;
            case TYPE_TODAY:
                bindToday((TodayHolder) holder);
                break;
            case TYPE_MORE:
                bindMore((ListHolder) holder);
                break;
            default:
                bindList((ListHolder) holder);
                break;
        }
    }

    private void bindClass(ListHolder holder) {
        // classData is captured here, so a tap looks up its entry in this list even if the bean
        // changes later. For example, tapping cell 2 sends position 2 with that entry's s_id and
        // s_name.
        final List<ServiceClassBean.DataEntity> classData = mData.getClassData();
        MultiFirstAdapter adapter = new MultiFirstAdapter(mContext, classData);
        adapter.setOnItemClickLitener(new MultiFirstAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mOnItemClickLitener != null) {
                    ServiceClassBean.DataEntity entity = classData.get(position);
                    mOnItemClickLitener.onGridItemClick(position, entity.getS_id(), entity.getS_name());
                }
            }
        });
        holder.mRecyclerView.setAdapter(adapter);
    }

    private void bindToday(TodayHolder holder) {
        List<HomeGoodBean.DataEntity> goodData = mData.getGoodData();
        // Fills the four slots from goodData by index. With three goods, slots 0 to 2 get names
        // and listeners, and slot 3 gets empty text and a null listener. A null or empty list
        // blanks all four.
        for (int i = 0; i < holder.mItems.length; i++) {
            // A final copy of the loop index lets the anonymous listener use it.
            final int index = i;
            boolean has = goodData != null && i < goodData.size();
            holder.mItems[i].setText(has ? goodData.get(i).getName() : "");
            holder.mItems[i].setOnClickListener(!has ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener == null) {
                        return;
                    }
                    // Each slot has its own callback and passes its own index: slot 0 calls
                    // onToDayItem1Click(0), and slot 3 calls onToDayItem4Click(3).
                    switch (index) {
                        case 0:
                            mOnItemClickLitener.onToDayItem1Click(index);
                            break;
                        case 1:
                            mOnItemClickLitener.onToDayItem2Click(index);
                            break;
                        case 2:
                            mOnItemClickLitener.onToDayItem3Click(index);
                            break;
                        default:
                            mOnItemClickLitener.onToDayItem4Click(index);
                            break;
                    }
                }
            });
        }
    }

    private void bindMore(ListHolder holder) {
        // A new inner adapter replaces the old one on every bind, so rebinding picks up the bean's
        // current more data.
        MultiFirstMoreAdapter adapter = new MultiFirstMoreAdapter(mContext, mData.getMoreData());
        adapter.setOnItemClickLitener(new MultiFirstMoreAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(String goods_id) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onMoreItemClick(goods_id);
                }
            }
        });
        holder.mRecyclerView.setAdapter(adapter);
        // The more text sits in the row layout, outside the inner list, so its listener is set
        // here on each bind.
        holder.itemView.findViewById(R.id.item_first_multi_more_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onMoreTextClick();
                }
            }
        });
    }

    private void bindList(ListHolder holder) {
        FirstListAdapter adapter = new FirstListAdapter(mContext, mData.getCommendData());
        adapter.setOnItemClickLitener(new FirstListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mOnItemClickLitener != null) {
                    // Unlike bindClass, this reads getCommendData() again when the tap happens, so
                    // the position indexes whatever list the bean returns at that moment.
                    mOnItemClickLitener.onListItemClick(mData.getCommendData().get(position).getGoods_id());
                }
            }
        });
        holder.mRecyclerView.setAdapter(adapter);
    }

    class ListHolder extends RecyclerView.ViewHolder {
        RecyclerView mRecyclerView;

        ListHolder(View itemView, RecyclerView.LayoutManager layoutManager) {
            super(itemView);
            // All three list rows expect a RecyclerView with this id in their layouts; the layout
            // manager passed in decides grid or linear.
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.item_first_multi_recyclerView);
            mRecyclerView.setLayoutManager(layoutManager);
            // Nested scrolling is off so the inner list does not scroll on its own inside the
            // outer list.
            mRecyclerView.setNestedScrollingEnabled(false);
        }
    }

    class TodayHolder extends RecyclerView.ViewHolder {
        /**
         * The array has four entries, matching the four today ids, and bindToday loops over its
         * length.
         */
        TextView[] mItems = new TextView[4];

        TodayHolder(View itemView) {
            super(itemView);
            mItems[0] = (TextView) itemView.findViewById(R.id.item_first_today_1);
            mItems[1] = (TextView) itemView.findViewById(R.id.item_first_today_2);
            mItems[2] = (TextView) itemView.findViewById(R.id.item_first_today_3);
            mItems[3] = (TextView) itemView.findViewById(R.id.item_first_today_4);
        }
    }

    /**
     * One callback set serves the whole home list. Grid taps pass position, id and name, list and
     * more items pass only a goods id, and each today slot has its own method.
     */
    public interface OnItemClickLitener {
        void onGridItemClick(int position, String sid, String sname);

        void onListItemClick(String goodsId);

        void onToDayItem1Click(int position);

        void onToDayItem2Click(int position);

        void onToDayItem3Click(int position);

        void onToDayItem4Click(int position);

        void onMoreTextClick();

        void onMoreItemClick(String id);
    }
}
