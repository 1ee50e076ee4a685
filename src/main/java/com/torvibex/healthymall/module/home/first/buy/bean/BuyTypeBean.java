/*
 * Holds the two-level buy-and-sell categories. Each DataEntity is a top category with an id, a
 * name and a dat list of DatEntity subcategories, and BuyTypeItemAdapter displays such a
 * subcategory list.
 */
package com.torvibex.healthymall.module.home.first.buy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 买东卖西两级分类（business?a=businessclass）；二级分类作为 extra 传递。
 */
public class BuyTypeBean implements Serializable {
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
     * Every class in this chain implements Serializable, so a DataEntity together with its dat
     * list can be written whole. A List field serializes only if its concrete list type does;
     * ArrayList does.
     */
    public static class DataEntity implements Serializable {
        private String id;
        private String name;
        private List<DatEntity> dat;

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

        public List<DatEntity> getDat() {
            return dat;
        }

        public void setDat(List<DatEntity> dat) {
            this.dat = dat;
        }

        /**
         * None of the three classes declares a serialVersionUID, so changing any field changes the
         * computed id and breaks reading copies made before the change.
         */
        public static class DatEntity implements Serializable {
            private String id;
            private String name;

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
        }
    }
}
