/*
 * Shows goods categories as rows of image and name, using a base adapter that inflates
 * item_shop_type and calls convert for each item. Taps on a row's layout are registered as child
 * clicks, so callers handle them through the base adapter's child-click listener.
 */
package com.torvibex.healthymall.module.home.shop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.shop.bean.ShopTypeBean;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShopTypeAdapter extends BaseQuickAdapter<ShopTypeBean.DataEntity.DatEntity.DaEntity, ShopTypeAdapter.ViewHolder> {
    private Context mContext;

    public class ViewHolder extends BaseViewHolder {

        public ViewHolder(View view) {
            super(view);
        }
    }

    public ShopTypeAdapter(Context context, List<ShopTypeBean.DataEntity.DatEntity.DaEntity> data) {
        super(R.layout.item_shop_type, data);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder helper, ShopTypeBean.DataEntity.DatEntity.DaEntity item) {
        // An item with no image, null or empty, shows the bundled empty-category drawable instead
        // of loading a blank path.
        if (StringUtils.isEmpty(item.getImage())) {
            ImageLoader.getInstance().displayImage(mContext, R.drawable.shop_type_empty, (ImageView) helper.getView(R.id.item_shop_type_image));
        } else {
            ImageLoader.getInstance().displayImage(mContext, item.getImage(), (ImageView) helper.getView(R.id.item_shop_type_image));
        }
        // setText returns the holder, so the click registration chains on it.
        helper.setText(R.id.item_shop_type_name, item.getName())
                .addOnClickListener(R.id.item_shop_type_ll);
    }
}
