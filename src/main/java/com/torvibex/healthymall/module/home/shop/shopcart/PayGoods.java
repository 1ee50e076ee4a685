/*
 * Describes one goods line in a payment request: the goods id, the count and the chosen spec ids,
 * all stored as strings with plain getters and setters, as in the gid 1, cnt 3 example.
 */
package com.torvibex.healthymall.module.home.shop.shopcart;

public class PayGoods {

    /**
     * gid : 1
     * cnt : 3
     */

    private String gid;
    private String cnt;
    //spec_ids	string	商品规格选择
    private String spec_ids;

    public String getSpec_ids() {
        return spec_ids;
    }

    public void setSpec_ids(String spec_ids) {
        this.spec_ids = spec_ids;
    }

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
}
