/*
 * Runs the same payment-item request as PayActivity but shows no screen, and reports failures
 * through the static PayUtils.callBack. payForItem stores the callback and lets initUrl validate
 * the order and update the shared server URLs. Only after that does it post the order to the
 * genItem endpoint. A success code is passed to PayUtils.gotoPay, and each other outcome maps to
 * its own error code.
 */
package com.icbc.ndf.jft;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.icbc.ndf.jft.contants.Constants;
import com.icbc.ndf.jft.contants.PayResultVO;
import com.icbc.ndf.jft.httpclient.AsyncHttp;
import com.icbc.ndf.jft.item.DataBean;
import com.icbc.ndf.jft.item.PayItemBean;
import com.icbc.ndf.jft.utils.DialogUtils;
import com.icbc.ndf.jft.utils.LogUtil;
import com.icbc.ndf.jft.utils.OrderResultCallBack;
import com.icbc.ndf.jft.utils.PayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayNoActivity {

		/**
		 * 
		 * @param payMethod 支付方式
		 * @param merContext 页面上下文
		 * @param orderJson 订单参数
		 * @param callback 客户端回调函数
		 */
		public static void payForItem(String payMethod,Activity merContext,String orderJson,OrderResultCallBack callback){
			//客户端回调函数
			PayUtils.callBack = callback;
			// initUrl relies on the callback set just above, because it reports a bad return code
			// through it.
			if (initUrl(orderJson)) {
				getPayItems(payMethod, orderJson, merContext);
			}

		}

		
		
		private static void getPayItems(final String payMethod, String jsondata, final Activity merChantContext) {
			AsyncHttp httpRequest = new AsyncHttp();
			Map<String, String> bizmap = new HashMap<String, String>();
			String bizContent = "";
			String gotPayserver = Constants.JFT_SERVER_URL + "/pay/genItem";
			
			
			try {
				
				DataBean jo =JSON.parseObject(jsondata, DataBean.class);// 解析订单参数
				ArrayList<PayItemBean> payTypeSupport = jo.displayData.payTypeSupport;
				// The wallet URL comes from the 04 entry. If several entries have code 04 the last
				// one wins, and if there is none the previous static value stays.
				for (int i = 0; i < payTypeSupport.size(); i++) {
					if("04".equals(payTypeSupport.get(i).payMethodDict))
					Constants.JFT_SERVER_WALLETRURL = payTypeSupport.get(i).requestUrl;
				}
				
				// If any step here throws, bizContent stays empty and the request is still sent.
				JSONObject jvParams = new JSONObject(jsondata);
				jvParams.put("payMethod", payMethod);
				jvParams.put("payChannel", "01");
				jvParams.put("device", "android"+Constants.JFT_VERSION);
				bizContent = jvParams.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			bizmap.put("bizContent", bizContent);

			final Dialog progressDialog= DialogUtils.showProgressDialog(merChantContext);
			
			httpRequest.post(gotPayserver, bizmap, new AsyncHttp.HttpHandler() {

				@Override
				public void success(String response) {
					
					DialogUtils.hideProgressDialog(progressDialog);
					PayResultVO vo = new PayResultVO();
					
					try {
						JSONObject jo = new JSONObject(response);

						String returnCode = jo.getString("return_code");// 返回码
						// A non-success code gives JFT_PAY_ERROR_05. A body that is not JSON or
						// lacks return_code gives JFT_PAY_ERROR_03 from the catch, and a network
						// failure gives JFT_PAY_ERROR_04.
						if ("10100000".equals(returnCode)) {
							PayUtils.gotoPay(response, payMethod, merChantContext);
						}else{
							vo.tranCode = Constants.JFT_PAY_ERROR_05;
							PayUtils.callBack.onError(vo);
						}
					} catch (JSONException e) {
						vo.tranCode = Constants.JFT_PAY_ERROR_03;
						PayUtils.callBack.onError(vo);
						e.printStackTrace();
					}
				}

				@Override
				public void fail(String url) {
					
					DialogUtils.hideProgressDialog(progressDialog);
					
					PayResultVO vo = new PayResultVO();
					vo.tranCode = Constants.JFT_PAY_ERROR_04;
					PayUtils.callBack.onError(vo);
				}
			});
		}

		/**
		 * 
		 * 初始化私有地址
		 * 
		 * @param params
		 *            String 订单参数
		 * @return false when the order's return code was reported as an error
		 */
		public static boolean initUrl(String params) {
			try {

				DataBean jo = JSON.parseObject(params, DataBean.class);// 解析订单参数

				String returnCode= jo.return_code;
				// Unlike PayActivity.initUrl, there is no version check here.
				if (!"10100000".equals(returnCode)) {
					PayResultVO vo = new PayResultVO();
					vo.tranCode = Constants.JFT_PAY_ERROR_01;
					PayUtils.callBack.onError(vo);
					return false;
				} else {
					String APP_B2C_IP = jo.displayData.appBankUrl;
					String PAY_LIST_IP = jo.displayData.payPaltformUrl;
					String JFT_SERVER_URL = jo.displayData.jftGetItemUrl;
					
					

					// All three URLs are replaced together, or none is.
					if (!TextUtils.isEmpty(APP_B2C_IP) && !TextUtils.isEmpty(PAY_LIST_IP)&&!TextUtils.isEmpty(JFT_SERVER_URL)) {
						com.icbc.paysdk.constants.Constants.PAY_LIST_IP = PAY_LIST_IP;
						com.icbc.paysdk.constants.Constants.Start_B2C_IP = APP_B2C_IP;
						Constants.JFT_SERVER_URL = JFT_SERVER_URL;
					}

					LogUtil.d("JFT_SERVER_URL:"+Constants.JFT_SERVER_URL+";Start_B2C_IP:"+com.icbc.paysdk.constants.Constants.Start_B2C_IP+";PAY_LIST_IP:"+com.icbc.paysdk.constants.Constants.PAY_LIST_IP);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Also reached when parsing throws, so a malformed order still goes on to getPayItems.
			return true;
		}
}
