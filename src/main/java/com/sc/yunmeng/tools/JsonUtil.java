package com.sc.yunmeng.tools;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class JsonUtil {

    /**
     * Parses json into the type the token names; a parse error is thrown to the caller.
     */
    public static <T> T jsonToResult(String json, TypeToken<T> type) {
        // A new Gson is made on each call, so no settings are shared; a null json gives null.
        return new Gson().fromJson(json, type.getType());
    }
}
