/*
 * Plain holder for one payment outcome: wallet code, transaction code and payment method.
 */
package com.icbc.ndf.jft.contants;

public class PayResultVO {
    public String walletRCode;
    public String tranCode;
    public String payMethod;
}
