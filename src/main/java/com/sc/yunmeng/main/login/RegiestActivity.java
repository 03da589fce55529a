/*
 * Drives a sign-up screen where the user enters a phone number, requests a verification code, then
 * submits phone, password and code. Both actions check connectivity and required fields, show a
 * blocking progress dialog, and send a model through a new RequestManager with mAHandler as the
 * reply target. handleCallBack dismisses the dialog and tells the two replies apart by model
 * class. A successful code reply starts a one-second Timer whose ticks post to handler, which
 * shows the remaining seconds on the code button until it resets. A successful registration closes
 * the activity.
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

import com.icbc.ndf.jft.utils.ToastUtils;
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

public class RegiestActivity extends UI implements View.OnKeyListener {
    private final int BASIC_PERMISSION_REQUEST_CODE = 110;

    /**
     * Extra key under which start stores the kickOut flag.
     */
    private static final String KICK_OUT = "KICK_OUT";

    private ClearableEditTextWithIcon loginAccountEdit, loginPasswordEdit,edit_regiest_yzm;
    private boolean registerMode = false;
    private boolean registerPanelInited = false;
    /**
     * Replaced by a fresh instance on every request, so it only refers to the latest one.
     */
    private RequestManager manager;

    private static final String TAG = RegiestActivity.class.getSimpleName();
    private ProgressDialog mProgressDialog;
    private Button mbut_getyzm;
    public static void start(Context context) {
        start(context, false);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an instance already in the task instead of stacking a
     * second sign-up screen.
     */
    public static void start(Context context, boolean kickOut) {
        Intent intent = new Intent(context, RegiestActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(KICK_OUT, kickOut);
        context.startActivity(intent);
    }



    @Override
    protected boolean displayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_regiest_activty);
        initRightTopBtn();
        setupLoginPanel();
    }

    private void setupLoginPanel() {
        loginAccountEdit = findView(R.id.edit_regiest_zhanghao);
        loginPasswordEdit = findView(R.id.edit_login_password);
        edit_regiest_yzm = findView(R.id.edit_regiest_yzm);
        ((TextView)findView(R.id.mtxt_title)).setText("注册");

        loginAccountEdit.setIconResource(R.mipmap.icon_phone,2);
        loginPasswordEdit.setIconResource(R.mipmap.icon_password,2);
        edit_regiest_yzm.setIconResource(R.mipmap.icon_code,2);
        // setFilters replaces any filters already on the field, so 32 characters becomes the only
        // limit on the account and password.
        loginAccountEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(32)});
        loginPasswordEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        loginPasswordEdit.setOnKeyListener(this);
        mbut_getyzm = findView(R.id.mbut_getyzm);
        findView(R.id.mimg_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mbut_getyzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled before the request so repeated taps cannot start parallel
                // requests; every early return in getCode and every failure reply turns it back
                // on.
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
    private void getCode() {
        if(!NetworkUtil.isNetAvailable(this)){
            ToastUtils.showToast(this, getResources().getString(R.string.network_is_not_available));
            mbut_getyzm.setEnabled(true);
            return;
        }
        String telPhone = loginAccountEdit.getEditableText().toString().toLowerCase();
        // Only emptiness is checked here; the server decides whether the number is valid.
        if(telPhone.length()<=0){
            ToastUtils.showToast(this,"请输入正确的手机号");
            mbut_getyzm.setEnabled(true);
            return;
        }
        // Indeterminate and cancelable; handleCallBack dismisses it when the reply arrives.
        mProgressDialog = ProgressDialog.show(this, "请稍等...", "获取中...", true);
        Map<String, String> mapParam = new HashMap<String, String>();
        mapParam.put("mobile", telPhone);
        CheckCodeModel baseModel = new CheckCodeModel("https://shop.example//api/user/checkCode", mapParam);
        manager = new RequestManager("1");
        manager.setData(baseModel, mAHandler);
    }
    private void regiest() {
        if(!NetworkUtil.isNetAvailable(this)){
            ToastUtils.showToast(this, getResources().getString(R.string.network_is_not_available));
            return;
        }
        String telPhone = loginAccountEdit.getEditableText().toString().toLowerCase();
        // The code is lower-cased as well; the password is sent as typed.
        String password = loginPasswordEdit.getEditableText().toString();
        String code = edit_regiest_yzm.getEditableText().toString().toLowerCase();
        // The checks run in a fixed order (phone, then code, then password), so only the first
        // missing field is reported.
        if(telPhone.length()<=0){
            ToastUtils.showToast(this,"请输入正确的手机号");
            return;
        }
        if(code.length()<=0){
            ToastUtils.showToast(this,"请输入验证码");
            return;
        }
        if(password.length()<=0){
            ToastUtils.showToast(this,"请输入登录密码");
            return;
        }
        mProgressDialog = ProgressDialog.show(this, "请稍等...", "注册中...", true);
        Map<String, String> mapParam = new HashMap<String, String>();
        mapParam.put("mobile", telPhone);
        mapParam.put("password", password);
        mapParam.put("check_code", code);
        // The reply comes back as a CheckCodeBean, because handleCallBack casts the result that
        // way for this model as well.
        RegiestModel baseModel = new RegiestModel("https://shop.example//api/user/register", mapParam);
        manager = new RequestManager("1");
        manager.setData(baseModel, mAHandler);
    }
    /**
     * Seconds left on the countdown; the timer task decrements it and the handler resets it to 60
     * once it goes negative.
     */
    private int recLen=60;

    TimerTask task;
    private Timer timer;
    // Counts down on the code button; resets it once the countdown passes zero
    final Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The number is shown before the check, so starting at 60 the ticks show 59
                    // down to 0, and the 61st tick makes it -1, which is replaced at once by the
                    // reset text.
                    mbut_getyzm.setText(""+recLen);
                    if(recLen<0){
                        recLen = 60;
                        // Cancelling and nulling the timer lets the next successful code reply
                        // schedule a new one.
                        timer.cancel();
                        setCodeButBg(true);
                        mbut_getyzm.setText("获取验证码");
                        timer =null;
                    }
                    break;
            }
        }
    };

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Built with the no-argument Handler constructor during field setup, so it uses the looper of
     * the thread that constructs the activity, and handleCallBack runs there.
     */
    protected Handler mAHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            handleCallBack(msg);

        }
    };

    /**
     * Runs for both request types. The progress dialog is dismissed whatever the outcome, and a
     * null or non-BaseModel msg.obj leaves model null, so neither branch runs.
     */
    public void handleCallBack(Message msg){
        BaseModel model = null;
        if(msg.obj != null && msg.obj instanceof BaseModel){
            model = (BaseModel)msg.obj;
        }
        if(mProgressDialog != null && mProgressDialog.isShowing()){
            mProgressDialog.dismiss();
        }
        switch (msg.what){
            // request succeeded
            case 0:
                // Both request types share mAHandler, so the model's class decides which branch
                // handles the reply.
                if(model instanceof CheckCodeModel){
                    CheckCodeBean dataBean = (CheckCodeBean) model.getResult();
                    // A reply counts as success only when its code equals "1"; any other code
                    // shows the server's message instead.
                    if(dataBean!=null&&dataBean.getCode().equals("1")){
                        ShowToast.showNoWaitToast(RegiestActivity.this, dataBean.getMsg());
                        // A new task is created on every success, but it is scheduled only when no
                        // timer is running.
                        task = new TimerTask() {
                            @Override
                            public void run() {
                                recLen--;
                                Message message = new Message();
                                message.what = 1;
                                handler.sendMessage(message);
                            }
                        };
                        if(timer == null){
                            setCodeButBg(false);
                            timer = new Timer();
                            // First tick after 1000 ms, then every 1000 ms; the task runs on the
                            // timer thread, so it only sends message 1 to handler and never
                            // touches views itself.
                            timer.schedule(task, 1000, 1000);
                        }else{
                            // A countdown is already running, so the button is simply re-enabled
                            // and no second timer starts.
                            setCodeButBg(true);
                        }
                    }else{
                        if(dataBean!=null){
                            ShowToast.showNoWaitToast(RegiestActivity.this, dataBean.getMsg());
                        }
                        else
                            ShowToast.showNoWaitToast(RegiestActivity.this,"验证码发生失败,请重新输入手机号");
                        // Re-enables the button so the user can ask for a code again.
                        setCodeButBg(true);
                    }
                }else if(model instanceof RegiestModel){
                    CheckCodeBean dataBean = (CheckCodeBean) model.getResult();
                    if(dataBean!=null&&dataBean.getCode().equals("1")){
                        ShowToast.showNoWaitToast(RegiestActivity.this, dataBean.getMsg());
                        // On success the activity closes and the previous screen shows again.
                        finish();
                    }else{
                        if(dataBean!=null){
                            ShowToast.showNoWaitToast(RegiestActivity.this, dataBean.getMsg());
                        }
                        else
                            ShowToast.showNoWaitToast(RegiestActivity.this, "注册失败");
                    }
                }
                break;
            // request failed
            case -1:
                // Only the code request re-enables its button; a failed registration just reports
                // it, leaving the fields filled for another attempt.
                if(model instanceof CheckCodeModel){
                    mbut_getyzm.setEnabled(true);
                    ShowToast.showNoWaitToast(RegiestActivity.this,"服务器离家出走了" );
                }else if(model instanceof RegiestModel){
                    CheckCodeBean dataBean = (CheckCodeBean) model.getResult();
                    ShowToast.showNoWaitToast(RegiestActivity.this,"注册失败" );
                }
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the enabled state and background drawable in step: the pressed look means disabled.
     */
    private void setCodeButBg(boolean isEnabed){
        if(isEnabed){
            mbut_getyzm.setEnabled(true);
            mbut_getyzm.setBackgroundResource(R.drawable.regitin_login_bg);
        }else{
            mbut_getyzm.setEnabled(false);
            mbut_getyzm.setBackgroundResource(R.drawable.regitin_login_bgpress);
        }
    }

    private void initRightTopBtn() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks after the activity is gone; recLen and the timer field are left as
        // they are.
        if (timer != null) {
            timer.cancel();
        }
    }
}
