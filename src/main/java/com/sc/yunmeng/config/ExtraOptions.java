/*
 * provide() has an empty body, so calling it has no effect.
 */
package com.sc.yunmeng.config;

public class ExtraOptions {

    public static void provide() {
    }
}
