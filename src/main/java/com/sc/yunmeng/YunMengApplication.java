package com.sc.yunmeng;

import android.app.Activity;

import com.icbc.ndf.jft.jftapplication.PhoneApplication;
import com.yanzhenjie.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.List;

public class YunMengApplication extends PhoneApplication {

    /**
     * Placeholder WeChat app id.
     */
    public static final String WX_APPID = "wx0000000000000000";

    /**
     * Never set, so the update check always runs.
     */
    public static boolean isUpata;

    private static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        DemoCache.setContext(this);
        NoHttp.initialize(this);
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Finishes every recorded activity.
     */
    public static void finishActivity() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
