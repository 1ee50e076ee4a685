/*
 * Request body for the selected-goods total, answered by AmountBean. It holds a list of lines,
 * each with a goods id, a count as a String and its spec ids. Gson writes each field under its own
 * name, so gid, cnt and spec_ids are the keys sent.
 */
package com.torvibex.healthymall.module.home.shop.shopcart;

import java.util.List;

/**
 * 购物车选中商品的金额查询请求（Gson）
 */
public class GoodsAmount {

    private List<GoodsEntity> goods;

    public List<GoodsEntity> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsEntity> goods) {
        this.goods = goods;
    }

    public static class GoodsEntity {

        private String gid;
        /**
         * The count goes out as a String, for example "2", not the int 2.
         */
        private String cnt;
        private List<String> spec_ids;

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getCnt() {
            return cnt;
        }

        public void setCnt(String cnt) {
            this.cnt = cnt;
        }

        public List<String> getSpec_ids() {
            return spec_ids;
        }

        public void setSpec_ids(List<String> spec_ids) {
            this.spec_ids = spec_ids;
        }
    }
}
