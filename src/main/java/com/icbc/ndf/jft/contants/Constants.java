/*
 * Shared static settings for the payment client: server base addresses, a version string, and
 * four-digit result codes for success, failure, cancellation and numbered error cases.
 */
package com.icbc.ndf.jft.contants;

public class Constants {
    /**
     * These fields are not final, so any code can reassign them at runtime.
     */
    public static String JFT_SERVER_URL = "http://service.example:9080";
    public static String JFT_SERVER_WALLETRURL = "http://service.example:9080";

    public static String JFT_VERSION = "1.0.8";
    public static String JFT_PAY_SUCESS = "0000";
    public static String JFT_PAY_FAIL = "9999";
    public static String JFT_PAY_CANCEL = "6666";
    public static String JFT_PAY_ERROR_01 = "0001";
    public static String JFT_PAY_ERROR_02 = "0002";
    public static String JFT_PAY_ERROR_03 = "0003";
    public static String JFT_PAY_ERROR_04 = "0004";
    public static String JFT_PAY_ERROR_05 = "0005";
    public static String JFT_PAY_ERROR_06 = "0006";
    public static String JFT_PAY_ERROR_07 = "0007";
}
