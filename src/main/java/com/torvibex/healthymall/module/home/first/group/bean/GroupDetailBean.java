/*
 * Holds the response for one group-buy product: a status and error pair around a single DataBean,
 * which carries the product, its prices, its store and stock, and a list of GroupDataBean rows for
 * groups in progress. Every member is a plain field with a getter and setter and no logic, so
 * nothing is checked or converted, and any field never set stays null. Prices and counts are held
 * as text, so any arithmetic or comparison on them needs a parse first, and that parse can fail on
 * empty or non-numeric values.
 */
package com.torvibex.healthymall.module.home.first.group.bean;

import java.util.List;

/**
 * 拼团商品详情（mall?a=fightgroupbase）：商品、价格与前两个在拼的团。
 */
public class GroupDetailBean {
    /**
     * Status and error form the common envelope of these responses; callers read status before
     * trusting data.
     */
    private String status;
    private String error;
    /**
     * Null until set, so callers reading product fields must guard against a missing data object.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String gid;
        private String name;
        /**
         * The three prices are kept as strings, so showing a saving means parsing two of them, for
         * example market_price "99.00" and group_price "59.00" give 40.00.
         */
        private String market_price;
        private String price;
        private String group_price;
        /**
         * Group size and the two counts are text too and must be parsed before they are compared
         * or used to work out how many places remain.
         */
        private String group_size;
        private String spellgroup_count;
        private String fightgroup_count;
        /**
         * Product pictures as a list of strings; it may be null or empty, so index 0 should be
         * checked before use.
         */
        private List<String> image;
        private String store_id;
        private String store_name;
        private String st_pics;
        private String storage;
        /**
         * Groups currently forming for this product, each row being one GroupDataBean.
         */
        private List<GroupDataBean> group_data;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getGroup_price() {
            return group_price;
        }

        public void setGroup_price(String group_price) {
            this.group_price = group_price;
        }

        public String getGroup_size() {
            return group_size;
        }

        public void setGroup_size(String group_size) {
            this.group_size = group_size;
        }

        public String getSpellgroup_count() {
            return spellgroup_count;
        }

        public void setSpellgroup_count(String spellgroup_count) {
            this.spellgroup_count = spellgroup_count;
        }

        public String getFightgroup_count() {
            return fightgroup_count;
        }

        public void setFightgroup_count(String fightgroup_count) {
            this.fightgroup_count = fightgroup_count;
        }

        public List<String> getImage() {
            return image;
        }

        public void setImage(List<String> image) {
            this.image = image;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getSt_pics() {
            return st_pics;
        }

        public void setSt_pics(String st_pics) {
            this.st_pics = st_pics;
        }

        public String getStorage() {
            return storage;
        }

        public void setStorage(String storage) {
            this.storage = storage;
        }

        public List<GroupDataBean> getGroup_data() {
            return group_data;
        }

        public void setGroup_data(List<GroupDataBean> group_data) {
            this.group_data = group_data;
        }

        /**
         * One open group: the order it hangs on, the buyer who started it, an avatar string and a
         * count kept as text.
         */
        public static class GroupDataBean {
            private String order_id;
            private String buyer_name;
            private String avatar;
            private String count;

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getBuyer_name() {
                return buyer_name;
            }

            public void setBuyer_name(String buyer_name) {
                this.buyer_name = buyer_name;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }
        }
    }
}
