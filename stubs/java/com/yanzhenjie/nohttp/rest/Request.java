// Stand-in for the NoHttp library 1.1.x (not served by any registry): one HTTP(S) request over HttpURLConnection.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Request<T> {

    private final String url;
    private final RequestMethod method;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private Object tag;
    private int connectTimeout = 10000;
    private int readTimeout = 10000;
    private volatile boolean canceled;
    private volatile HttpURLConnection connection;

    protected Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public Request<T> add(String key, String value) {
        params.put(key, value == null ? "" : value);
        return this;
    }

    public Request<T> add(String key, FileBinary binary) {
        if (method == RequestMethod.GET) {
            throw new IllegalArgumentException("The Binary param cannot be added to a GET request");
        }
        params.put(key, binary);
        return this;
    }

    public Request<T> set(Map<String, String> map) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            add(entry.getKey(), entry.getValue());
        }
        return this;
    }

    public Request<T> setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * There is no cache: every request goes to the network.
     */
    public Request<T> setCacheMode(CacheMode cacheMode) {
        return this;
    }

    public Request<T> setConnectTimeout(int millis) {
        connectTimeout = millis;
        return this;
    }

    public Request<T> setReadTimeout(int millis) {
        readTimeout = millis;
        return this;
    }

    /**
     * Nothing more is delivered for a cancelled request; a running connection is dropped.
     */
    public void cancel() {
        canceled = true;
        HttpURLConnection c = connection;
        if (c != null) {
            c.disconnect();
        }
    }

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Turns the body of any HTTP status into the result.
     */
    protected abstract T parseResponse(int responseCode, String contentType, byte[] body) throws Exception;

    Response<T> execute() {
        long start = System.currentTimeMillis();
        int code = -1;
        try {
            String query = query();
            boolean get = method == RequestMethod.GET;
            String target = get && query.length() > 0 ? url + (url.contains("?") ? "&" : "?") + query : url;
            URLConnection uc = new URL(target).openConnection();
            if (!(uc instanceof HttpURLConnection)) {
                throw new MalformedURLException("Not an HTTP URL: " + target);
            }
            HttpURLConnection c = (HttpURLConnection) uc;
            connection = c;
            c.setConnectTimeout(connectTimeout);
            c.setReadTimeout(readTimeout);
            c.setRequestMethod(method.name());
            if (!get) {
                writeBody(c, query);
            }
            code = c.getResponseCode();
            InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
            byte[] body = in == null ? new byte[0] : readAll(in);
            T result = parseResponse(code, c.getContentType(), body);
            return new RestResponse<>(result, null, tag, code, System.currentTimeMillis() - start);
        } catch (Exception e) {
            return new RestResponse<>(null, error(e), tag, code, System.currentTimeMillis() - start);
        } finally {
            connection = null;
        }
    }

    private static Exception error(Exception e) {
        if (e instanceof SocketTimeoutException) {
            return new TimeoutError(e);
        } else if (e instanceof UnknownHostException) {
            return new UnKnownHostError(e);
        } else if (e instanceof MalformedURLException || e instanceof IllegalArgumentException) {
            return new URLError(e);
        }
        return new NetworkError(e);
    }

    private String query() throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() instanceof String) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode((String) entry.getValue(), "UTF-8"));
            }
        }
        return sb.toString();
    }

    private void writeBody(HttpURLConnection c, String form) throws IOException {
        boolean multipart = false;
        for (Object value : params.values()) {
            multipart |= value instanceof FileBinary;
        }
        c.setDoOutput(true);
        if (!multipart) {
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
            return;
        }
        String boundary = "NoHttpBoundary" + System.nanoTime();
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = c.getOutputStream()) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey() + "\"";
                if (entry.getValue() instanceof FileBinary) {
                    File file = ((FileBinary) entry.getValue()).getFile();
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    head += "; filename=\"" + file.getName() + "\"\r\nContent-Type: "
                            + (type == null ? "application/octet-stream" : type);
                    out.write((head + "\r\n\r\n").getBytes("UTF-8"));
                    out.write(readAll(new FileInputStream(file)));
                } else {
                    out.write((head + "\r\n\r\n" + entry.getValue()).getBytes("UTF-8"));
                }
                out.write("\r\n".getBytes("UTF-8"));
            }
            out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = is.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
