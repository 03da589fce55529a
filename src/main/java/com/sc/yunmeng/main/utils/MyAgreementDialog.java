/*
 * Builds a new AlertDialog on every call from the stored Context and routes its two button clicks
 * to the agreementDialogBtn callback, which alone decides what the choice means.
 */
package com.sc.yunmeng.main.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

/**
 * 用户协议与隐私政策弹框：只能点同意或不同意关闭，结果由调用方保存
 */
public class MyAgreementDialog {
    /**
     * Shown whenever the text passed in is null or empty.
     */
    private static final String DEFAULT_TEXT = "欢迎使用本应用！在使用前，请您务必仔细阅读并充分理解《用户协议》和《隐私政策》的各项条款，"
            + "包括我们如何收集、使用、存储和保护您的个人信息。点击“同意”即表示您已阅读并同意上述协议；"
            + "如不同意，将无法继续使用本应用。";
    private final Context context;

    public MyAgreementDialog(Context context) {
        this.context = context;
    }

    /**
     * @param text 协议内容，为空时显示默认内容
     */
    public void showDiglog(String text, final agreementDialogBtn btn) {
        // setCancelable(false) blocks dismissal by the back key or an outside tap, so the dialog
        // ends only through a button; a null btn throws only when a button is pressed. show()
        // needs a Context that can host a window, such as a running Activity.
        new AlertDialog.Builder(context)
                .setTitle("用户协议和隐私政策")
                .setMessage(TextUtils.isEmpty(text) ? DEFAULT_TEXT : text)
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> btn.btnOK())
                .setNegativeButton("不同意", (dialog, which) -> btn.btnCancel())
                .show();
    }

    public interface agreementDialogBtn {
        void btnOK();

        void btnCancel();
    }
}
