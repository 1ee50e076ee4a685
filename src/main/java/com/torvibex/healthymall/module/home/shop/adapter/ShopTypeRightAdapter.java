/*
 * Builds the right-hand category panel. Each row shows a subcategory name and hosts its own nested
 * three-column grid of that subcategory's items, backed by a new ShopTypeAdapter. Clicks on child
 * views inside a nested grid become the clicked item's id and go to the one listener set on this
 * adapter. Register that listener before rows are bound, because a nested adapter gets a click
 * handler only if a listener exists at bind time.
 */
package com.torvibex.healthymall.module.home.shop.adapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.shop.bean.ShopTypeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShopTypeRightAdapter extends BaseQuickAdapter<ShopTypeBean.DataEntity.DatEntity,ShopTypeRightAdapter.ViewHolder> {

    private List<ShopTypeBean.DataEntity.DatEntity> mItem;
    private ShopTypeAdapter mAdapter;
    private Context mContext;

    public interface OnItemChildClickLitener{
        void onItemChildClick(String id);
    }

    private OnItemChildClickLitener mOnItemChildClickLitener;

    public void setOnItemChildClickListener(OnItemChildClickLitener onItemChildClickLitener){
        this.mOnItemChildClickLitener = onItemChildClickLitener;
    }

    public ShopTypeRightAdapter(Context context, List<ShopTypeBean.DataEntity.DatEntity> data) {
        super(R.layout.item_shop_type_right,data);
        this.mContext = context;
        this.mItem = data;
    }

    @Override
    protected void convert(ViewHolder helper, ShopTypeBean.DataEntity.DatEntity data) {

        helper.setText(R.id.item_right_title,data.getName());

        RecyclerView mRecyclerView = helper.getView(R.id.item_right_recyclerView);

        // A new layout manager, animator and adapter are set on every bind, so a recycled row's
        // nested grid is rebuilt for the new subcategory rather than reused.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        final List<ShopTypeBean.DataEntity.DatEntity.DaEntity> classItems = data.getDa();
        mAdapter = new ShopTypeAdapter(mContext,classItems);
        mRecyclerView.setAdapter(mAdapter);

        if (mOnItemChildClickLitener!=null){
            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The nested adapter's position indexes the same list it was built from, so
                    // classItems.get(position) is the clicked item; a click at position 2 reports
                    // the third item's id.
                    ShopTypeBean.DataEntity.DatEntity.DaEntity mDaEntity = classItems.get(position);
                    mOnItemChildClickLitener.onItemChildClick(mDaEntity.getId());
                }
            });
        }
    }


    public class ViewHolder extends BaseViewHolder {
        public ViewHolder(View view) {
            super(view);
        }

    }
}
