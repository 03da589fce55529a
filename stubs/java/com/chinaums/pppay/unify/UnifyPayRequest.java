// Stand-in for the Chinaums unified pay plugin (not served by any registry).
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
