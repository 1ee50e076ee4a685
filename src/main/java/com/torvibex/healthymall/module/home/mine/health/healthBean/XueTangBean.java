/*
 * Binds HealthItemBean to a record type whose item data holds two string fields, bloodsugar and
 * bloodsugar_type. The nesting matches the other health beans in this package; only the item
 * fields differ.
 */
package com.torvibex.healthymall.module.home.mine.health.healthBean;

/**
 * 血糖记录（healthbase item_type=3），也是 addhealthitem 的回答：时间、数值与评级（advice_value）
 */
public class XueTangBean extends HealthItemBean<XueTangBean.DataBean> {

    public static class DataBean extends HealthItemBean.Record<DataBean.Item_dataBean> {

        public static class Item_dataBean {
            /**
             * Both fields are raw strings, and this class neither parses nor checks them.
             */
            private String bloodsugar;
            /**
             * Stored beside the value as a separate string; its allowed values are not defined in
             * this class.
             */
            private String bloodsugar_type;

            public String getBloodsugar() {
                return bloodsugar;
            }

            public void setBloodsugar(String bloodsugar) {
                this.bloodsugar = bloodsugar;
            }

            public String getBloodsugar_type() {
                return bloodsugar_type;
            }

            public void setBloodsugar_type(String bloodsugar_type) {
                this.bloodsugar_type = bloodsugar_type;
            }
        }
    }
}
