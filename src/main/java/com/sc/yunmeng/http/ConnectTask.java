/*
 * Abstract callback for one HTTP request that owns the loading dialog of its Activity and carries
 * the Gson TypeToken used to turn the response data into T. Construction shows the dialog at once.
 * The response listener reopens the dialog on start and closes it on finish, and the default
 * onSuccess and onFailure also close it through showErrorTips. The dialog is shared per Activity
 * through DialogManager.
 */
package com.sc.yunmeng.http;

import android.app.Activity;
import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.sc.yunmeng.tools.StringUtil;
import com.unionpay.mobile.android.plugin.BaseActivity;

/**
 * Http请求的监听。泛型为返回的数据对象
 */

public abstract class ConnectTask<T> {
    /**
     * Both fields hold the same Activity; when it is null, no dialog is shown or closed.
     */
    private Context mContext;
    protected Activity mActivity;
    protected TypeToken<T> rsType;//返回类型
    private DialogManager dialogManager;

    /**
     * 设置泛型为返回的数据对象的Class类型
     *
     * @param rsType
     */
    public ConnectTask(TypeToken<T> rsType, Activity activity) {
        this.mContext = activity;
        this.mActivity = activity;
        this.rsType = rsType;
        dialogManager = DialogManager.getInstance();
        // Shown here so the dialog appears before the request is even queued; a null activity
        // skips it.
        openLoading();
    }
    public void openLoading() {
        if (mContext != null) {
            dialogManager.show(mContext);
        }
    }
    public void closeLoading() {
        if (mContext != null) {
            dialogManager.dismiss(mContext);
        }
    }

    /**
     * 请求后台成功(1)后：---正确
     *
     * @param result 请求出来的数据，如果是json数据则是一个json字符串，
     *               如果是具体的标准类型则是接口文档定义的对应的实体类
     * @param code   从接口回来的请求成功标识码
     * @param msg    从接口回来的代表身份标识为成功情况下的信息，用于提示
     */
    public void onSuccess(T result, int code, String msg) {
        showErrorTips(code, msg); //取消单个加载loading
    }

    /**
     * 请求接口了，返回的状态码不是(1)：---错误
     *
     * @param code 错误码
     * @param msg  错误信息描述
     */
    public void onFailure(int code, String msg) {
        showErrorTips(code, msg); //取消单个加载loading
    }

    public void showErrorTips(int code, String msg) {
        // The dialog is closed for every code, success included, before any code-specific branch
        // runs.
        closeLoading();
        if (mActivity == null) return;
        switch (code) {
            case Code.SUCCEED:  //接口请求成功
                break;
            case Code.EXCEPTION_ERROR: //服务器抛异常了
                break;
            case Code.NET_NOT_CONN:  //网络未连接
            case Code.URL_BROKEN:
                break;
            case Code.NET_CONN_TIMEOUT:
                break;
            case Code.JSON_ERROR:
            case Code.DATA_ERROR:
                break;
            case Code.USER_NO_LOGIN:
                BaseActivity baseActivity = (BaseActivity) mActivity;

                break;
            default:
                if (!StringUtil.isEmpty(msg)) {
                    if ("用户不存在".equals(msg)) {//正常返回了错误提示
                        BaseActivity baseActivity1 = (BaseActivity) mActivity;

                    }
                }
                break;
        }
    }

    /**
     * Read by the response listener to convert the data field to T via JsonUtil.
     */
    public TypeToken<T> doGetBackClass() {
        return rsType;
    }
}
