/*
 * Maps the total for the selected cart goods: status and error strings, plus data holding the
 * amount. The total is computed by the server from the submitted lines; nothing here sums prices.
 */
package com.torvibex.healthymall.module.home.shop.shopcart;

/**
 * 购物车选中商品的合计金额
 */
public class AmountBean {

    private String status;
    private String error;
    private DataEntity data;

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

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        /**
         * A String amount. Parse it only for arithmetic, and expect null when data or the key is
         * missing.
         */
        private String goods_amount;

        public String getGoods_amount() {
            return goods_amount;
        }

        public void setGoods_amount(String goods_amount) {
            this.goods_amount = goods_amount;
        }
    }
}
