/*
 * Resets an account password using a verification code sent to the user's mobile number. Tapping
 * the code button runs getCode, which posts the number to the check-code endpoint. Tapping the tip
 * view runs regiest, which posts number, new password and code to the find-password endpoint. Both
 * replies come back through mAHandler to handleCallBack, which dismisses mProgressDialog and
 * branches on msg.what and the model's class. A successful code reply starts a one-second Timer
 * countdown shared through timer, task and recLen; a successful reset shows the server's message
 * and closes the screen.
 */
package com.sc.yunmeng.main.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sc.yunmeng.R;
import com.sc.yunmeng.base.BaseModel;
import com.sc.yunmeng.base.UI;
import com.sc.yunmeng.communication.RequestManager;
import com.sc.yunmeng.main.dataset.CheckCodeBean;
import com.sc.yunmeng.main.model.CheckCodeModel;
import com.sc.yunmeng.main.model.RegiestModel;
import com.sc.yunmeng.main.utils.xt.NetworkUtil;
import com.sc.yunmeng.main.view.ClearableEditTextWithIcon;
import com.sc.yunmeng.tools.ShowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class FindPasswordActivity extends UI implements View.OnKeyListener {
    private static final String TAG = "FindPasswordActivity";
    /**
     * Extra key under which start stores its isKickOut flag.
     */
    private static final String KICK_OUT = "KICK_OUT"; // 是否被踢出


    // 基本权限管理
    private final int BASIC_PERMISSION_REQUEST_CODE = 110;

    private boolean registerMode = false; // 注册账号模式
    private boolean registerPanelInited = false; // 注册面板是否填充好

    private ClearableEditTextWithIcon loginAccountEdit;
    private ClearableEditTextWithIcon loginPasswordEdit;
    private ProgressDialog mProgressDialog;
    private Button mbut_getyzm;
    private ClearableEditTextWithIcon edit_regiest_yzm;

    private Timer timer;
    /**
     * Seconds left before another code can be requested. Task decrements it on the Timer thread,
     * and handler displays it and resets it on the main thread.
     */
    private int recLen = 60;
    /**
     * Each what == 1 message shows recLen: one second after scheduling it reads 59, and at the
     * sixtieth tick it reads 0. At the sixty-first tick recLen is -1, so the timer is cancelled
     * and nulled, recLen returns to 60 and the button gets its label and enabled state back.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                mbut_getyzm.setText(recLen + "");
                if (recLen < 0) {
                    recLen = 60;
                    timer.cancel();
                    setCodeButBg(true);
                    mbut_getyzm.setText("获取验证码");
                    timer=null;
                }
            }
        }
    };

    /**
     * Initial task. handleCallBack assigns a fresh one before each schedule call, so the countdown
     * never reuses a task that has already been scheduled.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            recLen--;
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };

    /**
     * ***************************************** 生命周期 ******************************************
     */

    public static void start(Context context) {
        start(context, false);
    }

    /**
     * 启动找回密码页面
     *
     * @param isKickOut 是否被踢出
     */
    public static void start(Context context, boolean isKickOut) {
        // This overload puts only the KICK_OUT flag on the intent.
        Intent intent = new Intent(context, FindPasswordActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance in the task, removing activities
        // above it, rather than pushing another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(KICK_OUT, isKickOut);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_password_activty);
        initRightTopBtn();
        setupLoginPanel();
    }

    private void setupLoginPanel() {
        loginAccountEdit = (ClearableEditTextWithIcon) findView(R.id.edit_regiest_zhanghao);
        loginPasswordEdit = (ClearableEditTextWithIcon) findView(R.id.edit_login_password);
        edit_regiest_yzm = (ClearableEditTextWithIcon) findView(R.id.edit_regiest_yzm);

        TextView txtMain = (TextView) findView(R.id.mtxt_title);
        txtMain.setText("找回密码");
        loginAccountEdit.setIconResource(R.mipmap.phone_icon3x,2);
        loginPasswordEdit.setIconResource(R.mipmap.password_3x,2);
        edit_regiest_yzm.setIconResource(R.mipmap.verification_icon3x,2);

        // setFilters replaces any existing filters, so each of these two fields ends up with only
        // the 32-character cap.
        loginAccountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});  //32位长度限制
        loginPasswordEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});  //32位长度限制
        // onKey returns false, so key events on the password field still reach the view's default
        // handling.
        loginPasswordEdit.setOnKeyListener(this);
        mbut_getyzm = (Button) findView(R.id.mbut_getyzm);

        findView(R.id.mimg_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mbut_getyzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before the request so repeated taps send one request; getCode's early
                // returns and failed code replies turn it back on.
                mbut_getyzm.setEnabled(false);
                getCode();
            }
        });
        findView(R.id.register_login_tip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regiest();
            }
        });
    }


    private RequestManager manager;
    /**
     * Delivers RequestManager results on the main thread to handleCallBack.
     */
    protected Handler mAHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            handleCallBack(msg);
        }
    };

    private void getCode() {
        if (!NetworkUtil.isNetAvailable(this)) {
            mbut_getyzm.setEnabled(true);
            ShowToast.showShortToast(this, R.string.network_is_not_available);
            return;
        }
        // Lowercasing leaves digits unchanged; only an empty field is rejected.
        String account = loginAccountEdit.getEditableText().toString().toLowerCase();

        if (account.length() <= 0) {
            mbut_getyzm.setEnabled(true);
            ShowToast.showShortToast(this, "请输入正确的手机号");
            return;
        }
        // Indeterminate dialog; handleCallBack dismisses it when any message arrives.
        mProgressDialog = ProgressDialog.show(this, "请稍等...", "获取中...", true);

        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", account);
        CheckCodeModel checkCodeModel = new CheckCodeModel("https://www.app-server.example//api/user/checkCode", map);
        // Each request gets a new RequestManager; the field holds only the latest one.
        manager = new RequestManager("1");
        manager.setData(checkCodeModel, mAHandler);

    }

    private void regiest() {
        if (!NetworkUtil.isNetAvailable(this)) {
            ShowToast.showShortToast(this, R.string.network_is_not_available);
            return;
        }
        String account = loginAccountEdit.getEditableText().toString().toLowerCase();
        // The password is sent as typed, capital letters included.
        String pwd = loginPasswordEdit.getEditableText().toString();
        // Unlike the password, the code is lowercased before it is sent.
        String code = edit_regiest_yzm.getEditableText().toString().toLowerCase();

        // Checks run in the order network, phone, code, password; the first one that fails shows a
        // toast and no request is posted.
        if (account.length() <= 0) {
            ShowToast.showShortToast(this, "请输入正确的手机号");
            return;
        }
        if (code.length() <= 0) {
            ShowToast.showShortToast(this, "请输入验证码");
            return;
        }
        if (pwd.length() <= 0) {
            ShowToast.showShortToast(this, "请输入登录密码");
            return;
        }

        mProgressDialog = ProgressDialog.show(this, "请稍等...", "找回中...", true);

        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", account);
        map.put("password", pwd);
        map.put("check_code", code);
        RegiestModel registModel = new RegiestModel("https://www.app-server.example//api/user/findpass", map);
        manager = new RequestManager("1");
        manager.setData(registModel, mAHandler);
    }

    /**
     * ***************************** model callback *************************************
     */
    public void handleCallBack(Message msg) {
        // model is null unless obj is a BaseModel; then every instanceof test below fails and only
        // the dialog is dismissed.
        BaseModel model = null;
        if (msg.obj != null && (msg.obj instanceof BaseModel)) {
            model = (BaseModel) msg.obj;
        }
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

        // -1 marks a server error and 0 a received reply; other what values do nothing beyond
        // dismissing the dialog.
        switch (msg.what) {
            case -1:  //服务器异常
                if (model instanceof CheckCodeModel) {  //获取验证码
                    mbut_getyzm.setEnabled(true);
                    ShowToast.showNoWaitToast(this, "服务器离家出走了");
                } else if (model instanceof RegiestModel) {
                    CheckCodeBean bean = (CheckCodeBean) model.getResult();
                    ShowToast.showNoWaitToast(this, "注册失败");
                }
                break;
            case 0:
                if (model instanceof CheckCodeModel) {  //获取验证码
                    CheckCodeBean bean = (CheckCodeBean) model.getResult();
                    // A bean code of "1" means the server sent the code.
                    if (bean != null && bean.getCode().equals("1")) {
                        ShowToast.showShortToast(this, bean.getMsg());
                        // A new countdown starts only when no timer is running; a reply during a
                        // running countdown re-enables the button instead. Both the first delay
                        // and the period are one second.
                        if(timer==null){
                            setCodeButBg(false);
                            // 已执行过的TimerTask不能再次调度，每次计时都用新的任务
                            task = new TimerTask() {
                                @Override
                                public void run() {
                                    recLen--;
                                    Message message = new Message();
                                    message.what = 1;
                                    handler.sendMessage(message);
                                }
                            };
                            timer=new Timer();
                            timer.schedule(task, 1000, 1000);//表示1秒后再开始执行task定时器，以后每隔1秒执行一次。
                        }else{
                            setCodeButBg(true);
                        }
                    } else {
                        if (bean != null) {
                            ShowToast.showNoWaitToast(this, bean.getMsg());
                        } else {
                            ShowToast.showNoWaitToast(this, "验证码发生失败,请重新输入手机号");
                        }
                        setCodeButBg(true);
                    }
                } else if (model instanceof RegiestModel) {
                    CheckCodeBean bean = (CheckCodeBean) model.getResult();
                    // On success the server's message is shown and the activity finishes,
                    // returning to the screen that opened it.
                    if (bean != null && bean.getCode().equals("1")) {
                        ShowToast.showNoWaitToast(this, bean.getMsg());
                        finish();
                    } else {
                        if (bean != null) {
                            ShowToast.showNoWaitToast(this, bean.getMsg());
                        } else {
                            ShowToast.showNoWaitToast(this, "注册失败");
                        }
                    }
                }
                break;
        }
    }

    /**
     * ********************************** 处理获取验证码按钮背景的变化 *********************************
     */
    private void setCodeButBg(boolean flag) {
        // true enables the button with its normal background; false disables it with the pressed
        // background used while counting down.
        if (flag) {
            mbut_getyzm.setEnabled(true);
            mbut_getyzm.setBackgroundResource(R.drawable.regitin_login_bg);
        } else {
            mbut_getyzm.setEnabled(false);
            mbut_getyzm.setBackgroundResource(R.drawable.regitin_login_bgpress);
        }
    }


    private void initRightTopBtn() {
    }

    @Override
    protected boolean displayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the Timer, so task sends handler no further ticks after destruction.
        if (timer != null) {
            timer.cancel();
        }
    }

}
