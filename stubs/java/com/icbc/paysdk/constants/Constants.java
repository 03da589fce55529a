// Stand-in for the ICBC pay SDK (not served by any registry): the pay addresses the ICBC module sets.
package com.icbc.paysdk.constants;

public class Constants {
    public static String PAY_LIST_IP;
    public static String Start_B2C_IP;
}
