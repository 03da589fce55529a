package com.icbc.ndf.jft.item;

import java.util.ArrayList;

/**
 * @Description: 公共返回参数明文
 */
public class DisplayBean {

	/**
	 * Returned data for the payment page, including the supported methods and the amount.
	 */
	public String jftGetItemUrl;//列表查询接口
	public ArrayList<PayItemBean> payTypeSupport;//支付工具列表
	public String payPaltformUrl;//支付平台地址
	public String appBankUrl;
	public String payAmount;//支付金额
	public String outOrderId;
	public String subMerName;//子商户名称
	
}
