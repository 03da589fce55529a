/*
 * Wraps the pay-sign reply: a status code, a message and a nested DataBean of six strings. Both
 * classes are Serializable and every field is a String or a Serializable type, so the whole reply
 * serializes as one object graph.
 */
package com.sc.yunmeng.main.dataset;

import java.io.Serializable;

// Reply of the WeChat pay-sign request; data holds the pay request fields.
public class PaySignBean implements Serializable {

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
     * Static nested Serializable class; all six values stay strings exactly as received, including
     * timestamp, which is never parsed as a number here.
     */
    public static class DataBean implements Serializable {

        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        /**
         * The trailing underscore keeps the name legal, since package is a Java keyword; parsers
         * that bind by field name look for the key package_ unless told otherwise.
         */
        private String package_;
        /**
         * Passed on unchanged; the class neither computes nor checks this signature.
         */
        private String sign;

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getPackage_() {
            return package_;
        }

        public void setPackage_(String package_) {
            this.package_ = package_;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
