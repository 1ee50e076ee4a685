/*
 * Holds one page of goods evaluations: status, error, page_count and a list of entries. Each entry
 * carries the reviewer's nickname and avatar, the com_ctime time string, the com_content text and
 * a list of image strings in dat.
 */
package com.torvibex.healthymall.module.home.shop.bean;

import java.util.List;

/**
 * 商品评价列表（分页）：昵称、头像、时间、内容与图片
 */
public class GoodsDetaEvaBean {

    private String status;
    private String error;
    /**
     * An int, so it reads 0 rather than null when never set.
     */
    private int page_count;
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

    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {

        private String nickname;
        private String avatar;
        /**
         * Kept as the string received, with no date parsing here.
         */
        private String com_ctime;
        private String com_content;
        /**
         * Null until set, so an entry without images may come with null instead of an empty list.
         */
        private List<String> dat;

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

        public String getCom_ctime() {
            return com_ctime;
        }

        public void setCom_ctime(String com_ctime) {
            this.com_ctime = com_ctime;
        }

        public String getCom_content() {
            return com_content;
        }

        public void setCom_content(String com_content) {
            this.com_content = com_content;
        }

        public List<String> getDat() {
            return dat;
        }

        public void setDat(List<String> dat) {
            this.dat = dat;
        }
    }
}
