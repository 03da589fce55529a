package com.sc.yunmeng.http.nohttp;

/**
 * Outcome of each file of NoHttpController.downLoadNet; what is the file's index in the list.
 */
public interface NoHttpDownLoadListener {

    void onDownloadSucceed(int what, String filePath);

    void onDownloadFailed(int what, Exception exception);
}
