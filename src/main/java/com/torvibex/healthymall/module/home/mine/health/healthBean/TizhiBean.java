/*
 * Binds HealthItemBean to a record type whose item data holds a single string field, fat. It nests
 * exactly like WeightBean, XueTangBean and XueYaBean and differs from them only in that field.
 */
package com.torvibex.healthymall.module.home.mine.health.healthBean;

/**
 * 体脂记录（healthbase item_type=4）：时间、数值与评级（advice_value）
 */
public class TizhiBean extends HealthItemBean<TizhiBean.DataBean> {

    public static class DataBean extends HealthItemBean.Record<DataBean.Item_dataBean> {

        public static class Item_dataBean {
            /**
             * Kept as text, so any arithmetic or comparison must parse it first.
             */
            private String fat;

            public String getFat() {
                return fat;
            }

            public void setFat(String fat) {
                this.fat = fat;
            }
        }
    }
}
