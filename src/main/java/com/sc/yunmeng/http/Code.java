/*
 * Integer status codes that are compared against the server's JSON code field, and that are also
 * produced locally when a request fails before any JSON is read, such as on network errors or
 * timeouts.
 */
package com.sc.yunmeng.http;

public class Code {

    /**
     * Only SUCCEED (1) counts as success when a response is parsed; any other server code goes to
     * onFailure, including 0 when the field is absent.
     */
    public final static int SUCCEED = 1; //接口请求成功

    public final static int FAIL = -1;

    public final static int NO_DATA_ERROR=101;
    /**参数错误*/
    public final static int PARAM_ERROR = 102;

    //数据解析错误(即JSON解析出现错误，无法识别成我们需要的结果)
    public final static int DATA_ERROR = 1111;

    public final static int EXCEPTION_ERROR = 500; //服务器抛异常了

    public final static int JSON_ERROR = 5001; //服务端返回的JSON数据错误

    public final static int NET_NOT_CONN = 404; //网络未连接

    public final static int USER_NO_LOGIN = 200; //超时，需要再次登录

    /** 未实名*/
    public static final int UNCERTIFICATION=10000;

    public final static int NET_CONN_TIMEOUT = 408; //网络连接超时，请稍后重试

    public final static int URL_BROKEN = 406; //域名错误

    /**注册帐号已存在*/
    public final static int USER_EXIST = 104;

    /**未注册帐号*/
    public final static int UNREGIST = 10003;

    /**该银行已经绑定了*/
    public final static int BANKCARDALREADYEXITS = 105;

    /**银行卡暂未绑定*/
    public final static int ACCOUNTNOTEXITS = 106;

    /**信用分低,无法借款*/
    public final static int CREDITLOW = 99;

}
