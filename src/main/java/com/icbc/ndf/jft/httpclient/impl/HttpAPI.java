package com.icbc.ndf.jft.httpclient.impl;

public interface HttpAPI {
    String requstPost(String url, String query);

    String requstPost(String url);

    String requstGet(String url, String query);

    String requestGet(String url);
}
