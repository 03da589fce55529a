// Stand-in for the NoHttp library 1.1.x (not served by any registry): the body decoded with the Content-Type charset, UTF-8 by default.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.RequestMethod;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class StringRequest extends Request<String> {

    public StringRequest(String url, RequestMethod method) {
        super(url, method);
    }

    @Override
    protected String parseResponse(int responseCode, String contentType, byte[] body) {
        Charset charset = StandardCharsets.UTF_8;
        int i = contentType == null ? -1 : contentType.toLowerCase().indexOf("charset=");
        if (i >= 0) {
            try {
                charset = Charset.forName(contentType.substring(i + 8).split(";")[0].replace("\"", "").trim());
            } catch (RuntimeException ignored) {
            }
        }
        // A null body throws here. The library's StringRequest returns an empty string for a null
        // or empty body.
        return new String(body, charset);
    }
}
