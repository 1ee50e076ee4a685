/*
 * Shows product spec groups as one body row per SpecValueInfoEntity, followed by a single footer
 * row. A body row shows the spec name and a nested four-column grid of its values, served by
 * GoodsSpecValueAdapter. The footer holds the red and add buttons. All clicks go to one
 * OnItemClickLitener: a name click sends the spec name, both footer buttons send the storage
 * string given at construction, and a value click refreshes every row before it forwards the value
 * id.
 */
package com.torvibex.healthymall.module.home.shop.adapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.shop.bean.GoodsSpecBean;

import java.util.List;

public class GoodsSpecAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<GoodsSpecBean.DataEntity.SpecValueInfoEntity> mData;
    private Context mContext;
    /**
     * One field shared by all body rows. Each body bind replaces it, so it refers only to the
     * value adapter bound most recently.
     */
    private GoodsSpecValueAdapter mAdapter;
    private OnItemClickLitener mOnItemClickLitener;
    private LayoutInflater inflater;

    /**
     * BODY_TYPE and FOOT_TYPE are the only codes getItemViewType returns and onCreateViewHolder
     * handles.
     */
    private static final int BODY_TYPE = 1;
    private static final int FOOT_TYPE = 2;
    private String mGoodsStorage;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public GoodsSpecAdapter(Context context, List<GoodsSpecBean.DataEntity.SpecValueInfoEntity> data, String goodsStorage) {
        mContext = context;
        mData = data;
        mGoodsStorage = goodsStorage;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder would stay null for any other type code, but getItemViewType never produces
        // one.
        RecyclerView.ViewHolder holder = null;
        View view ;
        switch (viewType) {
            case BODY_TYPE:
                view = inflater.inflate(R.layout.item_goods_spec_body, parent, false);
                holder = new ViewHolder(view);
                break;
            case FOOT_TYPE:
                view = inflater.inflate(R.layout.item_goods_spec_footer, parent, false);
                holder = new FootHolder(view);
                break;
        }
        return holder;
    }

    // 根据position的不同确定类型以适配holder
    @Override
    public int getItemViewType(int position) {
        int viewType;
        // A position equal to the list size is one past the last spec, so it is the footer. With 3
        // specs, positions 0 to 2 are body rows and position 3 is the footer.
        if (position == mData.size()) {
            viewType = FOOT_TYPE;
        } else {
            viewType = BODY_TYPE;
        }
        return viewType;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder bodyHolder = (ViewHolder) holder;
            bodyHolder.setData(mData.get(position));

            // Listeners are attached only if a callback is set when the row is bound. A callback
            // set later reaches a row only after that row is bound again.
            if (mOnItemClickLitener != null) {
                bodyHolder.mBodyName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The spec is read with the position from this bind, not with a position
                        // looked up at click time.
                        mOnItemClickLitener.onItemClick(mData.get(position).getSp_name());
                    }
                });
            }
        }
        if (holder instanceof FootHolder) {
            FootHolder footHolder = (FootHolder) holder;
            // The footer's setData is empty, so its texts keep whatever the layout provides.
            footHolder.setData();

            if (mOnItemClickLitener != null) {
                footHolder.mFooterIbRed.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both footer buttons report the same mGoodsStorage passed to the
                        // constructor, not a count kept by this adapter.
                        mOnItemClickLitener.onItemRedClick(mGoodsStorage);
                    }
                });

                footHolder.mFooterIbAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickLitener.onItemAddClick(mGoodsStorage);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer. A null list gives no rows at all, not even the footer.
        return mData == null ? 0 : mData.size() + 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_specBody_text_name)
        TextView mBodyName;
        @BindView(R.id.item_specBody_recyclerView)
        RecyclerView mRecyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(GoodsSpecBean.DataEntity.SpecValueInfoEntity data) {
            mBodyName.setText(data.getSp_name());

            // Each bind creates a new layout manager and value adapter for the nested grid, so a
            // recycled row never shows another spec's values.
            final GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.setLayoutManager(layoutManager);
            mAdapter = new GoodsSpecValueAdapter(mContext, data.getSpec_value());
            mRecyclerView.setAdapter(mAdapter);

            mAdapter.setOnItemClickLitener(new GoodsSpecValueAdapter.OnItemValueClickLitener() {
                @Override
                public void onItemValueClick(String id) {
                    if (mOnItemClickLitener != null){
                        // Rebinds every row, which rebuilds each nested adapter, and then forwards
                        // the id. Nothing happens if no callback is set.
                        notifyDataSetChanged();
                        mOnItemClickLitener.onItemValueClick(id);
                    }
                }
            });
        }
    }

    public class FootHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_specFooter_text_name)
        TextView mFooterTextName;
        @BindView(R.id.item_specFooter_ib_red)
        ImageButton mFooterIbRed;
        @BindView(R.id.item_specFooter_text_num)
        TextView mFooterTextNum;
        @BindView(R.id.item_specFooter_ib_add)
        ImageButton mFooterIbAdd;

        public FootHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData() {

        }
    }


    /**
     * Receives every click from this adapter. Body rows call onItemClick and onItemValueClick, and
     * the footer calls onItemRedClick and onItemAddClick.
     */
    public interface OnItemClickLitener {
        void onItemClick(String name);

        void onItemRedClick(String goodsStorage);

        void onItemAddClick(String goodsStorage);

        void onItemValueClick(String id);
    }
}
