package com.icbc.ndf.jft.httpclient.impl;

public interface HttpAPI {
    String requstPost(String url, String paramsMap);

    String requstPost(String url);

    String requstGet(String url, String paramsMap);

    String requestGet(String url);
}
