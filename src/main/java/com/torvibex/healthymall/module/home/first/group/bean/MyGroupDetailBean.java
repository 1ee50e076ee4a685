/*
 * Holds a response made of a status string and one nested payload, whose goods, group and order
 * fields are plain values alongside a list of per-user entries. Every member is a stored field
 * with a getter and setter that neither converts nor checks its value, so there is no required
 * call order and no state beyond each object's own fields.
 */
package com.torvibex.healthymall.module.home.first.group.bean;

import com.torvibex.healthymall.base.BaseBean;

import java.util.List;

public class MyGroupDetailBean extends BaseBean {

    private String status;
    /**
     * Stays null until setData is called, so readers of getData must handle a missing payload.
     */
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so instances need no enclosing MyGroupDetailBean and can be created or
     * passed on their own.
     */
    public static class DataBean {

        private String goods_id;
        private String goods_name;
        private String goods_image;
        /**
         * Prices, counts and group sizes are kept as strings and nothing here checks that they are
         * numeric, so any arithmetic or comparison needs the caller to parse them first.
         */
        private String market_price;
        private String goods_price;
        private String count;
        private String is_spell_group;
        private String group_size;
        private String fightgroup_count;
        private String order_id;
        /**
         * These int fields read as 0 when never set, while the String fields read as null, so an
         * unset value here looks the same as an explicit 0.
         */
        private int fg_state;
        private int type;
        private int is_fight;
        private String fg_id;
        /**
         * Null until set, and it may also be set to an empty list, so code that iterates it should
         * allow for both.
         */
        private List<UDatasBean> u_datas;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getCount() {
            return count;
        }

        public void setIs_spell_group(String is_spell_group) {
            this.is_spell_group = is_spell_group;
        }

        public String getIs_spell_group() {
            return is_spell_group;
        }

        public void setGroup_size(String group_size) {
            this.group_size = group_size;
        }

        public void setFightgroup_count(String fightgroup_count) {
            this.fightgroup_count = fightgroup_count;
        }

        public String getGroup_size() {
            return group_size;
        }

        public String getFightgroup_count() {
            return fightgroup_count;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public int getFg_state() {
            return fg_state;
        }

        public void setFg_state(int fg_state) {
            this.fg_state = fg_state;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getIs_fight() {
            return is_fight;
        }

        public void setIs_fight(int is_fight) {
            this.is_fight = is_fight;
        }

        public String getFg_id() {
            return fg_id;
        }

        public void setFg_id(String fg_id) {
            this.fg_id = fg_id;
        }

        /**
         * Returns the stored list reference itself, so changes a caller makes to it show up in
         * this bean.
         */
        public List<UDatasBean> getU_datas() {
            return u_datas;
        }

        /**
         * Keeps the given reference without copying, so later changes to the caller's list are
         * visible through getU_datas.
         */
        public void setU_datas(List<UDatasBean> u_datas) {
            this.u_datas = u_datas;
        }

        /**
         * One entry per element of u_datas, holding an avatar string and an is_fight_user int that
         * reads as 0 when never set.
         */
        public static class UDatasBean {

            private String avatar;
            private int is_fight_user;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getIs_fight_user() {
                return is_fight_user;
            }

            public void setIs_fight_user(int is_fight_user) {
                this.is_fight_user = is_fight_user;
            }
        }
    }
}
