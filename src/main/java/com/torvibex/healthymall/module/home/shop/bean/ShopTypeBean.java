/*
 * Maps the category tree as three nested levels. data lists the top-level groups; each holds dat,
 * its second-level groups, and each of those holds da, its leaf categories. Only the leaf level
 * carries an id and an image, so any request needing a category id can only take it from the third
 * level. The upper two levels hold just a name and their children.
 */
package com.torvibex.healthymall.module.home.shop.bean;

import java.util.List;

/**
 * 商品分类：一级、二级与三级分类
 */
public class ShopTypeBean {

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

    /**
     * Top level: only a name and its children. getDat returns null when the key is absent, so
     * guard before iterating.
     */
    public static class DataEntity {

        private String name;
        private List<DatEntity> dat;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<DatEntity> getDat() {
            return dat;
        }

        public void setDat(List<DatEntity> dat) {
            this.dat = dat;
        }

        /**
         * Second level, the same shape as the top level, one step down.
         */
        public static class DatEntity {

            private String name;
            private List<DaEntity> da;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<DaEntity> getDa() {
                return da;
            }

            public void setDa(List<DaEntity> da) {
                this.da = da;
            }

            /**
             * Leaf category: the only level with an id, here a String, and an image reference.
             */
            public static class DaEntity {

                private String id;
                private String name;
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

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }
            }
        }
    }
}
