package com.sc.yunmeng.main.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.sc.yunmeng.R;
import com.sc.yunmeng.base.BaseModel;
import com.sc.yunmeng.base.UI;
import com.sc.yunmeng.common.popupwindow.GetPicturePopupWindow;
import com.sc.yunmeng.communication.RequestManager;
import com.sc.yunmeng.config.preference.Preferences;
import com.sc.yunmeng.main.dataset.LoginBackBean;
import com.sc.yunmeng.main.dataset.UpLoadImgBean;
import com.sc.yunmeng.main.model.LoginModel;
import com.sc.yunmeng.main.utils.xt.NetworkUtil;
import com.sc.yunmeng.tools.ShowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Started by the web page's uploadImg with its UpLoadImgBean JSON as "param": the user takes or
 * picks an image, which is uploaded to the page's fileApi with the token. After a good upload the
 * jumpApi page opens, and a refresh of "1" answers RESULT_OK so that the page reloads.
 */
public class ImageChooseActivity extends UI {
    private static final int TAKE_PHOTO = 1;
    private static final int PICK_ALBUM = 2;

    private UpLoadImgBean entry;
    private boolean chosen;
    private ProgressDialog mProgressDialog;

    protected Handler mAHandler = new Handler() {
        public void handleMessage(Message msg) {
            ImageChooseActivity.this.handleCallBack(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        entry = JSON.parseObject(getIntent().getStringExtra("param"), UpLoadImgBean.class);
        final View root = getWindow().getDecorView();
        root.post(() -> {
            GetPicturePopupWindow popup = new GetPicturePopupWindow(this, new GetPicturePopupWindow.OnPictureListener() {
                @Override
                public void onTakePhoto() {
                    chosen = true;
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO);
                }

                @Override
                public void onPickAlbum() {
                    chosen = true;
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_ALBUM);
                }
            });
            // the popup is dismissed before its listener runs: decide once the click is handled
            popup.setOnDismissListener(() -> root.post(() -> {
                if (!chosen) {
                    finish();
                }
            }));
            popup.showAtLocation(root, Gravity.BOTTOM, 0, 0);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            finish();
            return;
        }
        File file = new File(getCacheDir(), "upload.jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (requestCode == TAKE_PHOTO) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        } catch (Exception e) {
            ShowToast.showNoWaitToast(this, "上传失败，请重新上传");
            finish();
            return;
        }
        upLoadImg(file.getPath());
    }

    private void upLoadImg(String filePath) {
        if (!NetworkUtil.isNetAvailable(this)) {
            ShowToast.showShortToast(this, R.string.network_is_not_available);
            return;
        }
        mProgressDialog = ProgressDialog.show(this, "请稍等...", "上传中...", true);
        Map<String, String> paramsMap = new HashMap<String, String>();
        String token = Preferences.getXgToken();
        if (!TextUtils.isEmpty(token)) {
            paramsMap.put("token", token);
        }
        LoginModel loginModel = new LoginModel("https://www.shop.example/" + entry.getFileApi(), paramsMap);
        new RequestManager("1").setData(loginModel, mAHandler, filePath);
    }

    public void handleCallBack(Message msg) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        LoginBackBean imageBack = msg.what == 0 ? (LoginBackBean) ((BaseModel) msg.obj).getResult() : null;
        if (imageBack != null && imageBack.getCode().equals("1")) {
            if (!TextUtils.isEmpty(entry.getJumpApi())) {
                startActivity(new Intent(this, BaseWebActivity.class).putExtra("navUrl", entry.getJumpApi()));
            }
            if ("1".equals(entry.getRefresh())) {
                setResult(RESULT_OK);
            }
            finish();
        } else if (imageBack != null && !TextUtils.isEmpty(imageBack.getMsg())) {
            ShowToast.showNoWaitToast(this, imageBack.getMsg());
        } else {
            ShowToast.showNoWaitToast(this, "上传失败，请重新上传");
        }
    }
}
