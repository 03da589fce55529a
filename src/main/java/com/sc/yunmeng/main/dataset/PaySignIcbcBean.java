/*
 * Groups a message id, sign data, transaction data, version, return code and message, pay type and
 * a DisplayBean into one mutable Serializable bean whose accessors only store and return fields.
 */
package com.sc.yunmeng.main.dataset;

import com.icbc.ndf.jft.item.DisplayBean;

import java.io.Serializable;

public class PaySignIcbcBean implements Serializable{
    /**
     * msgId and msg_id are two independent fields with their own accessors, and the same holds for
     * returnCode and return_code. Nothing copies one into the other, so a reader must check
     * whichever one was filled.
     */
    private String msgId;
    private String msg_id;
    private String signData;
    private String tranData;
    private String version;
    private String returnCode;
    private String return_code;
    private String payType;
    private String returnMsg;
    /**
     * Java serialization of this bean also writes displayData, so when it is set, its object must
     * itself be serializable or writing fails with NotSerializableException.
     */
    private DisplayBean displayData;

    public String getReturn_code() {
        return return_code;
    }

    public void setReturn_code(String return_code) {
        this.return_code = return_code;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getSignData() {
        return signData;
    }

    public void setSignData(String signData) {
        this.signData = signData;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getTranData() {
        return tranData;
    }

    public void setTranData(String tranData) {
        this.tranData = tranData;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public DisplayBean getDisplayData() {
        return displayData;
    }

    public void setDisplayData(DisplayBean displayData) {
        this.displayData = displayData;
    }


}
