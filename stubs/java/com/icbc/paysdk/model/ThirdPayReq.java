// Stand-in for the ICBC pay SDK (not served by any registry): a WeChat or Alipay request through ICBC.
package com.icbc.paysdk.model;

public class ThirdPayReq extends PayReq {

    public void setClientType(String clientType) {
    }
}
