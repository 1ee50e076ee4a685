/*
 * Fills the left-hand category column with one row per category showing its name, and highlights
 * the single row whose index matches selectPos. The index starts at 0, so the first row is
 * highlighted until the caller sets another.
 */
package com.torvibex.healthymall.module.home.shop.adapter;

import android.view.View;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.shop.bean.ShopTypeBean;
import com.torvibex.healthymall.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShopTypeLeftAdapter extends BaseQuickAdapter<ShopTypeBean.DataEntity,ShopTypeLeftAdapter.ViewHolder> {


    private int selectPos = 0;

    public ShopTypeLeftAdapter(List<ShopTypeBean.DataEntity> data) {
        super(R.layout.item_shop_type_left,data);
    }

    @Override
    protected void convert(ViewHolder helper, ShopTypeBean.DataEntity item) {

        // The selected row gets the btn_bank background and main_color text, and every other row
        // gets white and gray. Both branches set colors because recycled rows keep their old ones.
        if(selectPos==helper.getAdapterPosition()){
            helper.convertView.setBackgroundColor(UIUtils.getColor(R.color.btn_bank));
            helper.setTextColor(R.id.item_left_title,UIUtils.getColor(R.color.main_color));
        }else{
            helper.convertView.setBackgroundColor(UIUtils.getColor(R.color.white));
            helper.setTextColor(R.id.item_left_title,UIUtils.getColor(R.color.gray));
        }

        helper.setText(R.id.item_left_title,item.getName());

    }

    public int getSelectPos() {
        return selectPos;
    }

    /**
     * This only stores the index, so rows show the new highlight once they are rebound, for
     * example after a notify call.
     */
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    public class ViewHolder extends BaseViewHolder {
        public ViewHolder(View view) {
            super(view);
        }

    }
}
