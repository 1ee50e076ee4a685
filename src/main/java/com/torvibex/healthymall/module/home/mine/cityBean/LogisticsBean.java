/*
 * Holds one order's detail reply: status, error and a DataBean carrying amounts, state,
 * timestamps, the receiver's name, phone and address split into province, city, county and street,
 * the store, a u_datas list of avatar entries and a dat list of goods lines. Every amount and
 * count is a String, so arithmetic needs parsing first. DatBean mixes item fields with three that
 * a screen can fill in per item: edit text, an imageList string and a list of the picture
 * library's LocalMedia. No member checks or converts anything, and unset fields stay null.
 */
package com.torvibex.healthymall.module.home.mine.cityBean;

import com.luck.picture.lib.entity.LocalMedia;
import java.util.List;

/**
 * 商城订单详情（评价时每件商品另记评价内容和图片）
 */
public class LogisticsBean {

    private String status;
    private String error;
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

        private String order_id;
        private String order_sn;
        /**
         * Total as text; nothing in this class ties it to goods_total plus shipping_fee, so code
         * that needs both reads them separately.
         */
        private String order_amount;
        /**
         * The state code is a String, so branch on it with equals, not ==.
         */
        private String order_state;
        private String goods_total;
        private String shipping_fee;
        private String payment_code;
        /**
         * These three times are strings in whatever format they were set with; nothing here parses
         * or orders them.
         */
        private String add_time;
        private String payment_time;
        private String finnshed_time;
        /**
         * The receiver fields from rname to raddress match those in MyAddressBean.DataBean one for
         * one, so an address can be copied across field by field.
         */
        private String rname;
        private String rtel;
        private String rprovince;
        private String rcity;
        private String rcounty;
        private String raddress;
        private String store_id;
        private String store_name;
        /**
         * A single picture string, not a list.
         */
        private String st_pics;
        private String order_message;
        /**
         * Both group fields are strings; nothing here relates fightcount to the size of u_datas.
         */
        private String fg_state;
        private String fightcount;
        /**
         * Null until set; each entry carries only an avatar.
         */
        private List<UDatasBean> u_datas;
        /**
         * Null until set; each entry is one goods line and may also carry that line's review
         * input.
         */
        private List<DatBean> dat;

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

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public String getOrder_state() {
            return order_state;
        }

        public void setOrder_state(String order_state) {
            this.order_state = order_state;
        }

        public String getGoods_total() {
            return goods_total;
        }

        public void setGoods_total(String goods_total) {
            this.goods_total = goods_total;
        }

        public String getShipping_fee() {
            return shipping_fee;
        }

        public void setShipping_fee(String shipping_fee) {
            this.shipping_fee = shipping_fee;
        }

        public String getPayment_code() {
            return payment_code;
        }

        public void setPayment_code(String payment_code) {
            this.payment_code = payment_code;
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

        public String getFinnshed_time() {
            return finnshed_time;
        }

        public void setFinnshed_time(String finnshed_time) {
            this.finnshed_time = finnshed_time;
        }

        public String getRname() {
            return rname;
        }

        public void setRname(String rname) {
            this.rname = rname;
        }

        public String getRtel() {
            return rtel;
        }

        public void setRtel(String rtel) {
            this.rtel = rtel;
        }

        public String getRprovince() {
            return rprovince;
        }

        public void setRprovince(String rprovince) {
            this.rprovince = rprovince;
        }

        public String getRcity() {
            return rcity;
        }

        public void setRcity(String rcity) {
            this.rcity = rcity;
        }

        public String getRcounty() {
            return rcounty;
        }

        public void setRcounty(String rcounty) {
            this.rcounty = rcounty;
        }

        public String getRaddress() {
            return raddress;
        }

        public void setRaddress(String raddress) {
            this.raddress = raddress;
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

        public String getOrder_message() {
            return order_message;
        }

        public void setOrder_message(String order_message) {
            this.order_message = order_message;
        }

        public List<DatBean> getDat() {
            return dat;
        }

        public void setDat(List<DatBean> dat) {
            this.dat = dat;
        }

        public String getFg_state() {
            return fg_state;
        }

        public void setFg_state(String fg_state) {
            this.fg_state = fg_state;
        }

        public String getFightcount() {
            return fightcount;
        }

        public void setFightcount(String fightcount) {
            this.fightcount = fightcount;
        }

        public List<UDatasBean> getU_datas() {
            return u_datas;
        }

        public void setU_datas(List<UDatasBean> u_datas) {
            this.u_datas = u_datas;
        }

        /** 拼团成员 */
        public static class UDatasBean {

            /**
             * The only field; a null avatar is returned as is.
             */
            private String avatar;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }

        public static class DatBean {

            private String gid;
            private String gname;
            private String gimg;
            /**
             * Price and count stay text, so a line total needs both parsed first.
             */
            private String gprice;
            private String gnum;
            private String gspes_name;
            /**
             * Starts null rather than empty, so a length check needs a null guard first.
             */
            private String edit;
            /**
             * A single string rather than a list; any joining of several image references into it
             * happens outside this class.
             */
            private String imageList;
            /**
             * Typed with the picture library's LocalMedia, which ties this bean to that library;
             * stays null until a screen sets it.
             */
            private List<LocalMedia> localMedias;

            public String getGid() {
                return gid;
            }

            public void setGid(String gid) {
                this.gid = gid;
            }

            public String getGname() {
                return gname;
            }

            public void setGname(String gname) {
                this.gname = gname;
            }

            public String getGimg() {
                return gimg;
            }

            public void setGimg(String gimg) {
                this.gimg = gimg;
            }

            public String getGprice() {
                return gprice;
            }

            public void setGprice(String gprice) {
                this.gprice = gprice;
            }

            public String getGnum() {
                return gnum;
            }

            public void setGnum(String gnum) {
                this.gnum = gnum;
            }

            public String getGspes_name() {
                return gspes_name;
            }

            public void setGspes_name(String gspes_name) {
                this.gspes_name = gspes_name;
            }

            public String getEdit() {
                return edit;
            }

            public void setEdit(String edit) {
                this.edit = edit;
            }

            public String getImageList() {
                return imageList;
            }

            public void setImageList(String imageList) {
                this.imageList = imageList;
            }

            public List<LocalMedia> getLocalMedias() {
                return localMedias;
            }

            public void setLocalMedias(List<LocalMedia> localMedias) {
                this.localMedias = localMedias;
            }
        }
    }
}
