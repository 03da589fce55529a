/*
 * Launch screen that decides where the app goes first and then closes itself. The static
 * firstEnter flag lasts for the life of the process. On the first entry, onResume sends a user who
 * has not seen the guide to GuideActivity; otherwise it checks the saved account and token and
 * routes to a main screen by user type. Later entries and new intents go through onIntent, which
 * makes the same choice based on the cached account. DemoCache's launching flag is set in onCreate
 * and cleared in onDestroy.
 */
package com.sc.yunmeng.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.sc.yunmeng.DemoCache;
import com.sc.yunmeng.R;
import com.sc.yunmeng.base.UI;
import com.sc.yunmeng.common.util.sys.SysInfoUtil;
import com.sc.yunmeng.config.preference.Preferences;

public class WelcomeActivity extends UI {

    private static final String TAG = "WelcomeActivity";
    /**
     * Static, so it keeps its value across instances until the process ends. It turns false only
     * after the guide check in onResume passes.
     */
    private static boolean firstEnter = true; // 是否第一次进入
    private boolean customSplash = false;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        // 设置任务标识
        DemoCache.setMainTaskLaunching(true);

        if (savedInstanceState != null) {
            // A restored instance is given an empty intent, so the earlier launch intent is not
            // handled a second time.
            setIntent(new Intent()); // 从堆栈恢复，不再重复解析之前的intent
        }

        if (!firstEnter) {
            onIntent();
        } else {
            showSplashView();
        }
    }

    /**
     * 显示闪屏
     */
    private void showSplashView() {
        // Marks a splash as pending. onNewIntent ignores intents while this is true, and onResume
        // uses it to post the finish step instead of running it inline.
        customSplash = true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        if (!customSplash) {
            onIntent();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (firstEnter) {
            if(!Preferences.getShowGuide()){
            //如果没展现过新手指引
             GuideActivity.start(this);
            // Returns without clearing firstEnter, so the guide check runs again the next time
            // this screen resumes.
            return;
            }
            firstEnter = false; // 在此之前已经处理了saveInstanceState
            Runnable splashFinishRunnable = new Runnable() {
                @Override
                public void run() {
                    customSplash = false;
                    boolean canAutoLogin = canAutoLogin();
                    if (canAutoLogin) {
                        onIntent();
                    } else {
                        if (Preferences.getUserType().equals("2")) {
                            MainMerchantActivity.start(WelcomeActivity.this);
                        }else {
                            MainXgActivity.start(WelcomeActivity.this);
                        }
                       finish();
                    }
                }
            };

            if (customSplash) {
                // Posting with a delay of 0 runs the step on a later pass of the main looper,
                // after onResume has returned.
                new Handler().postDelayed(splashFinishRunnable, 0);
            } else {
                splashFinishRunnable.run(); // 立即进入主界面
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Zero for both animations makes the screen close without a transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DemoCache.setMainTaskLaunching(false); // 清理标识
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Emptying the bundle keeps saved view state from being carried into a recreated instance.
        outState.clear(); // 清理保存的状态
    }

    /**
     * 处理延迟的闪屏事件
     */
    private void onIntent() {
        if (TextUtils.isEmpty(DemoCache.getAccount())) {
            // When the account is empty, a main screen is started only if SysInfoUtil.stackResumed
            // returns false. This screen finishes in either case.
            boolean resumed = SysInfoUtil.stackResumed(this);
            if (!resumed) {
                if(Preferences.getUserType().equals("2")){
                    MainMerchantActivity.start(this);
                }else{
                    MainXgActivity.start(this);
                }
            }
            finish();
        } else {
            Intent intent = getIntent();
            if (firstEnter || intent != null) {
                if(Preferences.getUserType().equals("2")){
                    MainMerchantActivity.start(this);
                }else{
                    MainXgActivity.start(this);
                }
                finish();
            } else {
                finish();
            }
        }
    }

    /**
     * 判断是否可以自动登录
     *
     * @return
     */
    private boolean canAutoLogin() {
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();
        Log.i(TAG,"get local sdk token present ="+!TextUtils.isEmpty(token));

        // TextUtils.isEmpty treats null and "" alike, so auto-login needs both the account and the
        // token to be present and non-empty.
        return !TextUtils.isEmpty(account) && !TextUtils.isEmpty(token);
    }

    private void parseNormalIntent(Intent intent) {
        showMainActivity(intent);
    }

    /**
     * 显示主界面
     */
    private void showMainActivity() {
        showMainActivity(null);
    }

    /**
     * User type "2" opens MainMerchantActivity and any other value opens MainXgActivity; this
     * screen then finishes.
     */
    private void showMainActivity(Intent extras) {
        if(Preferences.getUserType().equals("2")){
            MainMerchantActivity.start(this);
        }else{
            MainXgActivity.start(this);
        }
        finish();
    }

}
