/*
 * A modal wait dialog whose back-key cancel setting depends on which show variant is called: each
 * variant sets the isCanClosed flag, and show() applies it just before display. The tip text is
 * set after show() because loadingTxt is only assigned once onCreate has run on first display.
 */
package com.sc.yunmeng.customerview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sc.yunmeng.R;

/**
 * 等待弹框
 */
public class CommonLoadingDialog extends Dialog {
    /**
     * Starts true, so a plain show() before any variant leaves the dialog cancelable.
     */
    private boolean isCanClosed = true;
    private TextView loadingTxt;


    public CommonLoadingDialog(Context context) {
        super(context, R.style.common_loading_dialog_style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.common_loading);

        loadingTxt = (TextView)findViewById(R.id.common_loading_tip_txt);
        setCanceledOnTouchOutside(false);//点击外围时弹框不消失

        LinearLayout layout = (LinearLayout) findViewById(R.id.LinearLayout);
        // 210 of 255 leaves the background about 82 percent opaque.
        layout.getBackground().setAlpha(210);//0~255透明度值
    }


    /**
     * 显示可关闭提示
     *
     * @param strId
     */
    public void showCanClosed(int strId) {
        isCanClosed = true;
        show();
        try {
            loadingTxt.setText(strId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 显示不可关闭提示
     *
     * @param strId
     */
    public void show(int strId) {
        isCanClosed = false;
        show();
        try {
            loadingTxt.setText(strId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 不可关闭
     */
    public void showLoading() {
        isCanClosed = false;
        show();
    }

    @Override
    public void show() {
        // Exceptions thrown while showing or dismissing are printed and not rethrown to the
        // caller.
        try {
            setCancelable(isCanClosed);
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
