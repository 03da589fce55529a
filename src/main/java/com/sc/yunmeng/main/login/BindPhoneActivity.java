/*
 * Binds a mobile number to an account identified by union_id and type, both read from the
 * launching intent, and then logs in with them. Tapping the code button runs getCode, which posts
 * the number to the check-code endpoint. Tapping the tip view runs regiest, which posts number,
 * code, union_id and type to the bind endpoint. Every reply arrives on mAHandler and goes to
 * handleCallBack, which dismisses mProgressDialog and branches on msg.what and the model's class.
 * A successful code reply starts a Timer countdown kept in timer and recLen; a successful bind
 * triggers loginWeiXin, whose successful reply stores credentials in Preferences and opens
 * MainXgActivity.
 */
package com.sc.yunmeng.main.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sc.yunmeng.R;
import com.sc.yunmeng.base.BaseModel;
import com.sc.yunmeng.base.UI;
import com.sc.yunmeng.communication.RequestManager;
import com.sc.yunmeng.config.preference.Preferences;
import com.sc.yunmeng.main.activity.MainXgActivity;
import com.sc.yunmeng.main.dataset.CheckCodeBean;
import com.sc.yunmeng.main.dataset.LoginBackBean;
import com.sc.yunmeng.main.model.CheckCodeModel;
import com.sc.yunmeng.main.model.LoginModel;
import com.sc.yunmeng.main.model.RegiestModel;
import com.sc.yunmeng.main.utils.xt.NetworkUtil;
import com.sc.yunmeng.main.view.ClearableEditTextWithIcon;
import com.sc.yunmeng.tools.ShowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class BindPhoneActivity extends UI implements View.OnKeyListener {
    private static final String TAG = "BindPhoneActivity";
    /**
     * Extra key under which start stores its isKickOut flag.
     */
    private static final String KICK_OUT = "KICK_OUT"; // 是否被踢出


    // 基本权限管理
    private final int BASIC_PERMISSION_REQUEST_CODE = 110;

    private boolean registerMode = false; // 注册账号模式
    private boolean registerPanelInited = false; // 注册面板是否填充好

    private ClearableEditTextWithIcon loginAccountEdit;
    private ProgressDialog mProgressDialog;
    private Button mbut_getyzm;
    private ClearableEditTextWithIcon edit_bindphone_yzm;

    /**
     * Filled in onCreate from the launching intent and sent with both the bind and the fast-login
     * requests; getStringExtra yields null when the extra is absent, which replaces this empty
     * default.
     */
    private String union_id = "";
    private String type = "";
    private Timer timer;
    /**
     * Seconds left on the resend countdown. Task decrements it once a second on the Timer thread,
     * and handler shows it and resets it to 60 on the main thread.
     */
    private int recLen = 60;

    /**
     * Built with the activity on its main thread, so it may touch mbut_getyzm. Each what == 1
     * message shows recLen: the first tick, one second after scheduling, shows 59 and the sixtieth
     * shows 0. On the sixty-first tick recLen is -1, so the timer is cancelled and nulled, recLen
     * goes back to 60 and the button is re-enabled with its original label.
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
                    timer = null;
                }
            }
        }
    };

    /**
     * Countdown task, rebuilt on every successful code reply because a TimerTask instance can be
     * scheduled only once.
     */
    TimerTask task;

    /**
     * ***************************************** 生命周期 ******************************************
     */

    public static void start(Context context) {
        // Launches with isKickOut set to false.
        start(context, false);
    }

    /**
     * 启动绑定手机号页面
     *
     * @param isKickOut 是否被踢出
     */
    public static void start(Context context, boolean isKickOut) {
        // This overload puts only KICK_OUT; union_id and type, read in onCreate, come only from
        // extras that a caller adds itself.
        Intent intent = new Intent(context, BindPhoneActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing instance in the task to the front, closing
        // activities above it, instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(KICK_OUT, isKickOut);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        union_id = intent.getStringExtra("union_id");
        type = intent.getStringExtra("type");
        setContentView(R.layout.bindphone_activty);
        initRightTopBtn();
        setupLoginPanel();
    }

    private void setupLoginPanel() {
        loginAccountEdit = (ClearableEditTextWithIcon) findView(R.id.edit_bindphone_zhanghao);
        edit_bindphone_yzm = (ClearableEditTextWithIcon) findView(R.id.edit_bindphone_yzm);

        TextView txtMain = (TextView) findView(R.id.mtxt_title);
        txtMain.setText("绑定手机号");
        loginAccountEdit.setIconResource(R.mipmap.phone_icon3x,2);

        // setFilters replaces any filters already on the view, so this 32-character cap is the
        // only input filter left on the phone field.
        loginAccountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});  //32位长度限制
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
                // Disabled before the request so repeated taps can't post duplicate code requests.
                // Each early return in getCode and each failed code reply re-enables it.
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
     * Receives RequestManager results on the main thread and hands each one to handleCallBack.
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
        // Lowercasing leaves digits unchanged; only emptiness is checked, not the number's format.
        String account = loginAccountEdit.getEditableText().toString().toLowerCase();

        if (account.length() <= 0) {
            mbut_getyzm.setEnabled(true);
            ShowToast.showShortToast(this, "请输入正确的手机号");
            return;
        }
        // Indeterminate dialog; handleCallBack dismisses it on whatever message arrives next.
        mProgressDialog = ProgressDialog.show(this, "请稍等...", "获取中...", true);

        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", account);
        CheckCodeModel checkCodeModel = new CheckCodeModel("https://www.app-server.example//api/user/checkCode", map);
        // Each request gets a new RequestManager; the field keeps only the latest one.
        manager = new RequestManager("1");
        manager.setData(checkCodeModel, mAHandler);

    }

    /**
     * Called only after a successful bind reply. Posts union_id with the type field to the
     * fast-login endpoint, and its reply reaches handleCallBack as a LoginModel.
     */
    private void loginWeiXin(String union_id) {
        if (!NetworkUtil.isNetAvailable(this)) {
            ShowToast.showShortToast(this, R.string.network_is_not_available);
            return;
        }

        mProgressDialog = ProgressDialog.show(this, "请稍等...", "登录中...", true);

        Map<String, String> map = new HashMap<String, String>();
        map.put("union_id", union_id);
        map.put("type", type);
        LoginModel model = new LoginModel("https://www.app-server.example//api/user/fastuserlogin", map);
        manager = new RequestManager("1");
        manager.setData(model, mAHandler);
    }


    private void regiest() {
        if (!NetworkUtil.isNetAvailable(this)) {
            ShowToast.showShortToast(this, R.string.network_is_not_available);
            return;
        }
        // Checks run in the order network, phone, code; the first one that fails shows a toast and
        // no request is sent.
        String account = loginAccountEdit.getEditableText().toString().toLowerCase();
        String code = edit_bindphone_yzm.getEditableText().toString().toLowerCase();
        if (account.length() <= 0) {
            ShowToast.showShortToast(this, "请输入正确的手机号");
            return;
        }
        if (code.length() <= 0) {
            ShowToast.showShortToast(this, "请输入验证码");
            return;
        }

        mProgressDialog = ProgressDialog.show(this, "请稍等...", "绑定中...", true);

        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", account);
        map.put("check_code", code);
        map.put("union_id",union_id);
        map.put("type", type);
        RegiestModel registModel = new RegiestModel("https://www.app-server.example//api/user/unionMobile", map);
        manager = new RequestManager("1");
        manager.setData(registModel, mAHandler);
    }

    /**
     * ***************************** model callback *************************************
     */
    public void handleCallBack(Message msg) {
        // model stays null when obj is not a BaseModel; every instanceof test below then fails, so
        // only the dialog is dismissed.
        BaseModel model = null;
        if (msg.obj != null && (msg.obj instanceof BaseModel)) {
            model = (BaseModel) msg.obj;
        }
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

        // -1 marks a server error and 0 a received reply; any other what value does nothing beyond
        // the dismissal above.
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
                    // A bean code of "1" means the server accepted the request.
                    if (bean != null && bean.getCode().equals("1")) {
                        ShowToast.showNoWaitToast(this, bean.getMsg());
                        task = new TimerTask() {
                            @Override
                            public void run() {
                                recLen--;
                                Message message = new Message();
                                message.what = 1;
                                handler.sendMessage(message);
                            }
                        };
                        // A countdown starts only when timer is null. A code reply that arrives
                        // during a running countdown re-enables the button instead of scheduling a
                        // second timer. The first delay is one second and the period is one
                        // second.
                        if (timer == null) {
                            setCodeButBg(false);
                            timer = new Timer();
                            timer.schedule(task, 1000, 1000);//表示1秒后再开始执行task定时器，以后每隔1秒执行一次。
                        } else {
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
                    if (bean != null && bean.getCode().equals("1")) {
                        // A bound number leads straight into fast login, which shows a new
                        // progress dialog.
                        loginWeiXin(union_id);
                    } else {
                        if (bean != null) {
                            ShowToast.showNoWaitToast(this, bean.getMsg());
                        } else {
                            ShowToast.showNoWaitToast(this, "手机号绑定失败");
                        }
                    }
                }else if(model instanceof LoginModel){
                    LoginBackBean bean = (LoginBackBean) model.getResult();
                    if (bean != null && bean.getCode().equals("1")) {
                        // Mobile, password, token and user type "1" are saved before imLogin runs,
                        // so they are in Preferences when MainXgActivity starts.
                        Preferences.savXgAccount(bean.getData().getMobile());
                        Preferences.saveXgPass(bean.getData().getHxPwd());
                        Preferences.savXgToken(bean.getData().getToken());
                        Preferences.saveUserType("1");
                        //通讯登录
                        imLogin(bean.getData().getAccid(),bean.getData().getToken());
                        finish();
                    } else {
                        if (bean != null && !TextUtils.isEmpty(bean.getMsg())) {
                            ShowToast.showNoWaitToast(this, bean.getMsg());
                        } else {
                            ShowToast.showNoWaitToast(this, "登录数据有误，请重新登录");
                        }
                    }
                }
                break;
        }
    }

    /**
     * ************************************* 登录 *******************************************
     */

    private void imLogin(final String account, final String token) {
        // An empty token leaves the user on this screen with a toast; otherwise MainXgActivity
        // opens with a null second argument and this activity finishes.
        if (TextUtils.isEmpty(token)) {
            ShowToast.showNoWaitToast(this, "通讯账户数据有误，请重新登录");
            return;
        }

        MainXgActivity.start(this, null);
        this.finish();
    }



    private void saveLoginInfo(final String account, final String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }


    /**
     * ********************************** 处理获取验证码按钮背景的变化 *********************************
     */
    private void setCodeButBg(boolean flag) {
        // true enables the button with its normal background; false disables it with the pressed
        // background shown during the countdown.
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
        // Cancelling stops the countdown, so task posts no more ticks to handler once the activity
        // is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

}
