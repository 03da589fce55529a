/*
 * Shows the merchant name, the amount and the selectable payment methods from an order JSON, then
 * requests a payment item for the chosen method. openPayActivity stores the caller's callback and
 * starts the Activity with the JSON as the "params" extra. During onCreate, initView runs initUrl,
 * which checks the order and may overwrite shared server URLs in static Constants, before
 * updateMerInfo fills the list. The pay button posts the order to the genItem endpoint and hands a
 * successful response to PayUtils.gotoPay. The static merContext and progressDialog let
 * finishPayActivity close the page and its dialog from outside.
 */
package com.icbc.ndf.jft;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.icbc.ndf.jft.contants.Constants;
import com.icbc.ndf.jft.contants.PayResultVO;
import com.icbc.ndf.jft.httpclient.AsyncHttp;
import com.icbc.ndf.jft.item.DataBean;
import com.icbc.ndf.jft.item.MyAdapter;
import com.icbc.ndf.jft.item.PayItemBean;
import com.icbc.ndf.jft.jftapplication.PhoneApplication;
import com.icbc.ndf.jft.utils.DialogUtils;
import com.icbc.ndf.jft.utils.LogUtil;
import com.icbc.ndf.jft.utils.OrderResultCallBack;
import com.icbc.ndf.jft.utils.PayUtils;
import com.icbc.ndf.jft.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends Activity {

	private Button bt_gopay;// 去支付按钮
	private TextView tv_other;// 其他支付方式
	private ListView lv_payList;// 支付列表
	private ImageView img_titleback;// 返回按钮
	private TextView tx_merch_name;// 商户名称
	private TextView tx_pay_fund;// 支付金额
	private MyAdapter mAdapter;// 自定义适配器
	/**
	 * Cleared on a pay click and set again only through handler, so further clicks are ignored
	 * until the response arrives and a delay has passed.
	 */
	private boolean isClick = true;// 禁止重复点击
	private ArrayList<PayItemBean> list = new ArrayList<PayItemBean>();// 存储支付列表
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			// Any message re-enables paying. It is sent 2100 ms after a response or 1000 ms after
			// a network failure.
			isClick = true;
			bt_gopay.setEnabled(true);
		}
	};
	private static Activity merContext;

	private String params;
	public static Dialog progressDialog;
	/**
	 * Holds the selected method code. It stays "01" when the filtered list is empty; otherwise it
	 * is set on load and on each item click.
	 */
	private String PayMethod = "01";
	private ArrayList<PayItemBean> alllist;
	private RelativeLayout rl_other;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.payactivity);

		initView();
		initClick();
		
		// Cleared so that a method left over from an earlier payment is not copied into the result
		// by NativeWevViewProxy.
		PhoneApplication.getInstance().payMethod = "";

		bt_gopay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (isClick) {
					isClick = false;
					bt_gopay.setEnabled(false);
					getPayItems(PayMethod, params, PayActivity.this);
				}

			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the current instance clears the statics, so destroying an older page does not drop
		// a newer page's references.
		if (merContext == this) {
			merContext = null;
			progressDialog = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than the cancel code 666 set by NativeWevViewProxy closes this page. A
		// cancel keeps it open.
		if (resultCode != 666) {
			finish();
		}

	}

	// 提供外部调用
	public static void openPayActivity(Activity context, String params, OrderResultCallBack payback) {
		
		// Must be stored before the Activity starts, because initUrl and updateMerInfo report
		// errors through it during onCreate.
		PayUtils.callBack = payback;
		
		Intent intent = new Intent(context, PayActivity.class);
		if (null != params) {
			intent.putExtra("params", params);
		}
		context.startActivity(intent);
	}

	/**
	 * 外部调用销毁该页面Activity 取消支付Dialog
	 */
	public static void finishPayActivity() {
		if (merContext != null) {
			merContext.finish();
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/** 初始化数据 */
	private void initView() {
		// Set before initUrl, which may call finishPayActivity and so needs merContext to point at
		// this page.
		merContext = this;
		params = this.getIntent().getStringExtra("params");

		initUrl(params);

		bt_gopay = (Button) this.findViewById(R.id.bt_gopay);
		lv_payList = (ListView) this.findViewById(R.id.lv_payList);
		img_titleback = (ImageView) this.findViewById(R.id.img_titleback);
		tx_pay_fund = (TextView) this.findViewById(R.id.tx_pay_fund);
		tx_merch_name = (TextView) this.findViewById(R.id.tx_merch_name);
		tv_other = (TextView) this.findViewById(R.id.tv_other);
		rl_other = (RelativeLayout) this.findViewById(R.id.rl_other);

		updateMerInfo(params);
	}

	private void updateMerInfo(String params) {
		
		try {
			DataBean jo =JSON.parseObject(params, DataBean.class);// 解析订单参数

			String subMerName = jo.displayData.subMerName;
			// The unfiltered list is kept for the "other methods" option in initClick.
			alllist = jo.displayData.payTypeSupport;
			ArrayList<PayItemBean> payTypeSupport = jo.displayData.payTypeSupport;
			for (int i = 0; i < payTypeSupport.size(); i++) {
				// Only methods 01 to 04 are listed at first. For example, codes 01, 05 and 04
				// leave 01 and 04, and 01 is preselected below.
				if("01".equals(payTypeSupport.get(i).payMethodDict)||"02".equals(payTypeSupport.get(i).payMethodDict)||
						"03".equals(payTypeSupport.get(i).payMethodDict)||"04".equals(payTypeSupport.get(i).payMethodDict))
				list.add(payTypeSupport.get(i));
			}
			if (list.size() > 0) {
				list.get(0).isChecked = true;
				PayMethod = list.get(0).payMethodDict;
			}
			
			String payAmount = jo.displayData.payAmount;

			tx_merch_name.setText(subMerName);
			tx_pay_fund.setText("￥" + payAmount);

			mAdapter = new MyAdapter(list, this);
			lv_payList.setAdapter(mAdapter);
		} catch (Exception e) {
			
			// Any parse problem, such as a missing displayData or payTypeSupport, is reported as
			// JFT_PAY_ERROR_07. The page is not closed here.
			PayResultVO vo = new PayResultVO();
			vo.tranCode = Constants.JFT_PAY_ERROR_07;
			PayUtils.callBack.onError(vo);
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * @param payMethod
	 *            支付方式
	 * @param jsondata
	 *            订单参数
	 * @param merChantContext
	 *            商户页面上下文
	 */
	private void getPayItems(final String payMethod, String jsondata, final Activity merChantContext) {
		AsyncHttp httpRequest = new AsyncHttp();
		Map<String, String> bizmap = new HashMap<String, String>();
		String bizContent = "";
		String gotPayserver = Constants.JFT_SERVER_URL + "/pay/genItem";

		try {
			// The field PayMethod, not the parameter, goes into the request; the click handler
			// passes the same value. If jsondata is not valid JSON, bizContent stays empty and is
			// still posted.
			JSONObject jvParams = new JSONObject(jsondata);
			jvParams.put("payMethod", PayMethod);
			jvParams.put("payChannel", "01");
			jvParams.put("device", "android" + Constants.JFT_VERSION);
			bizContent = jvParams.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		LogUtil.d("payMethod:" + payMethod);
		bizmap.put("bizContent", bizContent);

		progressDialog = DialogUtils.showProgressDialog(merChantContext);

		httpRequest.post(gotPayserver, bizmap, new AsyncHttp.HttpHandler() {

			@Override
			public void success(String response) {

				DialogUtils.hideProgressDialog(progressDialog);
				// Re-enables the pay button 2.1 s later, whatever the response code.
				handler.sendMessageDelayed(Message.obtain(), 2100);
				try {
					JSONObject jo = new JSONObject(response);

					String returnCode = jo.getString("return_code");// 返回码
					String returMsg = jo.getString("return_msg");

					// 10100000 proceeds to payment. 10100369 and 10100370 show the server's own
					// message, and any other code shows a retry hint that includes the code.
					// getString throws when either field is missing, which leads to the
					// parse-error toast.
					if ("10100000".equals(returnCode)) {
						PayUtils.gotoPay(response, payMethod, merChantContext);
					} else if ("10100369".equals(returnCode) || "10100370".equals(returnCode)) {
						ToastUtils.showToast(PayActivity.this, "" + returMsg);
					} else {
						ToastUtils.showToast(PayActivity.this, "网络不给力，请稍候重试:[" + returnCode + "]");
					}
				} catch (JSONException e) {
					ToastUtils.showToast(PayActivity.this, "流水信息解析异常");
					e.printStackTrace();
				}
			}

			@Override
			public void fail(String url) {

				handler.sendMessageDelayed(Message.obtain(), 1000);
				DialogUtils.hideProgressDialog(progressDialog);

				ToastUtils.showToast(PayActivity.this, "支付流水请求失败，请重新下订单");
			}
		});
	}

	private void initClick() {
		tv_other.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Swaps in the full list. Its PayItemBean objects are the same ones held by the
				// filtered list, so the current check mark carries over.
				list = alllist;
				mAdapter.list = list;
				rl_other.setVisibility(View.GONE);
				dataChanged();
			}
		});

		img_titleback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		lv_payList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Unchecks every entry before marking the tapped one, which keeps a single
				// selection.
				clearCheck();
				list.get(position).isChecked = true;
				PayMethod = list.get(position).payMethodDict;
				
				// The static wallet URL is set only by a tap here. Until the first tap it keeps
				// whatever value it had before.
				Constants.JFT_SERVER_WALLETRURL = list.get(position).requestUrl;

				dataChanged();
			}
		});
	}

	/**
	 * 数据改变
	 */
	private void dataChanged() {
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * 清除checkbox选择
	 */
	private void clearCheck() {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).isChecked) {
				list.get(i).isChecked = false;
			}
		}
	}

	/**
	 * 
	 * 初始化私有地址
	 * 
	 * @param orderJson
	 *            String 订单参数
	 * 
	 */
	private void initUrl(String orderJson) {
		try {
			this.params = orderJson;

			DataBean jo =JSON.parseObject(orderJson, DataBean.class);// 解析订单参数

			String returnCode = jo.return_code;
			// A non-success return code or an empty version reports an error and closes the page.
			// The rest of initView still runs afterwards.
			if (!"10100000".equals(returnCode)) {
				
				PayResultVO vo = new PayResultVO();
				vo.tranCode = Constants.JFT_PAY_ERROR_01;
				PayUtils.callBack.onError(vo);
				finishPayActivity();

			} else {
				if (TextUtils.isEmpty(jo.version)) {
					
					PayResultVO vo = new PayResultVO();
					vo.tranCode = Constants.JFT_PAY_ERROR_06;
					PayUtils.callBack.onError(vo);
					finishPayActivity();

				} else {
					String APP_B2C_IP = jo.displayData.appBankUrl;
					String PAY_LIST_IP = jo.displayData.payPaltformUrl;
					String JFT_SERVER_URL = jo.displayData.jftGetItemUrl;
					

					// The three URLs are replaced only together. If any one is empty, all keep
					// their existing values.
					if (!TextUtils.isEmpty(APP_B2C_IP) && !TextUtils.isEmpty(PAY_LIST_IP)
							&& !TextUtils.isEmpty(JFT_SERVER_URL)) {
						com.icbc.paysdk.constants.Constants.PAY_LIST_IP = PAY_LIST_IP;
						com.icbc.paysdk.constants.Constants.Start_B2C_IP = APP_B2C_IP;
						Constants.JFT_SERVER_URL = JFT_SERVER_URL;
					}

					LogUtil.d("JFT_SERVER_URL:" + Constants.JFT_SERVER_URL + ";Start_B2C_IP:"
							+ com.icbc.paysdk.constants.Constants.Start_B2C_IP + ";PAY_LIST_IP:"
							+ com.icbc.paysdk.constants.Constants.PAY_LIST_IP);

				}
			}

		} catch (Exception e) {
			// Failures here, such as a missing displayData, are only printed. The page is neither
			// closed nor reported from this method.
			e.printStackTrace();
		}
	}
}
