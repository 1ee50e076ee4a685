package com.torvibex.healthymall.module.home.shop.bean;

import java.util.List;

/**
 * 第二版购物车列表（ShopCartNewActivity）：按店铺分组的商品
 */
public class ShopCartNewBean {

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

    public static class DataEntity {

        private String sid;
        private String sname;
        private String st_pics;
        private String is_select;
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

        public List<DatEntity> getDat() {
            return dat;
        }

        public void setDat(List<DatEntity> dat) {
            this.dat = dat;
        }

        public static class DatEntity {

            private String gid;
            private String gname;
            private String gimg;
            private String gprc;
            private String mprc;
            private int cnt;
            private String storage;
            private List<String> gspes;
            private String is_select;
            private String attach;
            private String flag;
            private String time;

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

            public String getMprc() {
                return mprc;
            }

            public void setMprc(String mprc) {
                this.mprc = mprc;
            }

            public int getCnt() {
                return cnt;
            }

            public void setCnt(int cnt) {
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
        }
    }
}
