/*
 * Fluent permission request. with, setRequestCode and permissions configure an instance, then
 * request asks the system only for the permissions not yet granted. If none are missing, or the
 * API level is below 23, it calls the activity's method tagged OnMPermissionGranted with that code
 * at once. Otherwise the activity has to pass its permission callback to the static
 * onRequestPermissionsResult, which picks the granted, never-ask-again or denied method. Methods
 * are found by reflection on the activity class's own declared methods and are invoked with no
 * arguments.
 */
package com.sc.yunmeng.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.sc.yunmeng.permissions.annotation.OnMPermissionDenied;
import com.sc.yunmeng.permissions.annotation.OnMPermissionGranted;
import com.sc.yunmeng.permissions.annotation.OnMPermissionNeverAskAgain;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Requests the permissions not yet granted and calls the activity's method annotated with the request code.
 */
public class MPermission {

    private static final String TAG = "MPermission";

    private final Activity activity;
    private int requestCode;
    /**
     * Empty by default, so calling request without setting permissions goes straight to the
     * granted method.
     */
    private String[] permissions = new String[0];

    private MPermission(Activity activity) {
        this.activity = activity;
    }

    public static MPermission with(Activity activity) {
        return new MPermission(activity);
    }

    public MPermission setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MPermission permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // Below API 23 there are no runtime prompts, so the granted path runs without asking.
        if (Build.VERSION.SDK_INT < 23 || denied.isEmpty()) {
            invoke(activity, OnMPermissionGranted.class, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        }
    }

    /**
     * Calls exactly one method: granted, never-ask-again (a denial without rationale), or denied.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        List<String> denied = new ArrayList<>();
        // Bounding the loop by both arrays means a length mismatch never indexes past the shorter
        // one.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // An empty result, which Android gives when the request is interrupted, does not count as
        // granted. With no denied entries, neverAsk stays false and the denied method runs.
        if (grantResults.length > 0 && denied.isEmpty()) {
            invoke(activity, OnMPermissionGranted.class, requestCode);
            return;
        }
        boolean neverAsk = false;
        for (String permission : denied) {
            // One denied permission without a rationale is enough to choose never-ask-again.
            neverAsk |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        invoke(activity, neverAsk ? OnMPermissionNeverAskAgain.class : OnMPermissionDenied.class, requestCode);
    }

    public static void printMPermissionResult(boolean preRequest, Activity activity, String[] permissions) {
        for (String permission : permissions) {
            boolean granted = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            Log.i(TAG, (preRequest ? "before request: " : "after request: ") + permission + " granted=" + granted);
        }
    }

    private static void invoke(Activity activity, Class<? extends Annotation> type, int requestCode) {
        // getDeclaredMethods includes private methods of the activity's own class but not
        // inherited ones. Only the first method whose code matches is run.
        for (Method method : activity.getClass().getDeclaredMethods()) {
            Annotation annotation = method.getAnnotation(type);
            if (annotation != null && code(annotation) == requestCode) {
                try {
                    method.setAccessible(true);
                    method.invoke(activity);
                } catch (InvocationTargetException e) {
                    // Unwraps the handler's own exception before rethrowing it.
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
                return;
            }
        }
    }

    private static int code(Annotation annotation) {
        if (annotation instanceof OnMPermissionGranted) {
            return ((OnMPermissionGranted) annotation).value();
        } else if (annotation instanceof OnMPermissionDenied) {
            return ((OnMPermissionDenied) annotation).value();
        }
        // Reached only for the third annotation type, the one the callers pass besides granted and
        // denied.
        return ((OnMPermissionNeverAskAgain) annotation).value();
    }
}
