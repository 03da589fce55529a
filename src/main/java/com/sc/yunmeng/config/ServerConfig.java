/*
 * Defines three server environments, each with a one-letter tag, and reports whether the fixed
 * environment in ServerEnvs is TEST.
 */
package com.sc.yunmeng.config;

/**
 * 服务器环境标记
 */
public final class ServerConfig {

    public enum ServerEnv {
        TEST("t"), // 测试环境
        PRE_REL("p"), // 预上线环境
        REL("r"); // 正式环境

        String tag;

        ServerEnv(String tag) {
            this.tag = tag;
        }
    }

    /**
     * 判定测试环境
     * @return true/false
     */
    public static boolean testServer() {
        // Enum constants are singletons, so == compares identity here.
        return ServerEnvs.SERVER == ServerEnv.TEST;
    }
}
