/*
 * Holds one permission name as a string constant in a nested class.
 */
package com.torvibex.healthymall;

public final class Manifest {
  public static final class permission {
    public static final String healthymall="baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.bskj.healthymall";
  }
}
