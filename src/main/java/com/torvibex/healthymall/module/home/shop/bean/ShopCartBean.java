/*
 * Specializes the generic CartBean for the older cart. Its goods rows add only a count, kept as a
 * String, to the shared CartGoods fields.
 */
package com.torvibex.healthymall.module.home.shop.bean;

/**
 * 旧购物车列表（ShopCartActivity）：按店铺分组的商品
 */
public class ShopCartBean extends CartBean<ShopCartBean.DataEntity> {

    public static class DataEntity extends CartBean.Store<DataEntity.DatEntity> {

        public static class DatEntity extends CartGoods {
            private String cnt;

            public String getCnt() {
                return cnt;
            }

            public void setCnt(String cnt) {
                this.cnt = cnt;
            }
        }
    }
}
