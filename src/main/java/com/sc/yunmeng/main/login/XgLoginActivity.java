/*
 * Drives the login screen. It collects a phone number with either a password or an SMS code, or
 * gets an openid through QQ or WeChat authorization via UMShareAPI, and posts the matching form to
 * the server through RequestManager. Every request passes mAHandler, so replies arrive in
 * handleCallBack, which dismisses the progress dialog and branches on the model's class. A login
 * success stores the returned account data and calls imLogin; a code-request success starts a
 * one-second Timer whose ticks reach the UI through the second Handler. The fields loginType,
 * userType, type and union_id must be set before a request is sent, because the callback reads
 * them, and the two account-login links work only after the service agreement has been ticked and
 * persisted.
 */
package com.sc.yunmeng.main.login;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.icbc.ndf.jft.PayNoActivity;
import com.icbc.ndf.jft.contants.PayResultVO;
import com.icbc.ndf.jft.utils.OrderResultCallBack;
import com.icbc.ndf.jft.utils.ToastUtils;
import com.lijiankun24.shadowlayout.ShadowLayout;
import com.sc.yunmeng.R;
import com.sc.yunmeng.base.BaseModel;
import com.sc.yunmeng.base.UI;
import com.sc.yunmeng.communication.RequestManager;
import com.sc.yunmeng.config.preference.Preferences;
import com.sc.yunmeng.main.activity.BaseWebActivity;
import com.sc.yunmeng.main.activity.LoginXieyiActivity;
import com.sc.yunmeng.main.activity.MainMerchantActivity;
import com.sc.yunmeng.main.activity.MainXgActivity;
import com.sc.yunmeng.main.dataset.BindPhoneBean;
import com.sc.yunmeng.main.dataset.CheckCodeBean;
import com.sc.yunmeng.main.dataset.LoginBackBean;
import com.sc.yunmeng.main.model.BingPhoneModel;
import com.sc.yunmeng.main.model.CheckCodeModel;
import com.sc.yunmeng.main.model.LoginModel;
import com.sc.yunmeng.main.utils.MyAgreementDialog;
import com.sc.yunmeng.main.utils.xt.NetworkUtil;
import com.sc.yunmeng.main.view.ClearableEditTextWithIcon;
import com.sc.yunmeng.permissions.MPermission;
import com.sc.yunmeng.permissions.annotation.OnMPermissionDenied;
import com.sc.yunmeng.permissions.annotation.OnMPermissionGranted;
import com.sc.yunmeng.permissions.annotation.OnMPermissionNeverAskAgain;
import com.sc.yunmeng.tools.ShowToast;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class XgLoginActivity extends UI implements View.OnKeyListener {

    /**
     * Shared by the permission request and the three annotated callbacks, so MPermission can route
     * the outcome back to the matching method.
     */
    private final int BASIC_PERMISSION_REQUEST_CODE = 110;
    // 注册/登录切换
    private boolean registerMode = false;
    private boolean registerPanelInited = false;
    private ClearableEditTextWithIcon loginAccountEdit;
    private ClearableEditTextWithIcon loginPasswordEdit;
    private int loginType = 1;  //登录类型密码1，验证码0，默认密码

    private ClearableEditTextWithIcon edit_regiest_yzm;

    private TextView switchModeBtn;   // 注册/登录切换按钮
    private TextView merchant_login_tip;
    private TextView business_item;
    private TextView person_item;
    private ImageView business_sj;
    private ImageView person_sj;

    private ImageView QQ_login;
    private ImageView weixin_login;

    private Spinner spinner;

    private ProgressDialog mProgressDialog;
    private Button mbut_getyzm;
    private RelativeLayout mlinear_yzm;
    private TextView mtext_zhuce;
    private TextView findpass_tv;
    private TextView codelogin_tv;

    private RequestManager manager;

    private ImageView agreen_fwxy;
    private LinearLayout agreen_linelayout;

    private TextView mtxt_xieyi, mtxt_zhengce;
    private ShadowLayout SlRadius = null;
    /**
     * In-memory copy of the persisted agreement flag, loaded in setupLoginPanel and flipped by the
     * agreement row; the login links read Preferences.getFwxy() rather than this field, so the
     * toggle handler saves on every change to keep both in step.
     */
    private boolean agrenFwxy = false;

    private static final String KICK_OUT = "KICK_OUT";
    private static final String TAG = "XgLoginActivity";
    /**
     * Storage permissions asked for at startup; a refusal only produces a toast and does not block
     * any login path.
     */
    private final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    /**
     * Receives replies posted by RequestManager and forwards them to handleCallBack; it is built
     * with the no-argument constructor while the activity is constructed on the main thread, so it
     * runs on the main looper and the callback may touch views.
     */
    protected Handler mAHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            handleCallBack(message);
        }
    };
    /**
     * 1 for a personal user, 2 for a business user; sent as loginType by both account logins,
     * saved with the session and used by imLogin to choose the main screen.
     */
    private int userType = 1;
    protected UMShareAPI umShareAPI;

    public static void start(Context context) {
        start(context, false);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP means that if this screen already sits in the task, the activities
     * above it are closed and the existing instance receives the intent instead of a new one being
     * created.
     */
    public static void start(Context context, boolean kickOut) {
        Intent intent = new Intent(context, XgLoginActivity.class);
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
        setContentView(R.layout.loginxg_activity);
        // Kept in a field for the QQ and WeChat buttons' getPlatformInfo calls; onActivityResult
        // and onDestroy reach the same API through UMShareAPI.get.
        umShareAPI = UMShareAPI.get(this);
        requestBasicPermission();

        initRightTopBtn();
        setupLoginPanel();
        setupRegisterPanel();
        shareInit();

        // The first-run agreement dialog appears until it has been accepted once: OK stores the
        // flag so later launches skip it, while Cancel closes the screen.
        if (!Preferences.getLoginXy()) {
            new MyAgreementDialog(this).showDiglog("", new MyAgreementDialog.agreementDialogBtn() {
                @Override
                public void btnOK() {
                    Preferences.saveLoginXy(true);
                }

                @Override
                public void btnCancel() {
                    finish();
                }
            });
        }
    }

    // 请求基本权限
    private void requestBasicPermission() {
        MPermission.with(this)
                .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                .permissions(BASIC_PERMISSIONS)
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the platform result to MPermission, which calls the method annotated with the
        // matching request code.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {


    }


    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {
        // Both denial and never-ask-again land here, so either case ends with only a toast.
        ToastUtils.showToast(this, "授权失败");
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning false leaves every key event to the view's default handling, so attaching this
        // listener to the password field changes no behaviour.
        return false;
    }

    private void initNotificationConfig() {
    }

    private void initRightTopBtn() {
    }

    /**
     * Finds the login-panel views and attaches the click listeners. The person and business
     * listeners use person_sj and business_sj, which are only looked up further down; this works
     * because no click can arrive before the method returns.
     */
    private void setupLoginPanel() {
        // email/password登录界面布局
        loginAccountEdit = (ClearableEditTextWithIcon) findView(R.id.edit_login_account);
        loginPasswordEdit = (ClearableEditTextWithIcon) findView(R.id.edit_login_password);
        findpass_tv = (TextView) findView(R.id.findpass_tv);
        codelogin_tv = (TextView) findView(R.id.codelogin_tv);

        mlinear_yzm = (RelativeLayout) findView(R.id.mlinear_yzm);

        agreen_fwxy = (ImageView) findViewById(R.id.agreen_fwxy);
        agreen_linelayout = (LinearLayout) findViewById(R.id.agreen_linelayout);
        // Each tap flips the agreement flag, writes it to Preferences at once and swaps the
        // checkbox image: msg2 for ticked, msg1 for unticked.
        agreen_linelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agrenFwxy = !agrenFwxy;
                Preferences.saveFwxy(agrenFwxy);
                if (agrenFwxy) {
                    agreen_fwxy.setImageResource(R.drawable.msg2);
                } else {
                    agreen_fwxy.setImageResource(R.drawable.msg1);
                }
            }
        });

        edit_regiest_yzm = (ClearableEditTextWithIcon) findView(R.id.edit_regiest_yzm);

        loginAccountEdit.setIconResource(R.mipmap.icon_phone, 2);
        loginPasswordEdit.setIconResource(R.mipmap.icon_password, 2);
        edit_regiest_yzm.setIconResource(R.mipmap.icon_code, 2);

        // Restores the ticked state saved in an earlier session; when the flag is false, the image
        // set by the layout is left as it is.
        if (Preferences.getFwxy()) {
            agrenFwxy = true;
            agreen_fwxy.setImageResource(R.drawable.msg2);
        }

        mbut_getyzm = (Button) findView(R.id.mbut_getyzm);
        mtxt_xieyi = (TextView) findViewById(R.id.mtxt_xieyi);
        mtxt_xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(XgLoginActivity.this, LoginXieyiActivity.class);
                it.putExtra("navUrl", "https://www.shop.example/api/user/registrationAgreement");
                startActivity(it);
            }
        });

        mtxt_zhengce = (TextView) findViewById(R.id.mtxt_zhengce);

        mtxt_zhengce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(XgLoginActivity.this, BaseWebActivity.class);
                it.putExtra("navUrl", "https://www.shop.example/api/user/registrationAgreement1");
                startActivity(it);
            }
        });

        // The button is disabled before the request so repeated taps cannot send several codes.
        // getCode re-enables it on each early exit, and handleCallBack does so on failure or when
        // the countdown ends.
        mbut_getyzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mbut_getyzm.setEnabled(false);
                getCode();
            }
        });

        //商家或个人
        person_item = (TextView) findViewById(R.id.person_item);

        // Selecting the personal type highlights its label and shows its marker while greying out
        // the business option; business_item mirrors this for userType 2.
        person_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userType = 1;

                person_item.setTextColor(ContextCompat.getColor(XgLoginActivity.this, R.color.color_register));
                person_sj.setVisibility(View.VISIBLE);

                business_item.setTextColor(ContextCompat.getColor(XgLoginActivity.this, R.color.black75PercentColor));
                business_sj.setVisibility(View.GONE);
            }
        });

        business_item = (TextView) findViewById(R.id.business_item);
        business_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userType = 2;
                person_item.setTextColor(ContextCompat.getColor(XgLoginActivity.this, R.color.black75PercentColor));
                person_sj.setVisibility(View.GONE);

                business_item.setTextColor(ContextCompat.getColor(XgLoginActivity.this, R.color.color_register));
                business_sj.setVisibility(View.VISIBLE);
            }
        });

        person_sj = (ImageView) findViewById(R.id.person_sj);
        business_sj = (ImageView) findViewById(R.id.business_sj);

        // Both fields accept at most 32 characters; longer typed or pasted input is cut off.
        loginAccountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        loginPasswordEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});

        loginPasswordEdit.setOnKeyListener(this);

        // load 用户名密码
            String account = Preferences.getXgAccount();
            String password = Preferences.getXgPass();

            if (!TextUtils.isEmpty(account)) {
                loginAccountEdit.setText(account);
            }
            if (!TextUtils.isEmpty(password)) {
                loginPasswordEdit.setText(password);
            }

        // Toggles between password and SMS-code login. loginType 1 shows the password field and
        // hides the code row, loginType 0 does the reverse, and the label always names the other
        // mode so that a tap switches to it.
        codelogin_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginType == 0) {
                    loginType = 1;
                    codelogin_tv.setText("短信验证码登录");

                    mlinear_yzm.setVisibility(View.GONE);
                    loginPasswordEdit.setVisibility(View.VISIBLE);
                } else {
                    loginType = 0;
                    codelogin_tv.setText("用户名密码登录");

                    mlinear_yzm.setVisibility(View.VISIBLE);
                    loginPasswordEdit.setVisibility(View.GONE);
                }
            }
        });

        merchant_login_tip = (TextView) findViewById(R.id.merchant_login_tip);
        // Logs in as a business user. performClick runs business_item's listener first, so
        // userType is already 2 when switchMode sends the request; without a persisted agreement,
        // only a toast is shown.
        merchant_login_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Preferences.getFwxy()) {
                    business_item.performClick();
                    switchMode();
                } else {
                    ToastUtils.showToast(XgLoginActivity.this, "请先阅读并勾选服务协议");
                }
            }
        });

        QQ_login = (ImageView) findViewById(R.id.QQ_login);
        // Authorizes through QQ. On completion, union_id is filled from the openid entry of the
        // returned map and type is set to 2 before loginWeiXin posts it as a qq fast login, so
        // handleCallBack can offer phone binding if the server answers with code 0.
        QQ_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                umShareAPI.getPlatformInfo(XgLoginActivity.this, SHARE_MEDIA.QQ, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                        String uid = data.get("uid");
                        String openId = data.get("openid");
                        String unionId = data.get("unionid");

                        type = 2;
                        union_id = data.get("openid");
                        loginWeiXin(union_id, "qq");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                        Toast.makeText(XgLoginActivity.this, t.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform, int action) {

                    }
                });
            }
        });

        weixin_login = (ImageView) findViewById(R.id.weixin_login);
        // Same flow as the QQ button, with type 1 and the weixin label; union_id again comes from
        // the openid entry. Errors show the SDK message, and start and cancel are only logged.
        weixin_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                umShareAPI.getPlatformInfo(XgLoginActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        Log.e("opente start==", "is staeee====");
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                        String uid = data.get("uid");
                        String openId = data.get("openid");
                        String unionId = data.get("unionid");

                        type = 1;
                        union_id = data.get("openid");
                        loginWeiXin(union_id, "weixin");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                        ShowToast.showShortToast(XgLoginActivity.this, t.getLocalizedMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform, int action) {
                        Log.e("cancel start==", "is staeee====");
                    }
                });
            }
        });

    }

    /**
     * Requests an SMS code for the typed number, which is lower-cased and checked only for
     * emptiness. Each early return re-enables the button that the click handler disabled. A new
     * RequestManager replaces the previous one in manager, and the reply arrives in handleCallBack
     * as a CheckCodeModel.
     */
    private void getCode() {
        if (!NetworkUtil.isNetAvailable(this)) {
            ShowToast.showShortToast(this, R.string.network_is_not_available);
            mbut_getyzm.setEnabled(true);
            return;
        }

        final String account = loginAccountEdit.getEditableText().toString().toLowerCase();

        if (account.length() <= 0) {
            ShowToast.showShortToast(this, "请输入正确的手机号");
            mbut_getyzm.setEnabled(true);
            return;
        }
        // Indeterminate dialog that stays up until handleCallBack dismisses it, whatever the
        // outcome.
        mProgressDialog = ProgressDialog.show(this, "请稍等...", "获取中...", true);
        Map<String, String> map = new HashMap<>();
        map.put("mobile", account);

        CheckCodeModel checkCodeModel = new CheckCodeModel("https://www.shop.example//api/user/checkCode", map);
        manager = new RequestManager("1");
        manager.setData(checkCodeModel, mAHandler);
    }

    /**
     * Wires the secondary actions: the personal login link, registration, password recovery and
     * the close button.
     */
    private void setupRegisterPanel() {
        switchModeBtn = (TextView) findView(R.id.register_login_tip);
        mtext_zhuce = (TextView) findView(R.id.mtext_zhuce);
        // Logs in with whatever userType is currently selected, provided the agreement has been
        // ticked; switchMode picks the password or code request from loginType.
        switchModeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Preferences.getFwxy()) {
                    switchMode();
                } else {
                    ToastUtils.showToast(XgLoginActivity.this, "请先阅读并勾选服务协议");
                }
            }
        });

        mtext_zhuce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegiestActivity.start(XgLoginActivity.this);
            }
        });

        findpass_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FindPasswordActivity.start(XgLoginActivity.this);
            }
        });


        // Closing skips login entirely: it opens the main screen with a null second argument and
        // finishes this one.
        findView(R.id.mimg_closelogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainXgActivity.start(XgLoginActivity.this, null);
                finish();
            }
        });
    }

    /**
     * 登录成功后，保存信息到本地
     */
    private void saveLoginInfo(final String account, final String token) {
        // Account and token go to the generic user keys, separate from the Xg keys written in
        // handleCallBack.
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }

    /**
     * Reads the appKey entry from the manifest meta-data. Any failure ends in null, including a
     * missing meta-data bundle, whose dereference throws inside the try.
     */
    private static String readAppKey(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null) {
                return appInfo.metaData.getString("com.netease.nim.appKey");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Password login. It checks the network, then a non-empty account, then a non-empty password,
     * in that order; each failure shows a toast and sends nothing. The account is lower-cased
     * while the password is sent as typed.
     */
    private void loginNew() {
        if (!NetworkUtil.isNetAvailable(this)) {
            ShowToast.showShortToast(XgLoginActivity.this, R.string.network_is_not_available);
            return;
        }

        final String account = loginAccountEdit.getEditableText().toString().toLowerCase();
        final String password = loginPasswordEdit.getEditableText().toString();

        if (account.length() <= 0) {
            ShowToast.showShortToast(XgLoginActivity.this, "请输入正确的手机号");
            return;
        }

        if (password.length() <= 0) {
            ShowToast.showShortToast(XgLoginActivity.this, "请输入密码");
            return;
        }


        mProgressDialog = ProgressDialog.show(XgLoginActivity.this, "请稍等...", "登录中...", true);
        // Resetting type to 0 keeps handleCallBack from treating a code-0 reply as a social login
        // that needs phone binding.
        type = 0;

        Map<String, String> map = new HashMap<>();
        map.put("username", account);
        map.put("password", password);
        // The type entry is sent as weixin on this path too, while loginType carries the personal
        // or business choice.
        map.put("type", "weixin");
        map.put("loginType", userType + "");

        LoginModel loginModel = new LoginModel("https://www.shop.example//api/user/userlogin", map);

        manager = new RequestManager("1");
        manager.setData(loginModel, mAHandler);
    }

    /**
     * 0 marks an account login, set by loginNew and loginCode; handleCallBack opens
     * BindPhoneActivity only for 1 or 2.
     */
    private int type = 0; //1 微信 2qq
    /**
     * openid from the last social authorization, passed to BindPhoneActivity when the server asks
     * for phone binding; it keeps its value until a later authorization overwrites it.
     */
    private String union_id = "";

    /**
     * The String parameter type shadows the int field of the same name, so this method never
     * changes the field; both callers set the field before calling. Only the network is checked
     * before the dialog appears and the request is sent.
     */
    private void loginWeiXin(final String unionId, final String type) {
        if (!NetworkUtil.isNetAvailable(this)) {
            ShowToast.showShortToast(XgLoginActivity.this, R.string.network_is_not_available);
            return;
        }

        mProgressDialog = ProgressDialog.show(XgLoginActivity.this, "请稍等...", "登录中...", true);

        Map<String, String> map = new HashMap<>();
        map.put("union_id", unionId);
        map.put("type", type);

        LoginModel loginModel = new LoginModel("https://www.shop.example//api/user/fastuserlogin", map);

        manager = new RequestManager("1");
        manager.setData(loginModel, mAHandler);
    }

    /**
     * SMS-code login, validated like loginNew but with the code field in place of the password.
     * Both account and code are lower-cased, and mobile, check_code and the user type go to the
     * mobile login endpoint.
     */
    private void loginCode() {
        if (!NetworkUtil.isNetAvailable(this)) {
            ShowToast.showShortToast(XgLoginActivity.this, R.string.network_is_not_available);
            return;
        }

        final String account = loginAccountEdit.getEditableText().toString().toLowerCase();
        final String code = edit_regiest_yzm.getEditableText().toString().toLowerCase();

        if (account.length() <= 0) {
            ShowToast.showShortToast(XgLoginActivity.this, "请输入正确的手机号");
            return;
        }

        if (code.length() <= 0) {
            ShowToast.showShortToast(XgLoginActivity.this, "请输入验证码");
            return;
        }

        mProgressDialog = ProgressDialog.show(XgLoginActivity.this, "请稍等...", "登录中...", true);
        type = 0;

        Map<String, String> map = new HashMap<>();
        map.put("mobile", account);
        map.put("check_code", code);
        map.put("loginType", userType + "");

        LoginModel loginModel = new LoginModel("https://www.shop.example//api/user/mobilelogin", map);

        manager = new RequestManager("1");
        manager.setData(loginModel, mAHandler);
    }

    /**
     * true enables the code button with its normal background; false disables it and shows the
     * pressed background used while the countdown runs.
     */
    private void setCodeButBg(boolean toState) {
        if (toState) {
            mbut_getyzm.setEnabled(true);
            mbut_getyzm.setBackgroundResource(R.drawable.regitin_login_bg);
        } else {
            mbut_getyzm.setEnabled(false);
            mbut_getyzm.setBackgroundResource(R.drawable.regitin_login_bgpress);
        }
    }

    /**
     * Runs on the main thread for every reply. msg.what -1 means the request failed and 0 that a
     * parsed model arrived; any other value only dismisses the dialog. If msg.obj is not a
     * BaseModel, baseModel stays null and every instanceof check fails, so only the dismissal
     * happens.
     */
    public void handleCallBack(final Message msg) {
        BaseModel baseModel = null;
        if (msg.obj != null && msg.obj instanceof BaseModel) {
            baseModel = (BaseModel) msg.obj;
        }
        // Dismissed before the switch, so every branch, failures included, leaves no spinner
        // behind.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

        switch (msg.what) {
            case -1:
                // Only a failed code request needs its button re-enabled; a failed login leaves
                // the form as it is.
                if (baseModel instanceof CheckCodeModel) {
                    mbut_getyzm.setEnabled(true);
                }
                ShowToast.showNoWaitToast(XgLoginActivity.this, "服务器离家出走了");
                break;
            case 0:
                if (baseModel instanceof LoginModel) {
                    LoginBackBean result = (LoginBackBean) baseModel.getResult();

                    // Code 1 is success. The mobile, hxPwd, token, id and selected userType are
                    // stored before imLogin opens the main screen, which is what lets the next
                    // launch prefill the account fields.
                    if (result != null && result.getCode().equals("1")) {
                        Preferences.savXgAccount(result.getData().getMobile());
                        Preferences.saveXgPass(result.getData().getHxPwd());
                        Preferences.savXgToken(result.getData().getToken());
                        Preferences.saveXGID(result.getData().getId());
                        Preferences.saveUserType(userType + "");

                        imLogin(result.getData().getAccid(), result.getData().getToken());
                    } else {
                        if (result != null && !TextUtils.isEmpty(result.getMsg())) {

                            // Reached only with a non-empty server message. Code 0 on a WeChat or
                            // QQ login (type 1 or 2) opens BindPhoneActivity with the stored
                            // openid and the matching platform label; on an account login, type is
                            // 0, so the same code just shows the message.
                            if (result.getCode().equals("0") && (type == 1 || type == 2)) {
                                Intent it = new Intent(XgLoginActivity.this, BindPhoneActivity.class);
                                it.putExtra("union_id", union_id);
                                if (type == 1) {
                                    it.putExtra("type", "weixin");
                                } else {
                                    it.putExtra("type", "qq");
                                }
                                startActivity(it);
                            } else {
                                ShowToast.showNoWaitToast(XgLoginActivity.this, result.getMsg());
                            }
                        } else {
                            ShowToast.showNoWaitToast(XgLoginActivity.this, "登录数据有误，请重新登录");
                        }
                    }

                } else if (baseModel instanceof CheckCodeModel) {
                    CheckCodeBean result = (CheckCodeBean) baseModel.getResult();

                    // On success, builds a task that decrements recLen and posts what=1 to handler
                    // on each run. It is scheduled only when timer is null: first tick after one
                    // second, then one per second. If a countdown is already running, the new task
                    // is not scheduled and the button is enabled again.
                    if (result != null && result.getCode().equals("1")) {
                        ShowToast.showNoWaitToast(XgLoginActivity.this, result.getMsg());
                        task = new TimerTask() {
                            public void run() {
                                recLen--;
                                Message message = new Message();
                                message.what = 1;
                                handler.sendMessage(message);
                            }
                        };
                        if (timer == null) {
                            setCodeButBg(false);
                            timer = new Timer();
                            timer.schedule(task, 1000, 1000);
                        } else {
                            setCodeButBg(true);
                        }
                    } else {
                        if (result != null) {
                            ShowToast.showNoWaitToast(XgLoginActivity.this, result.getMsg());
                        } else {
                            ShowToast.showNoWaitToast(XgLoginActivity.this, "验证码发送失败,请重新输入手机号");
                        }
                        // Any failed code request re-enables the button so the user can retry.
                        setCodeButBg(true);
                    }
                } else if (baseModel instanceof BingPhoneModel) {
                    BindPhoneBean result = (BindPhoneBean) baseModel.getResult();

                    // A successful bind reply is only logged; a failure shows the server message
                    // or a fallback text.
                    if (result != null && result.getCode().equals("1")) {
                        Log.e("aetee==", result.getMsg());
                    } else {
                        if (result != null && !TextUtils.isEmpty(result.getMsg())) {
                            ShowToast.showNoWaitToast(XgLoginActivity.this, result.getMsg());
                        } else {
                            ShowToast.showNoWaitToast(XgLoginActivity.this, "登录数据有误，请重新登录");
                        }
                    }
                }
                break;
        }
    }


    /**
     * Applies countdown ticks on the main thread. Each tick writes recLen to the button; once it
     * drops below zero, the timer is stopped and cleared, recLen returns to 60 and the idle label
     * comes back. Trace: ticks at 1 s, 2 s and so on show 59, 58 and onward; the 61st tick, at 61
     * s, gives -1, which is written and at once replaced by the idle label.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                mbut_getyzm.setText(recLen + "");
                if (recLen < 0) {
                    recLen = 60;
                    // timer must be nulled after cancelling, because handleCallBack starts a new
                    // countdown only when timer is null.
                    timer.cancel();
                    timer.purge();
                    setCodeButBg(true);
                    mbut_getyzm.setText("获取验证码");
                    timer = null;
                }
            }
        }
    };

    /**
     * Seconds left in the code countdown; decremented on the Timer thread and displayed on the
     * main thread through handler.
     */
    private int recLen = 60;

    /**
     * Set when a countdown starts and cleared by handler when it ends; its null state is what
     * allows a new countdown to start.
     */
    private Timer timer;
    TimerTask task = null;


    /**
     * An empty token stops here with a toast and the user stays on this screen. Otherwise userType
     * 1 opens MainXgActivity and any other value MainMerchantActivity, then this screen finishes
     * so Back does not return to login.
     */
    private void imLogin(final String account, final String token) {

        if (TextUtils.isEmpty(token)) {
            ShowToast.showNoWaitToast(XgLoginActivity.this, "通讯账户数据有误，请重新登录");
            return;
        }

        // 初始化消息提醒配置
        initNotificationConfig();

        if (userType == 1) {
            MainXgActivity.start(XgLoginActivity.this, null);
        } else {
            MainMerchantActivity.start(XgLoginActivity.this, null);
        }
        finish();
    }

    /**
     * Sends the login request for the current mode: loginType 0 uses the SMS code, and any other
     * value uses the password.
     */
    private void switchMode() {
        if (loginType == 0) {//验证码
            loginCode();
        } else {//密码

            loginNew();
        }
    }


    /**
     * Starts the payment SDK's payForItem flow; both callbacks only log the transaction code,
     * payment method and wallet return code of the result.
     */
    private void initGHPay() {
        PayNoActivity.payForItem("01", this, "", new OrderResultCallBack() {

            @Override
            public void onSuccess(PayResultVO payResultVO) {
                Log.d("debugger", "payResultVO.tranCod=1=" + payResultVO.tranCode);
                Log.d("debugger", "payMethod=" + payResultVO.payMethod);
                Log.d("debugger", "walletRCode=" + payResultVO.walletRCode);
            }

            @Override
            public void onError(PayResultVO payResultVO) {

                Log.d("debugger", "payResultVO.tranCod==" + payResultVO.tranCode);
                Log.d("debugger", "payMethod=" + payResultVO.payMethod);
                Log.d("debugger", "walletRCode=" + payResultVO.walletRCode);
            }
        });
    }

    /**
     * Share board built by shareInit and closed on configuration changes; mShareListener reports
     * the results of shares started from it.
     */
    private ShareAction mShareAction;
    private UMShareListener mShareListener;

    /**
     * Builds the share board once, with the listed platforms plus two custom copy buttons. Its
     * click callback tells them apart by display word: the copy buttons only show a toast, while
     * any real platform gets a fixed web page with a title, a description and the app logo as
     * thumbnail, shared with mShareListener reporting the outcome.
     */
    public void shareInit() {
        mShareListener = new CustomShareListener(this);

        /*增加自定义按钮的分享面板*/
        mShareAction = new ShareAction(this).setDisplayList(
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ
                , SHARE_MEDIA.QZONE, SHARE_MEDIA.ALIPAY, SHARE_MEDIA.RENREN, SHARE_MEDIA.DOUBAN, SHARE_MEDIA.SMS,
                SHARE_MEDIA.EMAIL, SHARE_MEDIA.YNOTE, SHARE_MEDIA.EVERNOTE, SHARE_MEDIA.LAIWANG, SHARE_MEDIA.LAIWANG_DYNAMIC,
                SHARE_MEDIA.LINKEDIN, SHARE_MEDIA.YIXIN, SHARE_MEDIA.YIXIN_CIRCLE, SHARE_MEDIA.TENCENT, SHARE_MEDIA.FACEBOOK
                , SHARE_MEDIA.TWITTER, SHARE_MEDIA.WHATSAPP, SHARE_MEDIA.GOOGLEPLUS, SHARE_MEDIA.LINE, SHARE_MEDIA.INSTAGRAM
                , SHARE_MEDIA.KAKAO, SHARE_MEDIA.PINTEREST, SHARE_MEDIA.POCKET, SHARE_MEDIA.TUMBLR, SHARE_MEDIA.FLICKR
                , SHARE_MEDIA.FOURSQUARE, SHARE_MEDIA.MORE).
                addButton("复制文本", "复制文本", "umeng_socialize_copy", "umeng_socialize_copy").
                addButton("复制链接", "复制链接", "umeng_socialize_copyurl", "umeng_socialize_copyurl").setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                if (snsPlatform.mShowWord.equals("复制文本")) {
                    Toast.makeText(XgLoginActivity.this, "复制文本按钮", Toast.LENGTH_LONG).show();
                } else if (snsPlatform.mShowWord.equals("复制链接")) {
                    Toast.makeText(XgLoginActivity.this, "复制链接按钮", Toast.LENGTH_LONG).show();
                } else {
                    UMWeb web = new UMWeb("http://mobile.umeng.com/social");
                    web.setTitle("来自分享面板标题");
                    web.setDescription("来自分享面板内容");
                    web.setThumb(new UMImage(XgLoginActivity.this, R.mipmap.logo));

                    new ShareAction(XgLoginActivity.this).withMedia(web)
                            .setPlatform(share_media)
                            .setCallback(mShareListener)
                            .share();
                }
            }
        });
    }

    /**
     * Reports share outcomes with toasts, using the activity held through a WeakReference as the
     * toast context.
     */
    private class CustomShareListener implements UMShareListener {

        private WeakReference<XgLoginActivity> mActivity;

        private CustomShareListener(XgLoginActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            // WEIXIN_FAVORITE is matched by enum name and gets its own saved message. For other
            // platforms, the success toast is skipped for the same fixed set that onError
            // excludes, such as MORE, SMS and EMAIL.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(mActivity.get(), platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS && platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR && platform != SHARE_MEDIA.FOURSQUARE && platform != SHARE_MEDIA.TUMBLR && platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA.PINTEREST && platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA.GOOGLEPLUS && platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE) {
                    Toast.makeText(mActivity.get(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS && platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR && platform != SHARE_MEDIA.FOURSQUARE && platform != SHARE_MEDIA.TUMBLR && platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA.PINTEREST && platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA.GOOGLEPLUS && platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE) {
                Toast.makeText(mActivity.get(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Cancellation shows a toast for every platform, including those excluded from the
            // success and failure messages.
            Toast.makeText(mActivity.get(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK, which needs it to complete the QQ and WeChat
        // authorization started in setupLoginPanel and to deliver the UMAuthListener callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // mShareAction is built in onCreate through shareInit, so it is available when the
        // configuration changes.
        mShareAction.close();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity and stops any running countdown, so the
        // Timer thread no longer posts ticks to a destroyed screen.
        UMShareAPI.get(this).release();
        if (timer != null) {
            timer.cancel();
        }
    }


    /**
     * Converts dp to pixels by display density; the added 0.5 makes a later int cast round to the
     * nearest pixel. Example: 3.3 dp at density 1.5 gives 4.95 + 0.5 = 5.45, which casts to 5
     * instead of 4.
     */
    private float dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return dpValue * scale + 0.5f;
    }

}
