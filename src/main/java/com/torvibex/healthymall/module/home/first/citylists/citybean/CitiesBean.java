/*
 * Models the city list read from assets/city.json: a list of DatasBean groups, each with an
 * initial-letter key (alifName) and the AddressListBean cities under it, which hold only a name.
 */
package com.torvibex.healthymall.module.home.first.citylists.citybean;

import java.util.List;

/**
 * assets/city.json：按首字母分组的城市。
 */
public class CitiesBean {

    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public static class DatasBean {

        private String alifName;
        /**
         * Null when a group has no addressList in the parsed JSON, so loops over it need a null
         * check.
         */
        private List<AddressListBean> addressList;

        public String getAlifName() {
            return alifName;
        }

        public void setAlifName(String alifName) {
            this.alifName = alifName;
        }

        public List<AddressListBean> getAddressList() {
            return addressList;
        }

        public void setAddressList(List<AddressListBean> addressList) {
            this.addressList = addressList;
        }

        public static class AddressListBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
