/*
 * Binds HealthItemBean to a record type whose item data holds three string fields: htn, lbp and
 * heartbeat. The nesting matches the other health beans in this package, so only the item fields
 * differ.
 */
package com.torvibex.healthymall.module.home.mine.health.healthBean;

/**
 * 血压记录（healthbase item_type=2）：时间、数值与评级（advice_value）
 */
public class XueYaBean extends HealthItemBean<XueYaBean.DataBean> {

    public static class DataBean extends HealthItemBean.Record<DataBean.Item_dataBean> {

        public static class Item_dataBean {
            /**
             * All three values stay as strings, so a caller must parse each one separately before
             * comparing or charting.
             */
            private String htn;
            private String lbp;
            private String heartbeat;

            public String getHtn() {
                return htn;
            }

            public void setHtn(String htn) {
                this.htn = htn;
            }

            public String getLbp() {
                return lbp;
            }

            public void setLbp(String lbp) {
                this.lbp = lbp;
            }

            public String getHeartbeat() {
                return heartbeat;
            }

            public void setHeartbeat(String heartbeat) {
                this.heartbeat = heartbeat;
            }
        }
    }
}
