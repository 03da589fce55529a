/*
 * Adapts NoHttp's response callbacks to a ConnectTask. Start and finish events open and close the
 * task's loading dialog. A successful HTTP response body is parsed as a JSON object with code, msg
 * and data fields. Code 1 delivers the converted data to onSuccess, any other code goes to
 * onFailure, and parse problems reach onSuccess with a null result and an error code. Transport
 * failures are mapped by exception type to local codes from Code.
 */
package com.sc.yunmeng.http.nohttp;

import com.sc.yunmeng.http.Code;
import com.sc.yunmeng.http.ConnectTask;
import com.sc.yunmeng.http.NetResult;
import com.sc.yunmeng.tools.JsonUtil;
import com.sc.yunmeng.tools.LogUtil;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.NotFoundCacheError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.net.ProtocolException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 回调参数Code码数据处理类
 */
public class HttpResponseListener<T> implements OnResponseListener<T> {
    /**
     * Typed as ConnectTask<Object> so that a NetResult or any converted value can be passed to
     * onSuccess.
     */
    private ConnectTask<Object> callback;
    private static String TAG = "no_http";

    public HttpResponseListener(Request<String> request, ConnectTask<Object> callback) {
        this.callback = callback;
    }

    /**
     * 开始请求, 这里显示一个dialog。
     */
    @Override
    public void onStart(int what) {
        callback.openLoading();
    }

    /**
     * 结束请求, 这里关闭dialog。
     */
    @Override
    public void onFinish(int what) {
        callback.closeLoading();
    }

    /**
     * 成功回调。
     */
    @Override
    public void onSucceed(int what, Response<T> response) {
        try {
            LogUtil.d(TAG, "接口返回：" + response.get().toString());
            if (callback != null) {
                if (response == null) {
                    callback.onFailure(Code.EXCEPTION_ERROR, "");
                    return;
                }
                // The body is taken as a String; a non-JSON body throws here and ends in the outer
                // catch, giving onSuccess(null, EXCEPTION_ERROR).
                JSONObject json = new JSONObject((String) response.get());
                // optInt yields 0 when code is missing, which is not SUCCEED and so reaches
                // onFailure(0, msg).
                int code = json.optInt("code");
                String msg = json.optString("msg");
                if (code == Code.SUCCEED) {
                    //成功请求并且没有错误的调用
                    try {
                        JSONObject jsonData = null;
                        JSONArray jsonArray = null;
                        String jsonStr = "";
                        // The string form of the data field decides its shape: a value starting
                        // with [ is read as an array, and anything else is read as an object,
                        // including a missing field, which reads as an empty string.
                        if (json.optString("data").startsWith("[")){
                            jsonArray = json.optJSONArray("data");
                        }else {
                            jsonData = json.optJSONObject("data");
                        }
                        if (jsonData != null) {
                            jsonStr = jsonData.toString();
                            callback.onSuccess(JsonUtil.jsonToResult(jsonStr, callback.doGetBackClass()), code, msg);
                        } else {
                            if (jsonArray != null) {
                                jsonStr = jsonArray.toString();
                                callback.onSuccess(JsonUtil.jsonToResult(jsonStr, callback.doGetBackClass()), code, msg);
                            } else {
                                // When data is absent or is neither an object nor an array, the
                                // task still gets onSuccess, with a NetResult carrying the code
                                // and msg, e.g. for {"code":1,"msg":"ok"}.
                                NetResult rs = new NetResult();
                                rs.setErr_code(code);
                                rs.setErr_msg(msg);
                                callback.onSuccess(rs, code, msg);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A conversion failure is reported through onSuccess, not onFailure, with
                        // a null result and DATA_ERROR.
                        callback.onSuccess(null, Code.DATA_ERROR, "");
                    }
                } else {
                    callback.onFailure(code, msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onSuccess(null, Code.EXCEPTION_ERROR, "");
        }
    }

    /**
     * 失败回调。
     */
    @Override
    public void onFailed(int what, Response<T> response) {
        try {
            // Each known exception type picks a code: timeouts give NET_CONN_TIMEOUT and URLError
            // gives URL_BROKEN, while network, unknown-host, cache-miss, protocol and all other
            // errors fall back to NET_NOT_CONN.
            Exception exception = response.getException();
            if (exception instanceof NetworkError) {// 网络不好
                LogUtil.e(TAG, "请检查网络。");
                callback.onFailure(Code.NET_NOT_CONN, "");
            } else if (exception instanceof TimeoutError) {// 请求超时
                LogUtil.e(TAG, "请求超时，网络不好或者服务器不稳定。");
                callback.onFailure(Code.NET_CONN_TIMEOUT, "");
            } else if (exception instanceof UnKnownHostError) {// 未发现指定服务器
                LogUtil.e(TAG, "未发现指定服务器，清切换网络后重试。");
                callback.onFailure(Code.NET_NOT_CONN, "");
            } else if (exception instanceof URLError) {// URL是错的
                LogUtil.e(TAG, "URL错误。");
                callback.onFailure(Code.URL_BROKEN, "");
            } else if (exception instanceof NotFoundCacheError) {
                callback.onFailure(Code.NET_NOT_CONN, "");
            } else if (exception instanceof ProtocolException) {
                callback.onFailure(Code.NET_NOT_CONN, "");
            } else {
                callback.onFailure(Code.NET_NOT_CONN, "");
            }
            LogUtil.e(TAG, "错误：" + exception.getMessage());
        } catch (Exception e) {
        }
    }
}
