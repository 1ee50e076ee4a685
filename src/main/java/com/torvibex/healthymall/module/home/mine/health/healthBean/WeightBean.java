/*
 * Binds HealthItemBean to a record type whose item data holds a single string field, weight. The
 * nesting matches TizhiBean, and only that field differs.
 */
package com.torvibex.healthymall.module.home.mine.health.healthBean;

/**
 * 体重记录（healthbase item_type=1）：时间、数值与评级（advice_value）
 */
public class WeightBean extends HealthItemBean<WeightBean.DataBean> {

    public static class DataBean extends HealthItemBean.Record<DataBean.Item_dataBean> {

        public static class Item_dataBean {
            /**
             * A string, not a number, so it must be parsed before use in arithmetic.
             */
            private String weight;

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }
        }
    }
}
