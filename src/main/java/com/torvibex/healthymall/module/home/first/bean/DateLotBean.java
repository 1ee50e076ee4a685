/*
 * Plain data holder for one dated time slot: five string fields plus an isSelect list flag that
 * starts false.
 */
package com.torvibex.healthymall.module.home.first.bean;

import com.torvibex.healthymall.base.BaseBean;

public class DateLotBean extends BaseBean {
    public String start_time;
    public String end_time;
    public String service_num;
    public String time_bs;
    public String date;

    public boolean isSelect = false;//用于时段列表点击 默认没有选中

}
