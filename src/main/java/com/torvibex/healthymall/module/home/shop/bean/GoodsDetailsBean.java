/*
 * Holds the response for a single goods item: status and error plus one DataEntity instead of a
 * list. DataEntity holds the image list, price and market_price, freight, storage, salenum,
 * per_limit_amount, comment_num, is_fav and the store's id, name, picture and shop_uid. It also
 * nests a DatasEntity with one comment's nickname, avatar and text. Every numeric value except
 * per_limit_amount is a string, so comparing or adding values needs parsing first.
 */
package com.torvibex.healthymall.module.home.shop.bean;

import java.util.List;

/**
 * 商品详情：图片、价格、运费、店铺、最新一条评价与收藏状态
 */
public class GoodsDetailsBean {

    private String status;
    private String error;
    /**
     * A single object that stays null until set, so reading its fields needs a null check.
     */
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

    /**
     * The body of the detail response, and every field stays null, or 0 for the one int, until
     * filled.
     */
    public static class DataEntity {

        /**
         * A String here, while Goods.DataEntity.id is an int.
         */
        private String id;
        private String name;
        /**
         * Image strings, which stay null until set rather than being an empty list.
         */
        private List<String> image;
        private String price;
        /**
         * Compared as strings, "9.9".compareTo("10") is positive because '9' sorts after '1', so
         * price and market_price must be parsed before ordering them.
         */
        private String market_price;
        private String freight;
        /**
         * Kept as a string, so checking it against a quantity needs parsing.
         */
        private String storage;
        private String salenum;
        /**
         * The only int among the counts, so it reads 0 when the value is missing.
         */
        private int per_limit_amount;
        private String comment_num;
        /**
         * A string flag whose values are not defined here.
         */
        private String is_fav;
        private String store_id;
        private String store_name;
        private String st_pics;
        private String shop_uid;
        /**
         * Stays null when no comment is supplied, so readers of nickname or com_content must check
         * it first.
         */
        private DatasEntity datas;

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

        public List<String> getImage() {
            return image;
        }

        public void setImage(List<String> image) {
            this.image = image;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getStorage() {
            return storage;
        }

        public void setStorage(String storage) {
            this.storage = storage;
        }

        public String getSalenum() {
            return salenum;
        }

        public void setSalenum(String salenum) {
            this.salenum = salenum;
        }

        public int getPer_limit_amount() {
            return per_limit_amount;
        }

        public void setPer_limit_amount(int per_limit_amount) {
            this.per_limit_amount = per_limit_amount;
        }

        public String getComment_num() {
            return comment_num;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        public String getIs_fav() {
            return is_fav;
        }

        public void setIs_fav(String is_fav) {
            this.is_fav = is_fav;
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

        public String getShop_uid() {
            return shop_uid;
        }

        public void setShop_uid(String shop_uid) {
            this.shop_uid = shop_uid;
        }

        public DatasEntity getDatas() {
            return datas;
        }

        public void setDatas(DatasEntity datas) {
            this.datas = datas;
        }

        /**
         * One comment shown on the detail page, limited to the author's nickname and avatar and
         * the comment text.
         */
        public static class DatasEntity {

            private String nickname;
            private String avatar;
            private String com_content;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getCom_content() {
                return com_content;
            }

            public void setCom_content(String com_content) {
                this.com_content = com_content;
            }
        }
    }
}
