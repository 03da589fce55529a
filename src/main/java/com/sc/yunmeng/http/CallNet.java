/*
 * Static entry points that hand a ParamBean's action URL and parameter map, together with a
 * ConnectTask callback, to NoHttpController's request instance through requestNet or
 * requestGetNet, or pass a list of DownFileBean items to its download instance.
 */
package com.sc.yunmeng.http;

import android.util.Log;

import com.sc.yunmeng.http.nohttp.NoHttpController;
import com.sc.yunmeng.http.nohttp.NoHttpDownLoadListener;

import java.util.ArrayList;
import java.util.Map;

public class CallNet {


    public static <T> void callNetNohttp(ParamBean paramBean, ConnectTask<T> task) {
        NoHttpController.getRequestInstance().requestNet(paramBean.getAct(), paramBean.getParams(), task, 1);
        Map<String, Object> params = paramBean.getParams();
        // Only the key set is logged, never the values, and a null parameter map logs as null.
        Log.i("MyTag", "接口请求地址：" + paramBean.getAct() + " ------- 请求参数是：" + (params == null ? null : params.keySet()));
    }

    public static <T> void callNetGetNohttp(ParamBean paramBean, ConnectTask<T> task) {
        NoHttpController.getRequestInstance().requestGetNet(paramBean.getAct(), paramBean.getParams(), task, 1);
        Map<String, Object> params = paramBean.getParams();
        Log.i("MyTag", "接口请求地址：" + paramBean.getAct() + " ------- 请求参数是：" + (params == null ? null : params.keySet()));
    }


    /**
     * nohttp
     * 下载文件的方法
     *
     * @param fileBeans 要下载的文件列表
     */
    public static void downNetNohttp(ArrayList<DownFileBean> fileBeans, NoHttpDownLoadListener listener) {
        NoHttpController.getDownloadInstance().downLoadNet(fileBeans, listener);
    }

}
