package com.sc.yunmeng.http.nohttp;

import com.sc.yunmeng.http.ConnectTask;
import com.sc.yunmeng.http.DownFileBean;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

/**
 * Two queues: one for the CallNet requests, one for downloads.
 */
public class NoHttpController {

    private static NoHttpController requestInstance;
    private static NoHttpController downloadInstance;

    private final RequestQueue queue = NoHttp.newRequestQueue();

    private NoHttpController() {
    }

    public synchronized static NoHttpController getRequestInstance() {
        if (requestInstance == null) {
            requestInstance = new NoHttpController();
        }
        return requestInstance;
    }

    public synchronized static NoHttpController getDownloadInstance() {
        if (downloadInstance == null) {
            downloadInstance = new NoHttpController();
        }
        return downloadInstance;
    }

    @SuppressWarnings("unchecked")
    public <T> void requestNet(String url, Map<String, Object> params, ConnectTask<T> task, int what) {
        Request<String> request = NoHttpRequest.getRequestInstance().postFileOrStringRequest(url, params);
        queue.add(what, request, new HttpResponseListener<String>(request, (ConnectTask<Object>) task));
    }

    @SuppressWarnings("unchecked")
    public <T> void requestGetNet(String url, Map<String, Object> params, ConnectTask<T> task, int what) {
        Request<String> request = NoHttpRequest.getRequestInstance().postFileOrStringGetRequest(url, params);
        queue.add(what, request, new HttpResponseListener<String>(request, (ConnectTask<Object>) task));
    }

    /**
     * Saves each file as folder/fileName; an HTTP status of 400 or more is a failure.
     */
    public void downLoadNet(ArrayList<DownFileBean> files, final NoHttpDownLoadListener listener) {
        for (int i = 0; i < files.size(); i++) {
            final File target = new File(files.get(i).getFolder(), files.get(i).getFileName());
            Request<String> request = new Request<String>(files.get(i).getUrl(), RequestMethod.GET) {
                @Override
                protected String parseResponse(int responseCode, String contentType, byte[] body) throws IOException {
                    if (responseCode >= 400) {
                        throw new IOException("HTTP " + responseCode);
                    }
                    target.getParentFile().mkdirs();
                    try (FileOutputStream out = new FileOutputStream(target)) {
                        out.write(body);
                    }
                    return target.getPath();
                }
            };
            queue.add(i, request, new OnResponseListener<String>() {
                @Override
                public void onStart(int what) {
                }

                @Override
                public void onSucceed(int what, Response<String> response) {
                    listener.onDownloadSucceed(what, response.get());
                }

                @Override
                public void onFailed(int what, Response<String> response) {
                    listener.onDownloadFailed(what, response.getException());
                }

                @Override
                public void onFinish(int what) {
                }
            });
        }
    }
}
