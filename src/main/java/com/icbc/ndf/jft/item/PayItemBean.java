/*
 * One payment option. With the defaults, it is code "01" with its label and unchecked.
 */
package com.icbc.ndf.jft.item;

/**
 * @Description: 支付方式
 */
public class PayItemBean {

	public String requestUrl;
	//01e支付,02微信支付,03支付宝支付,04钱包
	public String payMethodDict= "01";
	public String payMethodText= "e支付";//支付方式中文描述
	public String callFlag;
	public boolean isChecked;
}
