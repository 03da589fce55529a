/*
 * Sends a payment request, described by a JSON string, through one of four channels chosen by a
 * code: the ICBCAPI client, WeChat Pay, Alipay, or an in-app wallet activity. gotoPay records the
 * code on the application singleton and reads the shared request fields once. It then builds and
 * sends that channel's request. The wallet path instead hands the raw JSON to an activity that is
 * started for a result.
 */
package com.icbc.ndf.jft.utils;

import android.app.Activity;
import android.content.Intent;

import com.icbc.icbcfactory.ICBCPAPIFactory;
import com.icbc.ndf.jft.QianBaoActivity;
import com.icbc.ndf.jft.contants.Constants;
import com.icbc.ndf.jft.jftapplication.PhoneApplication;
import com.icbc.paysdk.AliPayAPI;
import com.icbc.paysdk.ICBCAPI;
import com.icbc.paysdk.WXPayAPI;
import com.icbc.paysdk.model.PayReq;
import com.icbc.paysdk.model.ThirdPayReq;

import org.json.JSONException;
import org.json.JSONObject;

public class PayUtils {

	public static OrderResultCallBack callBack;

	/**
	 * 解析payJson，按payMethod调起对应支付：01工行，02微信，03支付宝，04钱包
	 */
	public static void gotoPay(String payMethodData, String payMethod, Activity activity) {
		try {
			// Stored before parsing, so the code is recorded even when the JSON is malformed and
			// the method leaves through the catch.
			PhoneApplication.getInstance().payMethod = payMethod;
			JSONObject json = new JSONObject(payMethodData);
			// optString returns an empty string for absent keys, so missing fields reach the
			// requests as empty values rather than raising an error.
			String appid = json.optString("appid");

			String tranData = json.optString("tranData");
			String merSignMsg = json.optString("merSignMsg");
			String merCert = json.optString("merCert");
			String interfaceName = json.optString("interfaceName");
			String interfaceVersion = json.optString("interfaceVersion");
			// Any payMethod other than "01" to "04" does nothing, with no error raised.
			switch (payMethod) {
			case "01":

				ICBCPAPIFactory factory = new ICBCPAPIFactory();
				factory.getVersion();
				ICBCAPI api = factory.createICBCAPI(activity);
				PayReq req = new PayReq();
				req.setInterfaceName(interfaceName);
				req.setInterfaceVersion(interfaceVersion);
				req.setTranData(tranData);
				req.setMerSignMsg(merSignMsg);
				req.setMerCert(merCert);
				api.sendReq(activity, req);

				factory.releaseICBCAPI(activity);
				break;
			case "02":
				// 调起微信支付
				WXPayAPI.init(activity.getApplicationContext(), appid);
				ThirdPayReq wxpayReq = new ThirdPayReq();
				wxpayReq.setInterfaceName(interfaceName);
				wxpayReq.setInterfaceVersion(interfaceVersion);
				wxpayReq.setTranData(tranData);
				wxpayReq.setMerSignMsg(merSignMsg);
				wxpayReq.setMerCert(merCert);
				wxpayReq.setClientType("23");
				WXPayAPI.getInstance().doWXPay(activity, wxpayReq);
				break;
			case "03":

				// 调起支付宝支付
				ThirdPayReq aliPayReq = new ThirdPayReq();
				aliPayReq.setInterfaceName(interfaceName);
				aliPayReq.setInterfaceVersion(interfaceVersion);
				aliPayReq.setTranData(tranData);
				aliPayReq.setMerSignMsg(merSignMsg);
				aliPayReq.setMerCert(merCert);
				aliPayReq.setClientType("24");
				AliPayAPI.getInstance().doAliPay(activity, aliPayReq);
				break;
			case "04":

				// 钱包支付
				Intent walletIntent = new Intent(activity, QianBaoActivity.class);
				// The wallet activity gets the unparsed JSON and the server URL, and its result
				// returns to the calling activity's onActivityResult with request code 1234.
				walletIntent.putExtra("payJson", payMethodData);
				walletIntent.putExtra("payUrl", Constants.JFT_SERVER_WALLETRURL);
				activity.startActivityForResult(walletIntent, 1234);
				break;
			}
		} catch (JSONException e) {
			// Malformed JSON only prints a stack trace, and the caller gets no signal that no
			// payment started.
			e.printStackTrace();
		}
	}

}
