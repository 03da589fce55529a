/*
 * Shows Android toasts with a short or long duration, from a literal string or from a string
 * resource id looked up through the given Context. Each of these four methods shows its toast at
 * once on the calling thread. showNoWaitToast instead posts the work to the main looper, so it can
 * be called from any thread, and it enlarges the message text before showing.
 */
package com.sc.yunmeng.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 吐式,土司
 */
public class ShowToast {
    public Context mContext;

    /**
     * 短时间的吐司
     *
     * @param context
     * @param message
     */
    public static void showShortToast(Context context, String message) {
        Toast toast = Toast.makeText(context, null, Toast.LENGTH_SHORT);
        toast.setText(message);
        toast.show();
    }

    public static void showShortToast(Context context, int id) {
        // The resource id is resolved through the Context's Resources, so an id with no matching
        // string throws Resources.NotFoundException before any toast is made.
        String result = context.getResources().getString(id);
        Toast toast = Toast.makeText(context, null, Toast.LENGTH_SHORT);
        toast.setText(result);
        toast.show();
    }

    /**
     * 长时间的吐司
     *
     * @param context
     * @param message
     */
    public static void showLongToast(Context context, String message) {
        Toast toast = Toast.makeText(context, null, Toast.LENGTH_LONG);
        toast.setText(message);
        toast.show();
    }

    public static void showLongToast(Context context, int id) {
        String result = context.getResources().getString(id);
        Toast toast = Toast.makeText(context, null, Toast.LENGTH_LONG);
        toast.setText(result);
        toast.show();
    }

    public static void showNoWaitToast(Context context, final String noti) {
        // A null context returns silently, so nothing is posted.
        if (context == null) {
            return;
        }
        // The anonymous Runnable can only capture a final local, so the context is copied into
        // one.
        final Context finalContext = context;
        // Posting returns immediately, and the toast is built later on the UI thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                Toast toast = Toast.makeText(finalContext, noti, Toast.LENGTH_SHORT);
                TextView tvMsg = ((TextView) toast.getView().findViewById(
                        android.R.id.message));
                // The size is given in scaled pixels, so 16 follows the user's font scale setting.
                tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                toast.show();
            }
        });
    }

}
