// Stand-in for the Umeng share and social login SDK (not served by any registry): no QQ or WeChat app on the phone, so
// getPlatformInfo answers onError on the main thread; only a test's setAuthData makes it answer onComplete.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UMShareAPI {
    static final String NOT_INSTALLED = "没有安装应用";
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;
    private static Map<String, String> authData;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public static void setAuthData(Map<String, String> data) {
        authData = data;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> data = authData;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            if (data != null) {
                listener.onComplete(platform, ACTION_GET_PROFILE, data);
            } else {
                listener.onError(platform, ACTION_GET_PROFILE, new Throwable(NOT_INSTALLED));
            }
        });
    }

    /**
     * Empty here; Umeng passes the result on to the login or share handler.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
