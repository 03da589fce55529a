package com.icbc.ndf.jft.utils;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

public class DialogUtils {

    public static Dialog showProgressDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /** Accepts null: the dialog is not there when the payment came through PayNoActivity. */
    public static void hideProgressDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
