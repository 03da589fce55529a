/*
 * Adapts NoHttp's OnResponseListener to HttpListener. A success passes the Response through
 * unchanged, and a failure is unpacked into its tag, exception, status code and network time. The
 * start and finish events do nothing, and with a null callback both result callbacks also do
 * nothing.
 */
package com.sc.yunmeng.communication.util;

import android.content.Context;

import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * 将NoHttp的响应转发给HttpListener
 *
 * @param <T> 响应数据类型
 */
public class HttpResponseListener<T> implements OnResponseListener<T> {

	private Request<?> mRequest;
	private HttpListener<T> callback;
	private boolean isLoading;

	/**
	 * @param context       context
	 * @param request       请求对象
	 * @param httpCallback  回调对象
	 * @param canCancel     是否允许用户取消请求
	 * @param isLoading     是否加载中
	 */
	public HttpResponseListener(Context context, Request<?> request, HttpListener<T> httpCallback, boolean canCancel, boolean isLoading) {
		// Of the constructor arguments, only the request, the callback and isLoading are kept;
		// context and canCancel are not stored.
		this.mRequest = request;
		this.callback = httpCallback;
		this.isLoading = isLoading;

	}

	@Override
	public void onStart(int what) {
	}


	@Override
	public void onSucceed(int what, Response<T> response) {
		if(callback != null){
			callback.onSucceed(what, response);
		}
	}

	@Override
	public void onFailed(int what, Response<T> response) {
		if(callback != null){
			// The url argument is filled from response.toString().
			callback.onFailed(what,response.toString() , response.getTag(), response.getException(), response.responseCode(), response.getNetworkMillis());
		}
	}

	@Override
	public void onFinish(int what) {
	}

}
