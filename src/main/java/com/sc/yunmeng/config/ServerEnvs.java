/*
 * Fixes the environment when the code is built; REL makes ServerConfig.testServer() return false.
 */
package com.sc.yunmeng.config;

/**
 * 运行环境
 */
final class ServerEnvs {
    static final ServerConfig.ServerEnv SERVER = ServerConfig.ServerEnv.REL;
}
