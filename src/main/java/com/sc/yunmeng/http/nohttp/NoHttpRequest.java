/*
 * Lazily created factory for NoHttp string requests whose response arrives as a String. The POST
 * and GET builders differ only in the method. Each copies the parameter map into the request,
 * sending File values as file parts via FileBinary and every other value as text, then tags the
 * request with the current time in milliseconds.
 */
package com.sc.yunmeng.http.nohttp;

import android.util.Log;

import com.sc.yunmeng.tools.LogUtil;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;

import java.io.File;
import java.util.Map;

/**
 * nohttp框架请求网络类
 */
public class NoHttpRequest {

    private static NoHttpRequest noHttpRequest;

    private static String TAG = "no_http";

    public NoHttpRequest() {
    }

    /**
     * Synchronized so concurrent first calls share one instance; the public constructor still
     * allows separate instances.
     */
    public synchronized static NoHttpRequest getRequestInstance() {
        if (noHttpRequest == null) {
            noHttpRequest = new NoHttpRequest();
        }
        return noHttpRequest;
    }

    public Request<String> postFileOrStringRequest(String url, Map<String, Object> parameterMap) {
        Request<String> mRequest = NoHttp.createStringRequest(url, RequestMethod.POST);//创建请求对象
        LogUtil.d(TAG, "请求地址:" + url);
        if (parameterMap != null && parameterMap.size() > 0) {
            LogUtil.d(TAG, "请求参数:" + parameterMap.keySet().toString());
            for (Map.Entry<String, Object> entry : parameterMap.entrySet()) {
                String key = entry.getKey();
                Object val = entry.getValue();
                if (val instanceof File) {
                    mRequest.add(key, new FileBinary((File) val));
                } else {
                    // String concatenation turns a null value into the text null rather than
                    // skipping the key.
                    mRequest.add(key, "" + val);
                }

            }
        }

        //设置Tag,获取请求队列中指定Tag的请求
        String tag = "" + System.currentTimeMillis();
        // The tag is the millisecond time as a string, so two requests built in the same
        // millisecond share a tag.
        mRequest.setTag(tag);
        Log.i("MyTag", tag);

        return mRequest;

    }

    public Request<String> postFileOrStringGetRequest(String url, Map<String, Object> parameterMap) {
        // Built exactly like the POST request; only the RequestMethod differs.
        Request<String> mRequest = NoHttp.createStringRequest(url, RequestMethod.GET);//创建请求对象
        LogUtil.d(TAG, "请求地址:" + url);
        if (parameterMap != null && parameterMap.size() > 0) {
            LogUtil.d(TAG, "请求参数:" + parameterMap.keySet().toString());
            for (Map.Entry<String, Object> entry : parameterMap.entrySet()) {
                String key = entry.getKey();
                Object val = entry.getValue();
                if (val instanceof File) {
                    mRequest.add(key, new FileBinary((File) val));
                } else {
                    mRequest.add(key, "" + val);
                }

            }
        }

        //设置Tag,获取请求队列中指定Tag的请求
        String tag = "" + System.currentTimeMillis();
        mRequest.setTag(tag);
        Log.i("MyTag", tag);

        return mRequest;

    }

}
