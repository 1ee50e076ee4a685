/*
 * Maps the cart-count response: a status string and data holding the count as a String. Both
 * classes have toString overrides for logging.
 */
package com.torvibex.healthymall.module.home.shop.bean;

/**
 * 商城购物车商品数
 */
public class ShopCartNumBean {

    private String status;
    private DataEntity data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        /**
         * A String, so a badge must parse it. A missing data object or key leaves it null rather
         * than 0.
         */
        private String cartnum;

        public String getCartnum() {
            return cartnum;
        }

        public void setCartnum(String cartnum) {
            this.cartnum = cartnum;
        }

        @Override
        public String toString() {
            return "DataEntity{cartnum='" + cartnum + "'}";
        }
    }

    @Override
    public String toString() {
        return "ShopCartNumBean{status='" + status + "', data=" + data + "}";
    }
}
