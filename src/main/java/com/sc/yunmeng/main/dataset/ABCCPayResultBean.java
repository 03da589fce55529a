/*
 * Carries a payment result's return code, error message, payment URL and token as a mutable
 * Serializable bean, and its accessors store and return values without checks.
 */
package com.sc.yunmeng.main.dataset;

import java.io.Serializable;

public class ABCCPayResultBean implements Serializable {

    /**
     * Three fields are capitalised and token is not, but every getter still uses the usual
     * camel-case name.
     */
    private String ReturnCode;
    private String ErrorMessage;
    private String PaymentURL;
    private String token;

    public String getReturnCode() {
        return ReturnCode;
    }

    public void setReturnCode(String ReturnCode) {
        this.ReturnCode = ReturnCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    public String getPaymentURL() {
        return PaymentURL;
    }

    public void setPaymentURL(String PaymentURL) {
        this.PaymentURL = PaymentURL;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
