/*
 * Maps the checkout preview: goods grouped per store, each store with its own freight, plus a
 * total freight for the order. Each store's goods reuse ShopCartExBean's goods row, so price,
 * count and spec fields come through in the same shape as in the cart.
 */
package com.torvibex.healthymall.module.home.shop.bean;

import com.torvibex.healthymall.module.home.shop.shopcart.ShopCartExBean;

import java.util.List;

/**
 * 结算：按店铺分组的商品（同购物车的商品行）与总运费
 */
public class SubmitOrderBean {

    private String status;
    private String error;
    /**
     * Freight values are Strings. The total comes from the server, and nothing here checks that it
     * equals the sum of the per-store freight values.
     */
    private String total_freight;
    private List<DataEntity> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getTotal_freight() {
        return total_freight;
    }

    public void setTotal_freight(String total_freight) {
        this.total_freight = total_freight;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {

        private String sid;
        private String sname;
        private String freight;
        /**
         * Reuses the cart's goods type. Its client-side goodsSelect and type fields exist here
         * too, but stay false and 0 unless the JSON sets them.
         */
        private List<ShopCartExBean.DataEntity.DatEntity> dat;

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getSname() {
            return sname;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public List<ShopCartExBean.DataEntity.DatEntity> getDat() {
            return dat;
        }

        public void setDat(List<ShopCartExBean.DataEntity.DatEntity> dat) {
            this.dat = dat;
        }
    }
}
