/*
 * Reuses SubmitOrderGoodsExAdapter under a second name: the constructor passes the context and the
 * DatEntity rows straight through, and all row behaviour comes from the parent class.
 */
package com.torvibex.healthymall.module.home.shop.adapter;

import android.content.Context;

import com.torvibex.healthymall.module.home.shop.shopcart.ShopCartExBean;
import com.torvibex.healthymall.module.home.shop.shopcart.SubmitOrderGoodsExAdapter;

import java.util.List;

/**
 * 结算（第二版）一家店铺的商品行，同 SubmitOrderGoodsExAdapter。
 */
public class SubmitOrderGoodsAdapter extends SubmitOrderGoodsExAdapter {

    public SubmitOrderGoodsAdapter(Context context, List<ShopCartExBean.DataEntity.DatEntity> data) {
        super(context, data);
    }
}
