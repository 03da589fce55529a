/*
 * Receives the payment SDK's result and reports it back to the rest of the app. onCreate creates
 * the API through the factory and passes the launching intent to handleIntent, which calls onResp
 * or onErr on this activity. onNewIntent does the same for intents sent to the running instance,
 * so it needs the api that onCreate set. Each callback releases the API, builds a PayResultVO with
 * the pay method from the application singleton, reports through the static PayUtils.callBack, and
 * closes this activity.
 */
package com.icbc.ndf.jft.icbcPay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.icbc.icbcfactory.ICBCPAPIFactory;
import com.icbc.ndf.jft.PayActivity;
import com.icbc.ndf.jft.R;
import com.icbc.ndf.jft.contants.Constants;
import com.icbc.ndf.jft.contants.PayResultVO;
import com.icbc.ndf.jft.jftapplication.PhoneApplication;
import com.icbc.ndf.jft.utils.DialogUtils;
import com.icbc.ndf.jft.utils.PayUtils;
import com.icbc.paysdk.ICBCAPI;
import com.icbc.paysdk.IPayEventHandler;
import com.icbc.paysdk.model.PayResp;
import com.icbc.paysdk.model.ReqErr;

public class PayResultHandler extends Activity implements IPayEventHandler {
	
	TextView result_text;
	ICBCAPI api;
	ICBCPAPIFactory factory;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result_handler_layout);
		result_text = (TextView) findViewById(R.id.pay_result);
		factory = new ICBCPAPIFactory();
		Log.i("paySDK", "new ICBCPAPIFactory() ------ " );
		api = factory.createICBCAPI(this);
		Log.i("paySDK", "createICBCAPI()  ------  " );
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent){
		super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it instead of the one that started
		// the activity.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onErr(ReqErr err) {
		Log.i("paySDK", "onErr() ...... " );
		Log.i("TAG", "APP页面工银e支付===onErr");
		// Releases the API object created in onCreate before the result is reported.
		factory.releaseICBCAPI(this);
		PayResultVO response = new PayResultVO();
		response.tranCode = Constants.JFT_PAY_FAIL;
		response.payMethod = PhoneApplication.getInstance().payMethod;
		PayUtils.callBack.onError(response);
		finish();
	    // Also closes the payment screen through PayActivity's static finishPayActivity.
	    PayActivity.finishPayActivity();
	}

	@Override
	public void onResp(PayResp resp) {
		Log.i("paySDK", "onResp() ...... " );
		Log.i("TAG", "APP页面工银e支付===onResp");
		factory.releaseICBCAPI(this);
		String tranCode = resp.getTranCode();
		String tranMsg = resp.getTranMsg();
		String orderNo = resp.getOrderNo();
		PayResultVO response = new PayResultVO();
		response.payMethod = PhoneApplication.getInstance().payMethod;
		//工银e支付回调结果为1即为成功,为4即为取消,其余情况均为失败
		if(tranCode.equals("1")) {
			// Hides the progress dialog that PayActivity holds statically, before success is
			// reported.
			DialogUtils.hideProgressDialog(PayActivity.progressDialog);
			response.tranCode = Constants.JFT_PAY_SUCESS;
			PayUtils.callBack.onSuccess(response);
			finish();
		    PayActivity.finishPayActivity();
		} else if(tranCode.equals("4")) {
			// A cancel is reported through onError with the cancel code, and PayActivity is not
			// finished here, so the payment screen stays open.
			response.tranCode = Constants.JFT_PAY_CANCEL;
			PayUtils.callBack.onError(response);
			DialogUtils.hideProgressDialog(PayActivity.progressDialog);
			finish();
		} else {
			DialogUtils.hideProgressDialog(PayActivity.progressDialog);
			response.tranCode = Constants.JFT_PAY_FAIL;
			PayUtils.callBack.onError(response);
			finish();
			PayActivity.finishPayActivity();
		}
	}
}
