/*
 * Wraps a single order in a status, an error text and one data object. The data object flattens
 * the order's ids, type and state codes, money fields, one main goods entry, seller and buyer
 * details, address parts, time stamps, payment info, coordinates and a delivery code. It also
 * carries goods_list for further goods lines. Every value is a string as received, so callers
 * parse before arithmetic, comparison or map use. Each field has a plain getter and setter for
 * mapping, and nothing is validated.
 */
package com.torvibex.healthymall.module.home.mine.cityBean;

import java.util.List;

/**
 * 社区/服务订单详情
 */
public class IntentService {

    private String status;
    private String error;
    /**
     * A single object, not a list; it is null when the reply has no data.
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

        /**
         * Both identifiers are strings, and nothing here checks them against each other.
         */
        private String order_id;
        private String order_sn;
        /**
         * order_type and order_state are raw codes; nothing in this class turns them into labels.
         */
        private String order_type;
        private String order_state;
        /**
         * pay_sn is kept separate from order_sn, and this class does not link the two.
         */
        private String pay_sn;
        /**
         * Stored as sent. The class never derives it from goods_price and goods_num, so it can
         * differ from their product without any check failing.
         */
        private String order_amount;
        private String goods_price;
        /**
         * These goods_* fields describe one entry directly on the order. goods_list further down
         * can carry more entries that use the same four field names.
         */
        private String goods_image;
        private String goods_name;
        private String goods_num;
        private String seller_pic;
        /**
         * Seller details as display strings; no lookup is made from them.
         */
        private String seller_name;
        private String buyer_name;
        private String buyer_phone;
        /**
         * The address is split into province, city, county and address_info. Joining them for
         * display is left to the reader, for example in that order.
         */
        private String province;
        private String city;
        private String county;
        private String address_info;
        /**
         * service_time, add_time and payment_time keep whatever text format the server sends. No
         * parsing happens here, so compare them only after converting.
         */
        private String service_time;
        private String add_time;
        private String payment_time;
        /**
         * payment_state and payment_code are raw codes, like the other state fields.
         */
        private String payment_state;
        private String payment_code;
        /**
         * Coordinates are text. Double.parseDouble throws NumberFormatException on "" and
         * NullPointerException on null, so check both cases before parsing.
         */
        private String longitude;
        private String latitude;
        /**
         * Kept as text so leading zeros survive: "0012" stays "0012", while parsing it as an int
         * would give 12.
         */
        private String delivery_code;
        /**
         * Null when the reply omits the list, so null-check it before iterating.
         */
        private List<GoodsList> goods_list;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getOrder_state() {
            return order_state;
        }

        public void setOrder_state(String order_state) {
            this.order_state = order_state;
        }

        public String getPay_sn() {
            return pay_sn;
        }

        public void setPay_sn(String pay_sn) {
            this.pay_sn = pay_sn;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public String getSeller_pic() {
            return seller_pic;
        }

        public void setSeller_pic(String seller_pic) {
            this.seller_pic = seller_pic;
        }

        public String getSeller_name() {
            return seller_name;
        }

        public void setSeller_name(String seller_name) {
            this.seller_name = seller_name;
        }

        public String getBuyer_name() {
            return buyer_name;
        }

        public void setBuyer_name(String buyer_name) {
            this.buyer_name = buyer_name;
        }

        public String getBuyer_phone() {
            return buyer_phone;
        }

        public void setBuyer_phone(String buyer_phone) {
            this.buyer_phone = buyer_phone;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getAddress_info() {
            return address_info;
        }

        public void setAddress_info(String address_info) {
            this.address_info = address_info;
        }

        public String getService_time() {
            return service_time;
        }

        public void setService_time(String service_time) {
            this.service_time = service_time;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getPayment_time() {
            return payment_time;
        }

        public void setPayment_time(String payment_time) {
            this.payment_time = payment_time;
        }

        public String getPayment_state() {
            return payment_state;
        }

        public void setPayment_state(String payment_state) {
            this.payment_state = payment_state;
        }

        public String getPayment_code() {
            return payment_code;
        }

        public void setPayment_code(String payment_code) {
            this.payment_code = payment_code;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getDelivery_code() {
            return delivery_code;
        }

        public void setDelivery_code(String delivery_code) {
            this.delivery_code = delivery_code;
        }

        public List<GoodsList> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsList> goods_list) {
            this.goods_list = goods_list;
        }

        /**
         * One extra goods line with the same four string fields as the order-level goods_* values.
         */
        public static class GoodsList {

            private String goods_name;
            private String goods_price;
            /**
             * The quantity is text: "3" means three units only after Integer.parseInt, and a text
             * comparison would put "10" before "3".
             */
            private String goods_num;
            private String goods_image;

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public void setGoods_num(String goods_num) {
                this.goods_num = goods_num;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public void setGoods_image(String goods_image) {
                this.goods_image = goods_image;
            }
        }
    }
}
