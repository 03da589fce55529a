/*
 * Process-wide, lazily created registry that keeps at most one loading dialog per Context. show
 * creates a dialog for a Context on first use or shows the existing one again, and dismiss hides
 * it and forgets the Context. Because every ConnectTask on the same Activity shares one entry, the
 * first task to close loading hides the dialog for all of them.
 */
package com.sc.yunmeng.http;

import android.content.Context;

import com.sc.yunmeng.customerview.CommonLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class DialogManager {


    /**
     * 放置所有加载框的容器
     */
    private ArrayList<Context> contextAl = new ArrayList<>();
    /**
     * Holds the Context of each dialog until it is dismissed.
     */
    private HashMap<Context, CommonLoadingDialog> hashMap = new HashMap<>();
    private static DialogManager instance;

    public static DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }
    /**
     * 初始化一个加载框
     *
     * @param mContext
     */
    public void initCommonLoading(Context mContext) {
        // 如果该类型的对话框没有产生过就新增到容器
        if (mContext != null && !contextAl.contains(mContext)) {
            contextAl.add(mContext);
        }
    }


    /**
     * 打开加载框
     *
     * @param mContext
     */
    public void show(Context mContext) {
        // A new dialog is built when the Context is unknown or was only registered through
        // initCommonLoading without a dialog.
        if (!contextAl.contains(mContext) || hashMap.get(mContext) == null) {
            if (!contextAl.contains(mContext)) {
                contextAl.add(mContext);
            }
            CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog(mContext);
            commonLoadingDialog.show();
            hashMap.put(mContext, commonLoadingDialog);
        } else {
            //如果不在显示状态就显示
            if (!hashMap.get(mContext).isShowing()) {
                hashMap.get(mContext).show();
            }
        }

    }

    /**
     * 关闭加载框
     *
     * @param mContext
     */
    public void dismiss(Context mContext) {
        // 如果容器中已经有该类型的对话框了就取消显示
        if (contextAl.contains(mContext)) {
            // Dismiss drops the Context and its dialog, so a later show creates a new dialog.
            if (hashMap.get(mContext) != null) {
                hashMap.get(mContext).dismiss();
            }
            hashMap.remove(mContext);
            contextAl.remove(mContext);
            for (int i = 0; i < contextAl.size(); i++) {
                contextAl.get(i);
            }
        }
    }

}
