/*
 * Page sizes sent as pageSize or pagesize by ParamUtil's paged builders.
 */
package com.sc.yunmeng.http;

public class HttpConstants {
    /**
     * 默认分页大小
     */
    public final static int DEFAULT_PAGE_SIZE = 3;

    public final static int DEFAULT_PAGE_SIZE2 = 20;
}
