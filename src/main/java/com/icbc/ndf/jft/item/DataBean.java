/*
 * Payment response holder: the parsed DisplayBean plus the raw transaction, signature, version and
 * return strings.
 */
package com.icbc.ndf.jft.item;

/**
 * @Description: 支付公共返回参数实体
 */
public class DataBean {
	public DisplayBean displayData;//公共返回参数明文
	public String tranData;
	public String signData;
	public String version;
	public String return_code;
	public String return_msg;
}
