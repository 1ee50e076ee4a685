/*
 * Fixes HealthItemBean's type parameters for temperature: data is a DataBean, and its item_data is
 * an Item_dataBean holding the value.
 */
package com.torvibex.healthymall.module.home.mine.health.healthBean;

/**
 * 体温记录（healthbase item_type=5）：时间、数值与评级（advice_value）
 */
public class TiwenBean extends HealthItemBean<TiwenBean.DataBean> {

    public static class DataBean extends HealthItemBean.Record<DataBean.Item_dataBean> {

        public static class Item_dataBean {
            /**
             * Kept as text as received; parse it before comparing or charting.
             */
            private String temperature;

            public String getTemperature() {
                return temperature;
            }

            public void setTemperature(String temperature) {
                this.temperature = temperature;
            }
        }
    }
}
