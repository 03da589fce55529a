/*
 * Sends HTTP POST requests through HttpURLConnection and returns the response body as a UTF-8
 * string. requstPost builds and configures the connection, then on status 200 passes the stream to
 * streamToString, which buffers all bytes for getStringByBytes to decode. Every failure path
 * returns an empty string instead of throwing.
 */
package com.icbc.ndf.jft.httpclient.impl;

import com.icbc.ndf.jft.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpAPIImpl implements HttpAPI {
	private static HttpAPIImpl httpAPI = null;

	/**
	 * Creates the instance on the first call and returns that same instance afterwards.
	 */
	public static HttpAPIImpl getInstans() {
		if (httpAPI == null)
			httpAPI = new HttpAPIImpl();
		return httpAPI;
	}

	@Override
	public String requstPost(String url, String query) {
		String responseStr = "";
		LogUtil.d("post请求，入参:url:" + url + "-----query:" + query);
		HttpURLConnection httpURLConnection = null;
		try {

			// The query goes into the URL rather than the request body, e.g. "base/path" with
			// "a=1" becomes "base/path?a=1".
			if (query != null)
				url = url + "?" + query;
			URL urls = new URL(url);
			httpURLConnection = (HttpURLConnection) urls.openConnection();
			httpURLConnection.setConnectTimeout(60 * 1000);
			httpURLConnection.setReadTimeout(60 * 1000);
			httpURLConnection.setDoOutput(true);
			httpURLConnection.setDoInput(true);
			httpURLConnection.setUseCaches(false);
			httpURLConnection.setRequestMethod("POST");
			httpURLConnection.setInstanceFollowRedirects(true);
			httpURLConnection.setRequestProperty("Accept-Charset", "utf-8");
			httpURLConnection.setRequestProperty("contentType", "utf-8");

			httpURLConnection.connect();
			// Only status 200 reads the body; any other status leaves responseStr empty.
			if (httpURLConnection.getResponseCode() == 200) {

				InputStream inStream = httpURLConnection.getInputStream();

				responseStr = streamToString(inStream);
				LogUtil.d("请求成功，返回值:" + responseStr);
			} else {
				LogUtil.d("请求超时");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			// Runs whether or not the request threw, so the connection is always released.
			if (httpURLConnection != null)
				httpURLConnection.disconnect();
		}
		return responseStr;
	}

	@Override
	public String requstPost(String url) {
		// Passing a null query leaves the URL unchanged.
		return requstPost(url, null);
	}

	private String streamToString(InputStream inputStream) {
		ByteArrayOutputStream outputStream = null;
		String responseStr = "";
		try {
			outputStream = new ByteArrayOutputStream();
			byte[] buf = new byte[8 * 1024];
			// Reads 8 KB chunks until read returns -1, writing only the count bytes each read
			// filled.
			while (true) {
				int count = inputStream.read(buf);
				if (count == -1)
					break;
				outputStream.write(buf, 0, count);
			}
			outputStream.close();
			inputStream.close();
			byte[] results = outputStream.toByteArray(); // utf-8 decode;
			responseStr = getStringByBytes(results);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (outputStream != null)
				try {
					outputStream.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			if (inputStream != null)
				try {
					inputStream.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
		}
		return responseStr;
	}

	private String getStringByBytes(byte[] results) {
		String responseStr = "";
		try {
			// On a decoding exception the empty string is returned.
			responseStr = new String(results, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseStr;
	}

	@Override
	public String requstGet(String url, String query) {
		return "";
	}

	@Override
	public String requestGet(String url) {
		return "";
	}

}
