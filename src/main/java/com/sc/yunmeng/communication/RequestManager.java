/*
 * Sends one HTTP request for each setData call, built from a BaseModel's path and parameters, and
 * reports the result to a Handler as a Message whose what is the model's code and whose obj is the
 * model. setData stores the model, the handler and an optional file path, clears the cancel flag
 * and calls requestData. requestData builds a GET or POST string request, adds the parameters and
 * the file, and queues it through CallServer. objectListener then fills the model: code 0 with the
 * parsed body, -1 on an empty, invalid or failed response, and -2 after cancle().
 */
package com.sc.yunmeng.communication;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sc.yunmeng.base.BaseModel;
import com.sc.yunmeng.communication.util.CallServer;
import com.sc.yunmeng.communication.util.HttpListener;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;

import org.json.JSONObject;

public class RequestManager {
    private BaseModel model;
    private Handler handler;
    /**
     * Both callbacks finish by posting the shared model to handler, so the receiver reads the
     * outcome from msg.what and the data from msg.obj.
     */
    private HttpListener<String> objectListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            Log.i("debugger", "onSucceed==1=" + response.get().toString());
            // A missing or empty body is handled like a parse failure: code -1 and the model
            // parsed from an empty string.
            if (response != null && response.get() != null && response.get().length() > 0) {

                Log.i("DESUtils", "DESUtils==1=" + response.get().toString());
                try {
                    // The code stays 0 only if both the JSON check and parsModel finish; an
                    // exception in either resets it to -1 and parses an empty string.
                    model.setCode(0);
                    // Throws if the body is not valid JSON
                    JSONObject object = new JSONObject(response.get().toString());
                    model.parsModel(response.get().toString());
                } catch (Exception e) {
                    model.setCode(-1);
                    model.parsModel("");
                }
            } else {
                Log.i("debugger", "onSucceed==1=null");
                model.setCode(-1);
                model.parsModel("");
            }
            // For example, a valid body yields what 0 and a cancelled request yields what -2, so a
            // receiver can switch on msg.what.
            handler.sendMessage(Message.obtain(handler, model.getCode(), model));
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
                             long networkMillis) {
            Log.i("debugger", "onFailed===" + exception.getMessage());
            // isCancle separates a cancel from a network error; parsModel is not called on this
            // path, so the model keeps whatever it held before.
            if (isCancle) {
                model.setCode(-2);
            } else {
                model.setCode(-1);
            }
            handler.sendMessage(Message.obtain(handler, model.getCode(), model));
        }

    };
    private String filename;


    /**
     * A type of "5" selects an uncached GET, and any other value selects POST; a null type throws
     * when requestData compares it.
     */
    public RequestManager(String type) {
        this.mType = type;
    }


    public void setData(BaseModel model, Handler handler, String filename) {
        this.model = model;
        this.handler = handler;
        this.filename = filename;
        // Cleared before sending so that a cancel of an earlier request does not turn this
        // request's failure into code -2.
        isCancle = false;
        requestData();
    }

    /**
     * This overload sends no file, even after an earlier three-argument call.
     */
    public void setData(BaseModel viewModel, Handler handler) {
        this.model = viewModel;
        this.handler = handler;
        this.filename = null;
        isCancle = false;
        requestData();
    }

    private String mType;
    private Request<String> request = null;

    private void requestData() {

        Log.i("debugger", "this.model.getPath()==2=" + model.getPath());
        Log.i("debugger", "getParam()==" + model.getParam());


        if (mType.equals("5")) {
            request = NoHttp.createStringRequest(model.getPath(),
                    RequestMethod.GET);
            // Only the GET branch sets a cache mode; POST requests keep the library's default.
            request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        }else{
            request = NoHttp.createStringRequest(model.getPath(),
                    RequestMethod.POST);
        }
        // Timeouts are in milliseconds: 40 seconds to connect and 20 seconds to read.
        request.setConnectTimeout(40 * 1000);
        request.setReadTimeout(20 * 1000);
        if (model.getParam() != null) {
            request.set(model.getParam());
        }


        Log.i("debugger", "filename()================" + filename);

        // The file is sent only for a non-empty path, under the form field name "file".
        if (filename != null && filename.length() > 0) {
            File file = new File(filename);
            Log.i("debugger", "length()================" + file.length());


            request.add("file", new FileBinary(file));
        }

        try {
            CallServer.getRequestInstance().add(null,
                    0, request, objectListener, true, true);
        } catch (Exception e) {

        }


    }

    private boolean isCancle = false;

    public void cancle() {

        // Acts only while the model reports an active request; isCancle is set before cancel() so
        // the resulting onFailed reports -2.
        if (model != null && model.isRequest()) {
            isCancle = true;
            request.cancel();
        }
    }
}
