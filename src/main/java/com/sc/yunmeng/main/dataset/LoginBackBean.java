/*
 * Wraps the login reply: status code, message and a nested DataBean with the account's id, mobile
 * number, token and two more strings, hxPwd and accid. Every value is a string and stays null when
 * the reply omits it. data itself is null on a reply that has no account object, so check it
 * before reading nested fields.
 */
package com.sc.yunmeng.main.dataset;

// Reply of the login requests; data holds the account.
public class LoginBackBean {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested type, so it can be created and filled without any outer LoginBackBean
     * instance.
     */
    public static class DataBean {

        private String id;
        private String mobile;
        private String token;
        private String hxPwd;
        private String accid;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getHxPwd() {
            return hxPwd;
        }

        public void setHxPwd(String hxPwd) {
            this.hxPwd = hxPwd;
        }

        public String getAccid() {
            return accid;
        }

        public void setAccid(String accid) {
            this.accid = accid;
        }
    }
}
