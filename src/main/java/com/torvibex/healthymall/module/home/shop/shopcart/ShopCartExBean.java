/*
 * Maps the cart for both mall and community in one structure: data lists stores, each with its
 * goods lines in dat. The server marks selection with is_select strings on stores and goods. The
 * booleans storeSelect and goodsSelect, plus s_type, type and msg, are filled on the client. Gson
 * leaves those at false, 0 or null after parsing unless the JSON carries keys of those names. Both
 * nested types are Serializable, so a store and its goods list can go through Java serialization
 * as one unit.
 */
package com.torvibex.healthymall.module.home.shop.shopcart;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车（商城与社区）：按店铺分组的商品；选中状态、类型（0 商城、1 社区）与留言只在客户端
 */
public class ShopCartExBean {

    private String status;
    private String error;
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

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {

        private String sid;
        private String sname;
        private String st_pics;
        /**
         * The server's selection string for the store, separate from the storeSelect boolean.
         * Nothing in this class keeps the two in step.
         */
        private String is_select;
        /**
         * Client-side store checkbox. Each goods line's goodsSelect is a separate field, so
         * changing this does not change them.
         */
        private boolean storeSelect;
        /**
         * The store kind as an int, so an unset value reads as 0. By the class comment, 0 means
         * mall, so a store never given a type counts as a mall store.
         */
        private int s_type;
        /**
         * Client-side note held per store, not per goods line. It is null until set.
         */
        private String msg;
        /**
         * The store's goods lines. Java serialization of the store succeeds only if the runtime
         * list is serializable, which the ArrayList that Gson builds is.
         */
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

        public String getSt_pics() {
            return st_pics;
        }

        public void setSt_pics(String st_pics) {
            this.st_pics = st_pics;
        }

        public String getIs_select() {
            return is_select;
        }

        public void setIs_select(String is_select) {
            this.is_select = is_select;
        }

        public boolean isStoreSelect() {
            return storeSelect;
        }

        public void setStoreSelect(boolean storeSelect) {
            this.storeSelect = storeSelect;
        }

        public int getS_type() {
            return s_type;
        }

        public void setS_type(int s_type) {
            this.s_type = s_type;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public List<DatEntity> getDat() {
            return dat;
        }

        public void setDat(List<DatEntity> dat) {
            this.dat = dat;
        }

        public static class DatEntity implements Serializable {

            private String gid;
            private String gname;
            private String gimg;
            /**
             * Price as a String, for example "19.90". Parse both it and cnt before multiplying,
             * since neither is numeric here.
             */
            private String gprc;
            private String cnt;
            /**
             * Stock as a String. Compare it with cnt as numbers, not as text, because "10" sorts
             * before "9" as text.
             */
            private String storage;
            /**
             * Spec value ids for this line, with gspes_name as their display text.
             */
            private List<String> gspes;
            private String gspes_name;
            /**
             * Per-person purchase limit as an int. A missing key gives 0, the same value as an
             * explicit zero.
             */
            private int per_limit_amount;
            /**
             * The server's selection string for this line, independent of goodsSelect.
             */
            private String is_select;
            private String attach;
            private String flag;
            private String time;
            /**
             * Client-side checkbox for this line. It is false after parsing unless the JSON has a
             * goodsSelect key.
             */
            private boolean goodsSelect;
            /**
             * An int that defaults to 0 after parsing, like the store's s_type.
             */
            private int type;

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

            public String getGprc() {
                return gprc;
            }

            public void setGprc(String gprc) {
                this.gprc = gprc;
            }

            public String getCnt() {
                return cnt;
            }

            public void setCnt(String cnt) {
                this.cnt = cnt;
            }

            public String getStorage() {
                return storage;
            }

            public void setStorage(String storage) {
                this.storage = storage;
            }

            public List<String> getGspes() {
                return gspes;
            }

            public void setGspes(List<String> gspes) {
                this.gspes = gspes;
            }

            public String getGspes_name() {
                return gspes_name;
            }

            public void setGspes_name(String gspes_name) {
                this.gspes_name = gspes_name;
            }

            public int getPer_limit_amount() {
                return per_limit_amount;
            }

            public void setPer_limit_amount(int per_limit_amount) {
                this.per_limit_amount = per_limit_amount;
            }

            public String getIs_select() {
                return is_select;
            }

            public void setIs_select(String is_select) {
                this.is_select = is_select;
            }

            public String getAttach() {
                return attach;
            }

            public void setAttach(String attach) {
                this.attach = attach;
            }

            public String getFlag() {
                return flag;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public boolean isGoodsSelect() {
                return goodsSelect;
            }

            public void setGoodsSelect(boolean goodsSelect) {
                this.goodsSelect = goodsSelect;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
