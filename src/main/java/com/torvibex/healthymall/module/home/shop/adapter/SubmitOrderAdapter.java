/*
 * Lays out an order-confirmation list with one body row per store entry, each showing the store
 * name and a horizontal nested list of its goods. A single footer row after them shows the freight
 * and the order total. The freight and total strings are fixed at construction and only formatted
 * here, never computed. Row type depends only on position: the index equal to the entry count is
 * the footer, and every earlier index is a body row.
 */
package com.torvibex.healthymall.module.home.shop.adapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.shop.bean.ShopOrderBean;
import com.torvibex.healthymall.module.home.shop.bean.SubmitOrderBean;
import com.torvibex.healthymall.utils.UIUtils;

import java.util.List;

public class SubmitOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<SubmitOrderBean.DataEntity> mData;
    private List<ShopOrderBean> mGoodsList;
    private String mFreight;
    private String mTotal;

    private LinearLayoutManager layoutManager;
    private SubmitOrderGoodsAdapter mAdapter;

    /**
     * The switch in onCreateViewHolder matches the literals 1 and 2, so these constants must keep
     * those values.
     */
    private static final int BODY_TYPE = 1;
    private static final int FOOT_TYPE = BODY_TYPE + 1;

    public SubmitOrderAdapter(Context context, List<SubmitOrderBean.DataEntity> data,
                              String freight, String total, List<ShopOrderBean> goodsList) {
        this.mContext = context;
        this.mData = data;
        this.mFreight = freight;
        this.mTotal = total;
        this.mGoodsList = goodsList;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        RecyclerView.ViewHolder mHolder = null;
        View view = null;
        switch (viewType) {
            case 1:
                view = inflater.inflate(R.layout.item_submit_order_head, parent, false);
                mHolder = new ViewHolder(view);
                break;
            case 2:
                view = inflater.inflate(R.layout.item_submit_order_footer, parent, false);
                mHolder = new FootHolder(view);
                break;
        }
        return mHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // With three entries, positions 0 to 2 are body rows and position 3 is the footer.
        int viewType = position == mData.size() ? FOOT_TYPE : BODY_TYPE;
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Body rows read mData at their own position, while the footer reads only the adapter's
        // freight and total fields.
        if (holder instanceof ViewHolder) {
            ViewHolder bodyHolder = (ViewHolder) holder;
            bodyHolder.setData(mData.get(position));
        }
        if (holder instanceof FootHolder) {
            FootHolder footHolder = (FootHolder) holder;
            footHolder.setData();
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the footer, so three entries give four items. A null list gives
        // zero, so not even the footer appears.
        return mData == null ? 0 : mData.size()+1;
    }

    public class FootHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_so_footer_text_price)
        TextView mFooterTextPrice;
        @BindView(R.id.item_so_footer_text_freight)
        TextView mFooterTextFreight;

        public FootHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData() {
            // Freight exactly equal to "0" shows a fixed label instead of a price. Any other
            // value, for example "8", shows as the currency prefix followed by 8.
            if (StringUtils.equals("0", mFreight)) {
                mFooterTextFreight.setText("免运费");
            } else {
                mFooterTextFreight.setText(UIUtils.getString(R.string.mprice) + mFreight);
            }
            mFooterTextPrice.setText(UIUtils.getString(R.string.mprice) + mTotal);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_sop_text_title)
        TextView mTextTitle;
        @BindView(R.id.item_sop_recyclerView)
        RecyclerView mRecyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(SubmitOrderBean.DataEntity data) {
            mTextTitle.setText(data.getSname());
            // Each bind makes a new horizontal layout manager and goods adapter and stores them in
            // the outer adapter's shared fields, so those fields hold whichever row was bound
            // last.
            layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mAdapter = new SubmitOrderGoodsAdapter(mContext, data.getDat());
            mRecyclerView.setAdapter(mAdapter);
        }
    }
}
