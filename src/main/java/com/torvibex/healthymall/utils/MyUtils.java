package com.torvibex.healthymall.utils;

import java.util.List;

/**
 * 拼接提交给服务器的 id 串，处理显示用的文字。
 */
public class MyUtils {

    /**
     * 以逗号连接，列表为空时为 ""。
     */
    public static String listTo3(List<String> list) {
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
        if (name.length() <= 2) {
            return name.charAt(0) + "*";
        }
        return name.charAt(0) + "*" + name.charAt(name.length() - 1);
    }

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
