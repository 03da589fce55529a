/*
 * Holds the app's custom permission names as string constants in a nested class, so code can refer
 * to them by field name.
 */
package com.sc.yunmeng;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.sc.yunmeng.permission.C2D_MESSAGE";
    public static final String MESSAGE = "com.sc.yunmeng.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.sc.yunmeng.permission.MIPUSH_RECEIVE";
    public static final String RECEIVE_MSG = "com.sc.yunmeng.permission.RECEIVE_MSG";
  }
}
