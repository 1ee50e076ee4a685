/*
 * Holds the settlement response for joining a group buy: a status and error pair, the group id,
 * the join flag, the order id and a total freight at the top, then a list of DataBean stores, each
 * holding its own freight and a list of DatBean items. All members are plain fields with getters
 * and setters and no logic; unset fields stay null.
 */
package com.torvibex.healthymall.module.home.first.group.bean;

import java.util.List;

/**
 * 参团结算（mall?a=addsettlement，带 is_fight/fg_id/order_id）：店铺与拼团价商品。
 */
public class GroupJianBean {
    private String status;
    private String error;
    /**
     * Group id, join flag and order id are read back from this response, so a later submit step
     * can take them from here.
     */
    private String fg_id;
    private String is_fight;
    private String order_id;
    /**
     * Total freight for the whole settlement, next to the freight of each store; both are strings
     * and need parsing before any sum.
     */
    private String total_freight;
    private List<DataBean> data;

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

    public String getFg_id() {
        return fg_id;
    }

    public void setFg_id(String fg_id) {
        this.fg_id = fg_id;
    }

    public String getIs_fight() {
        return is_fight;
    }

    public void setIs_fight(String is_fight) {
        this.is_fight = is_fight;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getTotal_freight() {
        return total_freight;
    }

    public void setTotal_freight(String total_freight) {
        this.total_freight = total_freight;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String sid;
        private String sname;
        private String freight;
        /**
         * Items in this store; may be null or empty, so loops over it need a guard.
         */
        private List<DatBean> dat;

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

        public List<DatBean> getDat() {
            return dat;
        }

        public void setDat(List<DatBean> dat) {
            this.dat = dat;
        }

        public static class DatBean {
            private String id;
            private String name;
            /**
             * Unit price as text, in the same form as the other prices in these responses.
             */
            private String price;
            private String image;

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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}
