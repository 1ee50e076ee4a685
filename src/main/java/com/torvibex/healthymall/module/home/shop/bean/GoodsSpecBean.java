/*
 * Maps the spec lookup for one product. data holds every spec group with its values, the name
 * strings, and the price, stock and image of the selected combination. sp_sel arrives from the
 * server, while checked stays false after parsing unless the JSON has a key of that name. Price
 * and stock come as strings and must be parsed before any arithmetic.
 */
package com.torvibex.healthymall.module.home.shop.bean;

import java.util.List;

/**
 * 商品规格：各规格组的值（sp_sel 1 已选、2 不可选）与所选规格的价格、库存、图片
 */
public class GoodsSpecBean {

    private String status;
    private String error;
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

    public static class DataEntity {

        /**
         * Names of all spec groups, kept as one string exactly as delivered. The code does not
         * split or parse it.
         */
        private String spec_value_names;
        /**
         * Display string for the selected values. It is separate from the per-value sp_sel flags,
         * and nothing here derives one from the other.
         */
        private String sel_spec_value_names;
        /**
         * One entry per spec group, each holding its name and its list of values. It is null when
         * the response omits the key, so guard before iterating.
         */
        private List<SpecValueInfoEntity> spec_value_info;
        /**
         * Price, stock and image for the chosen combination. These are plain fields, so they only
         * change when a new response is parsed.
         */
        private SelSpecValueInfoEntity sel_spec_value_info;

        public String getSpec_value_names() {
            return spec_value_names;
        }

        public void setSpec_value_names(String spec_value_names) {
            this.spec_value_names = spec_value_names;
        }

        public String getSel_spec_value_names() {
            return sel_spec_value_names;
        }

        public void setSel_spec_value_names(String sel_spec_value_names) {
            this.sel_spec_value_names = sel_spec_value_names;
        }

        public List<SpecValueInfoEntity> getSpec_value_info() {
            return spec_value_info;
        }

        public void setSpec_value_info(List<SpecValueInfoEntity> spec_value_info) {
            this.spec_value_info = spec_value_info;
        }

        public SelSpecValueInfoEntity getSel_spec_value_info() {
            return sel_spec_value_info;
        }

        public void setSel_spec_value_info(SelSpecValueInfoEntity sel_spec_value_info) {
            this.sel_spec_value_info = sel_spec_value_info;
        }

        public static class SpecValueInfoEntity {

            private String sp_name;
            /**
             * The values of this group, in the order the server sent them.
             */
            private List<SpecValueEntity> spec_value;

            public String getSp_name() {
                return sp_name;
            }

            public void setSp_name(String sp_name) {
                this.sp_name = sp_name;
            }

            public List<SpecValueEntity> getSpec_value() {
                return spec_value;
            }

            public void setSpec_value(List<SpecValueEntity> spec_value) {
                this.spec_value = spec_value;
            }

            public static class SpecValueEntity {

                /**
                 * Identifies the value within its group, kept as the String that was sent.
                 */
                private String sp_value_id;
                private String sp_value_name;
                /**
                 * A String flag, so compare it with "1" or "2", not with ints. A null or any other
                 * value falls outside the two states the class comment names.
                 */
                private String sp_sel;
                /**
                 * Defaults to false after parsing. It lets the UI record a tap separately from the
                 * server's sp_sel.
                 */
                private boolean checked;

                public String getSp_value_id() {
                    return sp_value_id;
                }

                public void setSp_value_id(String sp_value_id) {
                    this.sp_value_id = sp_value_id;
                }

                public String getSp_value_name() {
                    return sp_value_name;
                }

                public void setSp_value_name(String sp_value_name) {
                    this.sp_value_name = sp_value_name;
                }

                public String getSp_sel() {
                    return sp_sel;
                }

                public void setSp_sel(String sp_sel) {
                    this.sp_sel = sp_sel;
                }

                public boolean isChecked() {
                    return checked;
                }

                public void setChecked(boolean checked) {
                    this.checked = checked;
                }
            }
        }

        public static class SelSpecValueInfoEntity {

            /**
             * All three stay Strings. For example, goods_storage "0" must be parsed to the number
             * 0 before any stock test.
             */
            private String goods_price;
            private String goods_storage;
            private String goods_image;

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getGoods_storage() {
                return goods_storage;
            }

            public void setGoods_storage(String goods_storage) {
                this.goods_storage = goods_storage;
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
