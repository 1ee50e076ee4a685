/*
 * Extends BaseBean with four private int fields and a GoodsBean reference; no getters or setters
 * are declared here, and GoodsBean has no members.
 */
package com.torvibex.healthymall.module.home.mine.cityBean;

import com.torvibex.healthymall.base.BaseBean;

public class CommentBean extends BaseBean {

    private int com_isanonymous;
    private int store_deliverycredit;
    private int store_desccredit;
    private int store_servicecredit;
    private GoodsBean goods;

    public static class GoodsBean {
    }
}
