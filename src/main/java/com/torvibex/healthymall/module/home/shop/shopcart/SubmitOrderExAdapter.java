/*
 * Shows the order being submitted as one list: a row for each store group in mData, followed by
 * one footer with the freight and total fee. Each store row fills a nested list with only that
 * group's selected goods through SubmitOrderGoodsExAdapter. It also keeps a per-row message field
 * whose text is written back into the matching DataEntity as the user types. The footer position
 * and item count both depend on mData.size(), and the message write-back depends on the watcher's
 * position being updated on each bind.
 */
package com.torvibex.healthymall.module.home.shop.shopcart;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.widget.itemdecoration.HorizontalItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SubmitOrderExAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int BODY_TYPE = 1;//内容的布局
    private static final int FOOT_TYPE = 2;//底部脚布局
    private Context mContext;
    private List<ShopCartExBean.DataEntity> mData;
    private SubmitOrderGoodsExAdapter mAdapter;
    /**
     * This field and layoutManager are shared by all rows and replaced each time any row binds, so
     * they only ever refer to the most recently bound row's list.
     */
    private List<ShopCartExBean.DataEntity.DatEntity> mDatList;
    private LinearLayoutManager layoutManager;
    private String mTotal_fee;
    private String mFreight;


    /**
     * The list is kept by reference, so messages typed in rows are stored back into the caller's
     * DataEntity objects.
     */
    public SubmitOrderExAdapter(Context context, List<ShopCartExBean.DataEntity> data, String total_fee, String freight) {
        mContext = context;
        mData = data;
        mTotal_fee = total_fee;
        mFreight = freight;
        LogUtils.logGGQ("商品总价：" + mTotal_fee);
        LogUtils.logGGQ("运费：" + mFreight);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only BODY_TYPE and FOOT_TYPE are produced by getItemViewType, so the switch always
        // assigns a holder.
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view;
        switch (viewType) {
            case BODY_TYPE:
                view = inflater.inflate(R.layout.item_submit_order_head, parent, false);
                // Every store-row holder gets its own watcher, which follows the holder through
                // recycling and is retargeted on each bind.
                holder = new ViewHolder(view, new MsgTextWatcher());
                break;
            case FOOT_TYPE:
                view = inflater.inflate(R.layout.item_submit_order_footer, parent, false);
                holder = new FootHolder(view);
                break;
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // With three store groups, positions 0 to 2 are store rows and position 3, equal to the
        // size, is the footer.
        if (position == mData.size()) {
            type = FOOT_TYPE;
        } else {
            type = BODY_TYPE;
        }
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = ((ViewHolder) holder);
            viewHolder.setData(mData.get(position));
            // The position is updated before setText because setText fires afterTextChanged; if
            // the order were reversed, a recycled holder would write the new text into the entry
            // it showed before.
            viewHolder.msgTextWatcher.updatePosition(position);
            String msg = mData.get(position).getMsg();
            // An empty or null message clears the field, and the watcher then stores "" for this
            // entry.
            if (StringUtils.isEmpty(msg)) {
                viewHolder.mEditMsg.setText(null);
            } else {
                viewHolder.mEditMsg.setText(msg);
            }
        }
        if (holder instanceof FootHolder) {
            FootHolder footHolder = (FootHolder) holder;
            footHolder.setData();
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows and no footer; an empty list still yields the footer alone.
        return mData == null ? 0 : mData.size() + 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_sop_text_title)
        TextView mTextTitle;
        @BindView(R.id.item_sop_recyclerView)
        RecyclerView mRecyclerView;
        @BindView(R.id.item_sop_edit_msg)
        EditText mEditMsg;
        MsgTextWatcher msgTextWatcher;

        public ViewHolder(View itemView, MsgTextWatcher msgTextWatcher) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.msgTextWatcher = msgTextWatcher;
            mEditMsg.addTextChangedListener(msgTextWatcher);
        }


        public void setData(ShopCartExBean.DataEntity data) {
            // Every selected entry's count must parse as an int, otherwise binding throws
            // NumberFormatException.
            int Total = 0;
            for (int i = 0; i < data.getDat().size(); i++) {
                if (data.getDat().get(i).isGoodsSelect()) {
                    Total += Integer.parseInt(data.getDat().get(i).getCnt());
                }
            }
            mTextTitle.setText(data.getSname());
            layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setHasFixedSize(true);
            // Rows are rebound when recycled, so the spacing decoration is added only when none
            // exists; without this check the gaps would grow with each bind.
            if (mRecyclerView.getItemDecorationCount() == 0) mRecyclerView.addItemDecoration(new HorizontalItemDecoration.Builder()
                    .color(Color.WHITE)
                    .size(UIUtils.getDimens(R.dimen.base10dp))
                    .build());
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            //设置Adapter
            mDatList = new ArrayList<>();
            for (int i = 0; i < data.getDat().size(); i++) {
                if (data.getDat().get(i).isGoodsSelect()) {
                    mDatList.add(data.getDat().get(i));
                }
            }
            mAdapter = new SubmitOrderGoodsExAdapter(mContext, mDatList);
            mRecyclerView.setAdapter(mAdapter);
        }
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
            // Only the exact string "0" shows the free-shipping text; a value such as "0.00" is
            // shown as a price after the currency prefix.
            if (StringUtils.equals("0", mFreight)) {
                mFooterTextFreight.setText("免运费");
            } else {
                mFooterTextFreight.setText(UIUtils.getString(R.string.mprice) + mFreight);
            }
            // The total is shown as passed in, with no formatting beyond the prefix.
            mFooterTextPrice.setText(UIUtils.getString(R.string.mprice) + mTotal_fee);
        }
    }

    private class MsgTextWatcher implements TextWatcher {
        /**
         * Starts at 0 until the first bind calls updatePosition.
         */
        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Non-empty text is stored as typed; clearing the field stores an empty string rather
            // than null.
            if (s.toString() != null && !s.toString().equals("")) {
                mData.get(position).setMsg(s.toString());
            } else {
                mData.get(position).setMsg("");
            }
        }
    }

}
