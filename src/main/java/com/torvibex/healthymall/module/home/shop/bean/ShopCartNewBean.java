/*
 * Uses the same store grouping as ShopCartBean, through CartBean and CartBean.Store. It differs
 * only in that the goods count is an int, which Gson parses as a number.
 */
package com.torvibex.healthymall.module.home.shop.bean;

/**
 * 第二版购物车列表（ShopCartNewActivity）：按店铺分组的商品
 */
public class ShopCartNewBean extends CartBean<ShopCartNewBean.DataEntity> {

    public static class DataEntity extends CartBean.Store<DataEntity.DatEntity> {

        public static class DatEntity extends CartGoods {
            private int cnt;

            public int getCnt() {
                return cnt;
            }

            public void setCnt(int cnt) {
                this.cnt = cnt;
            }
        }
    }
}
