/*
 * Only the nested GoodsEntity carries data, namely a goods id with its spec value ids. The outer
 * class declares no fields.
 */
package com.torvibex.healthymall.module.home.shop.shopcart;

import java.util.List;

/**
 * 购物车批量删除的一行（商品与规格）
 */
public class DelAllCart {


    public static class GoodsEntity {

        private String gid;
        /**
         * A list, so one goods id can carry several spec value ids together.
         */
        private List<String> spec_ids;

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public List<String> getSpec_ids() {
            return spec_ids;
        }

        public void setSpec_ids(List<String> spec_ids) {
            this.spec_ids = spec_ids;
        }
    }
}
