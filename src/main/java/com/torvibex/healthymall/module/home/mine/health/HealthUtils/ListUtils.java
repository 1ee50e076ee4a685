/*
 * Treats a null list and an empty list alike, returning true for both.
 */
package com.torvibex.healthymall.module.home.mine.health.HealthUtils;

import java.util.List;

/**
 * 列表判空。
 */
public class ListUtils {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
