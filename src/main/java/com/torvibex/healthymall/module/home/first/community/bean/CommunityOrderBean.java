/*
 * Holds the community order settlement reply on two levels. The top level has the shop's name,
 * address and coordinates, plus the order total and goods count. data splits the goods by store,
 * and each store entry has sid, sname and a dat list of goods; CommunityOrderAdapter flattens
 * those dat lists into one row list.
 */
package com.torvibex.healthymall.module.home.first.community.bean;

import java.util.List;

/**
 * 社区订单结算（cart?a=addsettlement）：店铺、商品与合计。
 */
public class CommunityOrderBean {
    private String status;
    private String error;
    private String shop_name;
    private String shop_address;
    /**
     * Longitude and latitude come as strings; nothing here parses them into numbers.
     */
    private String shop_lng;
    private String shop_lat;
    /**
     * order_total and goods_num are strings, so any total shown is the server's figure; nothing
     * here adds up the goods.
     */
    private String order_total;
    private String goods_num;
    /**
     * Goods grouped by store. CommunityOrderAdapter walks this list in order and calls addAll on
     * each store's dat, so the store order sets the row order.
     */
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

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_address() {
        return shop_address;
    }

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
    }

    public String getShop_lng() {
        return shop_lng;
    }

    public void setShop_lng(String shop_lng) {
        this.shop_lng = shop_lng;
    }

    public String getShop_lat() {
        return shop_lat;
    }

    public void setShop_lat(String shop_lat) {
        this.shop_lat = shop_lat;
    }

    public String getOrder_total() {
        return order_total;
    }

    public void setOrder_total(String order_total) {
        this.order_total = order_total;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * One store in the order: its sid and sname, with dat listing its goods.
     */
    public static class DataEntity {
        private String sid;
        private String sname;
        private List<DatEntity> dat;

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

        public List<DatEntity> getDat() {
            return dat;
        }

        public void setDat(List<DatEntity> dat) {
            this.dat = dat;
        }

        /**
         * One goods line. CommunityOrderAdapter shows its name, its price after the currency
         * prefix and its cnt after an x, and loads its image.
         */
        public static class DatEntity {
            private String id;
            private String name;
            private String image;
            private String price;
            /**
             * The quantity as a string, shown as x2 for a cnt of 2.
             */
            private String cnt;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getCnt() {
                return cnt;
            }

            public void setCnt(String cnt) {
                this.cnt = cnt;
            }
        }
    }
}
