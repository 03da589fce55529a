/*
 * Bridges the wallet page in a WebView back to native code. JavaScript reads the stored order JSON
 * through getOrderInfo and, when it is done, calls closeResultPage with a JSON result. That result
 * code is mapped to a PayResultVO tranCode and passed to the static PayUtils.callBack, and then
 * the hosting Activity is finished.
 */
package com.icbc.ndf.jft;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.icbc.ndf.jft.contants.Constants;
import com.icbc.ndf.jft.contants.PayResultVO;
import com.icbc.ndf.jft.jftapplication.PhoneApplication;
import com.icbc.ndf.jft.utils.LogUtil;
import com.icbc.ndf.jft.utils.PayUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeWevViewProxy {
	private WebView webView;
	private Activity context;
	private String payJson;
	
	
	public NativeWevViewProxy(String payJson,WebView webView,Activity context) {
		this.payJson = payJson;
		this.webView = webView;
		this.context = context;
	}

    /**
     * 给钱包提供界面加载数据接口
     */
	
	@JavascriptInterface
    public String getOrderInfo(){
    	
    	return payJson;
    }

	/**
     * 钱包关闭界面接口
     */
	@JavascriptInterface
    public void closeResultPage(String returnCode){
		   LogUtil.d("closeResultPage"+returnCode);
	       
		   try {
			   // A malformed argument throws here, so the catch skips both the callback and
			   // finish(), and the page stays open.
			   JSONObject object = new JSONObject(returnCode);
			   PayResultVO vo = new PayResultVO();
			   vo.walletRCode = object.optString("returnCode");
			   vo.payMethod = PhoneApplication.getInstance().payMethod;
			   // optString gives an empty string when returnCode is absent. That, or any value
			   // outside 0 to 4, matches no case, so no callback fires but the page still closes.
			   switch (vo.walletRCode) {
			   case "0":
				
				   vo.tranCode = Constants.JFT_PAY_SUCESS;
				   PayUtils.callBack.onSuccess(vo);//成功
				   
				   break;
               case "1":
				   
				   vo.tranCode = Constants.JFT_PAY_FAIL;
				   PayUtils.callBack.onError(vo);//失败
				   
				   break;
               case "2":
				   
            	   vo.tranCode = Constants.JFT_PAY_CANCEL;
				   // Result 666 marks a cancel; PayActivity.onActivityResult stays open only for
				   // this code.
				   context.setResult(666);//取消
				   PayUtils.callBack.onError(vo);
                   
				   break;
               case "3":
				   
            	   vo.tranCode = Constants.JFT_PAY_FAIL;
                   PayUtils.callBack.onError(vo);
				
				   break;
               case "4":
                    
            	   vo.tranCode = Constants.JFT_PAY_FAIL;
                   PayUtils.callBack.onError(vo);
				   
				   break;
			  }
			   context.finish();//关闭加载界面
			  
		} catch (JSONException e) {
			e.printStackTrace();
		}
    
    }
}
