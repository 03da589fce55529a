package com.sc.yunmeng.main.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.zxing.Result;
import com.icbc.ndf.jft.utils.ToastUtils;
import com.sc.yunmeng.R;
import com.sc.yunmeng.base.UI;
import com.sc.yunmeng.permissions.MPermission;
import com.sc.yunmeng.permissions.annotation.OnMPermissionDenied;
import com.sc.yunmeng.permissions.annotation.OnMPermissionGranted;
import com.sc.yunmeng.permissions.annotation.OnMPermissionNeverAskAgain;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScannerActivity extends UI implements ZXingScannerView.ResultHandler {
    // 要申请的权限
    private static final String[] BASIC_PERMISSIONS = {Manifest.permission.CAMERA};
    /**
     * Ties the request made in requestBasicPermission to the annotated granted and failed methods
     * below.
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE = 100;
    private ZXingScannerView mScannerView;
    /**
     * Holds this activity for the delayed Runnable in handleResult, which passes it back as result
     * handler. It is set before super.onCreate.
     */
    private ScannerActivity activity;
    /**
     * True while the torch is on. Each tap flips it and sets the torch and icon to match.
     */
    private boolean flashFlag = false;
    private ImageView imageView;
    private ImageView Flash;

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing scanner on top of the stack. That instance gets
     * onNewIntent instead of being created again, and extras are copied only when given.
     */
    public static void start(Context context) {
        start(context,null);
    }

    public static void start(Context context, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(context, ScannerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle state) {
        activity = this;
        super.onCreate(state);
        setContentView(R.layout.activity_scanner);
        init();
    }

    private void init() {
        requestBasicPermission();//授权
        // Runs only on API 21 and up, where the window can set a status bar colour. Here the bar
        // is painted black.
        if (Build.VERSION.SDK_INT >= 21) {
            //5.0以上设置状态栏颜色
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.BLACK);
        }
        mScannerView = findViewById(R.id.scan);
        imageView = findViewById(R.id.scan_back);
        Flash = (ImageView) findViewById(R.id.flash);
        Flash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flashFlag) {
                    flashFlag = !flashFlag;
                    mScannerView.setFlash(false);
                    Flash.setImageResource(R.mipmap.off);
                } else {
                    flashFlag = !flashFlag;
                    mScannerView.setFlash(true);
                    Flash.setImageResource(R.mipmap.no);
                }
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // The transition is overridden right after finish so the exit uses the push-right
                // animation. onBackPressed does the same.
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
        });
    }


    /**
     * 解析结果
     *
     * @param result
     */
    @Override
    public void handleResult(Result result) {
        // Re-arms the preview with this activity as handler 2000 ms after a result, so a wrong
        // code can be scanned again after the toast.
        new Handler().postDelayed(
                new Runnable() {

                    @Override
                    public void run() {
                        mScannerView.resumeCameraPreview(activity);
                    }
                }
                , 2000);
        String str = result.getText();
        Log.d("debugger", "str1==========" + str);
        // Empty text does nothing, and the preview is still re-armed by the delayed task above.
        if (TextUtils.isEmpty(str)) {
        } else {
            if (str.contains("http") || str.contains("www.")) {
                // 直接跳转到连接对应网页
                Intent intent = new Intent(ScannerActivity.this, BaseWebActivity.class);
                intent.putExtra("navUrl", str);
                startActivity(intent);
                // Closes the scanner after handing off the link, so going back from the page skips
                // it.
                finish();
            }
            else {
                ToastUtils.showToast(this, "请扫正确的二维码");
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    private void requestBasicPermission() {
        // The permission state is printed both before the request and again in each outcome
        // method.
        MPermission.printMPermissionResult(true, this, BASIC_PERMISSIONS);
        MPermission.with(ScannerActivity.this)
                .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                .permissions(BASIC_PERMISSIONS)
                .request();
    }

    @Override
    protected boolean displayHomeAsUpEnabled() {
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Stores the new intent, so later getIntent calls see the extras from the latest start
        // call.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is set before the camera starts, so the first decoded code already reaches
        // handleResult.
        mScannerView.setResultHandler(this);//解析结果的处理
        mScannerView.startCamera();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing after super throws away all saved state, including view state, so a recreated
        // scanner starts fresh.
        outState.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the camera whenever the screen leaves the foreground, and onResume starts it
        // again.
        mScannerView.stopCamera();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the results to MPermission, which calls the methods annotated with
        // BASIC_PERMISSION_REQUEST_CODE.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
    //申请权限
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {
        // A granted camera only logs the permission state. Scanning itself starts in onResume.
        MPermission.printMPermissionResult(false, this, BASIC_PERMISSIONS);
    }
    //申请权限
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {
        // Denial and never-ask-again both end here with the toast. The toast is wrapped so that an
        // exception from it does not skip the state print below.
        try {
            ToastUtils.showToast(this, "未全部授权，部分功能可能无法正常运行！");
        } catch (Exception e) {
            e.printStackTrace();
        }
        MPermission.printMPermissionResult(false, this, BASIC_PERMISSIONS);
    }

}
