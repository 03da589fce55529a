package com.sc.yunmeng.common.util.sys;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class SysInfoUtil {

    /**
     * True when the app's task already holds other activities, i.e. the app was brought back.
     */
    public static boolean stackResumed(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager == null ? null : manager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) {
            return false;
        }
        ActivityManager.RunningTaskInfo task = tasks.get(0);
        return task.baseActivity != null && context.getPackageName().equals(task.baseActivity.getPackageName())
                && task.numActivities > 1;
    }
}
