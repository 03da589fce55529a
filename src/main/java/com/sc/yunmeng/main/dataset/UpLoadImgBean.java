/*
 * Holds three string settings, fileApi, jumpApi and refresh, in a plain mutable bean that neither
 * checks nor converts them.
 */
package com.sc.yunmeng.main.dataset;

public class UpLoadImgBean {

    private String fileApi;
    private String jumpApi;
    /**
     * refresh is a string, not a boolean, and no accepted values are defined here.
     */
    private String refresh;

    public String getFileApi() {
        return fileApi;
    }

    public void setFileApi(String fileApi) {
        this.fileApi = fileApi;
    }

    public String getJumpApi() {
        return jumpApi;
    }

    public void setJumpApi(String jumpApi) {
        this.jumpApi = jumpApi;
    }

    public String getRefresh() {
        return refresh;
    }

    public void setRefresh(String refresh) {
        this.refresh = refresh;
    }
}
