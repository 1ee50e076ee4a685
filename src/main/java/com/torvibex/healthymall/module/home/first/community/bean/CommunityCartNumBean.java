/*
 * Wraps the community cart count reply: a status string and a data object whose cartnum is kept as
 * a string, not a number.
 */
package com.torvibex.healthymall.module.home.first.community.bean;

/**
 * 社区购物车商品数
 */
public class CommunityCartNumBean {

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

    /**
     * With cartnum 5 the nested part reads DataEntity{cartnum='5'}, and a null data prints as
     * data=null.
     */
    @Override
    public String toString() {
        return "CommunityCartNumBean{status='" + status + "', data=" + data + "}";
    }
}
