/*
 * Builds comma-separated id strings for requests and a few display strings. Most methods collect
 * each item's gid into a list and hand it to join. join returns "" for a null or empty list. The
 * id-collecting methods iterate their argument directly, so a null list throws
 * NullPointerException there. listToNewGoods returns entities instead of a string, and
 * listTo3BuyType joins at most three names with "、".
 */
package com.torvibex.healthymall.utils;

import com.torvibex.healthymall.module.home.first.buy.bean.BuyTypeBean;

import com.torvibex.healthymall.module.home.shop.bean.MyGoods;
import com.torvibex.healthymall.module.home.shop.bean.MyGoodsBean;
import com.torvibex.healthymall.module.home.shop.bean.ShopOrderBean;
import com.torvibex.healthymall.module.home.shop.shopcart.DelAllCart;
import com.torvibex.healthymall.module.home.shop.shopcart.ShopCartExBean;
import java.util.ArrayList;
import java.util.List;

/**
 * 拼接提交给服务器的 id 串，处理显示用的文字。
 */
public class MyUtils {

    /**
     * 以逗号连接，列表为空时为 ""。
     */
    public static String listTo3(List<String> list) {
        // Same result as listToString; both only delegate to join.
        return join(list);
    }

    /**
     * 以逗号连接，列表为空时为 ""。
     */
    public static String listToString(List<String> list) {
        return join(list);
    }

    /**
     * 隐去昵称中间的字：张三丰 → 张*丰，张三 → 张*。
     */
    public static String HintText(String name) {
        if (name == null || name.length() == 0) {
            return "";
        }
        // A one-character name also lands here: "张" becomes "张*".
        if (name.length() <= 2) {
            return name.charAt(0) + "*";
        }
        // However many middle characters there are, they collapse to a single "*": "abcd" → "a*d".
        return name.charAt(0) + "*" + name.charAt(name.length() - 1);
    }

    /**
     * 二级分类名的摘要：前三个名字以“、”连接。
     */
    public static String listTo3BuyType(List<BuyTypeBean.DataEntity.DatEntity> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            // Stops after three names: ["a","b","c","d"] → "a、b、c"; a null or empty list gives "".
            for (int i = 0; i < list.size() && i < 3; i++) {
                if (i > 0) {
                    sb.append("、");
                }
                sb.append(list.get(i).getName());
            }
        }
        return sb.toString();
    }

    /**
     * 结算（旧）：各商品 id 以逗号连接。
     */
    public static String listTo3Goods(List<ShopOrderBean> list) {
        List<String> ids = new ArrayList<>();
        for (ShopOrderBean goods : list) {
            ids.add(goods.getGid());
        }
        return join(ids);
    }

    /**
     * 结算：各店铺下全部商品的 id 以逗号连接。
     */
    public static String listTo3GoodsEx(List<ShopCartExBean.DataEntity> list) {
        List<String> ids = new ArrayList<>();
        for (ShopCartExBean.DataEntity store : list) {
            // Flattens stores into one list: stores with gids [1,2] and [3] → "1,2,3".
            for (ShopCartExBean.DataEntity.DatEntity goods : store.getDat()) {
                ids.add(goods.getGid());
            }
        }
        return join(ids);
    }

    /**
     * 批量删除（社区购物车）：商品 id 以逗号连接。
     */
    public static String listToExGoodsString(List<ShopCartExBean.DataEntity.DatEntity> list) {
        List<String> ids = new ArrayList<>();
        for (ShopCartExBean.DataEntity.DatEntity goods : list) {
            ids.add(goods.getGid());
        }
        return join(ids);
    }

    /**
     * 批量删除（商城购物车）：每行的商品 id 与规格 id。
     */
    public static List<DelAllCart.GoodsEntity> listToNewGoods(List<ShopCartExBean.DataEntity.DatEntity> list) {
        List<DelAllCart.GoodsEntity> out = new ArrayList<>();
        for (ShopCartExBean.DataEntity.DatEntity goods : list) {
            DelAllCart.GoodsEntity entity = new DelAllCart.GoodsEntity();
            entity.setGid(goods.getGid());
            // Each entity carries the row's gspes as spec_ids together with its gid.
            entity.setSpec_ids(goods.getGspes());
            out.add(entity);
        }
        return out;
    }

    /**
     * 批量删除（旧购物车）：商品 id 以逗号连接。
     */
    public static String listToGoodsString(List<MyGoodsBean> list) {
        List<String> ids = new ArrayList<>();
        for (MyGoodsBean goods : list) {
            ids.add(goods.getGid());
        }
        return join(ids);
    }

    /**
     * 批量删除（第二版购物车）：商品 id 以逗号连接。
     */
    public static String listToNewGoodsString(List<MyGoods> list) {
        List<String> ids = new ArrayList<>();
        for (MyGoods goods : list) {
            ids.add(goods.getGid());
        }
        return join(ids);
    }

    /**
     * Puts a comma between elements, not after the last: ["1","2"] → "1,2". Elements are appended
     * with their string form, so a null element appears as "null".
     */
    private static String join(List<?> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    sb.append(",");
                }
                sb.append(list.get(i));
            }
        }
        return sb.toString();
    }
}
