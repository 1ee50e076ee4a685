/*
 * Renders community categories as left-hand rows, each showing its p_name. The row whose adapter
 * position equals selectPos gets the highlight; selectPos starts at 0, so the first row is
 * highlighted until setSelectPos changes it.
 */
package com.torvibex.healthymall.module.home.first.community.adapter;

import android.view.View;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.first.community.bean.CommunityType;
import com.torvibex.healthymall.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ComTypeLeftAdapter extends BaseQuickAdapter<CommunityType.DataEntity, ComTypeLeftAdapter.ViewHolder> {
    private int selectPos=0;
    public ComTypeLeftAdapter(List<CommunityType.DataEntity> data) {
        super(R.layout.item_shop_type_left, data);
    }

    @Override
    protected void convert(ViewHolder helper, CommunityType.DataEntity data) {

        // Both branches set the background and the text colour, so a recycled row never keeps the
        // other state's look.
        if (selectPos==helper.getAdapterPosition()){
            helper.convertView.setBackgroundColor(UIUtils.getColor(R.color.btn_bank));
            helper.setTextColor(R.id.item_left_title, UIUtils.getColor(R.color.main_color));
        }else{
            helper.convertView.setBackgroundColor(UIUtils.getColor(R.color.white));
            helper.setTextColor(R.id.item_left_title, UIUtils.getColor(R.color.gray));

        }
        helper.setText(R.id.item_left_title,data.getP_name());


    }

    /**
     * Only stores the index; a row shows the change the next time convert runs for it.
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
