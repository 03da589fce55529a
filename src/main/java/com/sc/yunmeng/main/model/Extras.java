package com.sc.yunmeng.main.model;

/**
 * Holds one shared string constant, the key named for an account value.
 */
public interface Extras {
    public final static String EXTRA_ACCOUNT = "account";

}
