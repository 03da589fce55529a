/*
 * Chooses the API base address, the test server when ServerConfig.testServer() is true and the
 * live one otherwise; chatRoomAPIServer appends "chatroom/" to it.
 */
package com.sc.yunmeng.config;

/**
 * 服务器地址配置
 */
public class DemoServers {

    // 测试服
    private final static String API_SERVER_TEST = "http://apptest.netease.im/api/";

    // 线上服
    private final static String API_SERVER = "https://app.netease.im/api/";
    /**
     * API server 地址
     */
    public static String apiServer() {
        return ServerConfig.testServer() ? API_SERVER_TEST : API_SERVER;
    }

    public static String chatRoomAPIServer() {
        return apiServer() + "chatroom/";
    }
}
