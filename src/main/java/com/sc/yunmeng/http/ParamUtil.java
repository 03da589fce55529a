/*
 * Builds the ParamBean, an action URL plus a parameter map, that is handed to CallNet. Each
 * builder either uses the caller's map or starts from a token map holding the stored token. The
 * paged variants add the page number and a page size from HttpConstants, under pageNumber/pageSize
 * or, for the two Other token variants, pageindex/pagesize. When a caller passes a map to a paged
 * builder, the page keys are written into that same map, so the caller sees them added.
 */
package com.sc.yunmeng.http;

import com.sc.yunmeng.config.preference.Preferences;

import java.util.HashMap;
import java.util.Map;

public class ParamUtil {

    /**
     * Fresh mutable map for callers to fill before passing it to a builder.
     */
    public static Map<String, Object> init() {
        return new HashMap<>();
    }

    public static ParamBean create(String actULR, Map<String, Object> map) {
        ParamBean paramBean = new ParamBean();
        // A null map becomes an empty one, so this builder never sets null params; a non-null map
        // is used as is, not copied.
        if (map == null) {
            map = new HashMap<>();
        }
        createAndroidMap(map);
        paramBean.setParams(map);
        paramBean.setAct(actULR);
        return paramBean;
    }

    /**
     * 我的接口，不加分页
     * @param ACT
     * @param map
     * @return
     */
    public static ParamBean createMy(String ACT, Map<String, Object> map) {
        ParamBean paramBean = new ParamBean();
        Map<String, Object> myMap = createTokenMap();
        // Caller entries are copied in after the token, so a caller key named token replaces the
        // stored one.
        if (map != null && map.size() > 0) {
            myMap.putAll(map);
        }
        paramBean.setAct(ACT);
        paramBean.setParams(myMap);
        return paramBean;
    }

    /**
     * 创建参数Map
     *
     * @param ACT
     * @param pageNumber
     * @return
     */
    public static ParamBean createPageInfo(String ACT, int pageNumber) {
        ParamBean paramBean = new ParamBean();
        Map<String, Object> map = new HashMap<>();
        // Example: createPageInfo(act, 2) yields {pageNumber=2, pageSize=3} with no token.
        map.put("pageNumber", pageNumber);
        map.put("pageSize", HttpConstants.DEFAULT_PAGE_SIZE);
        createAndroidMap(map);
        paramBean.setAct(ACT);
        paramBean.setParams(map);
        return paramBean;
    }

    /**
     * 创建参数Map
     * <pre>
     *     获取我的接口时，添加token
     * </pre>
     *
     * @param ACT
     * @param pageNumber
     * @return
     */
    public static ParamBean createMyPageInfo(String ACT, int pageNumber) {
        ParamBean paramBean = new ParamBean();
        // Starts from the token map, so the result is {token, pageNumber, pageSize=3}.
        Map<String, Object> map = createTokenMap();
        map.put("pageNumber", pageNumber);
        map.put("pageSize", HttpConstants.DEFAULT_PAGE_SIZE);
        paramBean.setAct(ACT);
        paramBean.setParams(map);
        return paramBean;
    }

    /**
     * 添加token，分页大小为DEFAULT_PAGE_SIZE2
     *
     * @param ACT
     * @param pageNumber
     * @return
     */
    public static ParamBean createMyPageInfoDlete(String ACT, int pageNumber) {
        ParamBean paramBean = new ParamBean();
        Map<String, Object> map = createTokenMap();
        map.put("pageNumber", pageNumber);
        // Same as createMyPageInfo but with a page size of 20.
        map.put("pageSize", HttpConstants.DEFAULT_PAGE_SIZE2);
        paramBean.setAct(ACT);
        paramBean.setParams(map);
        return paramBean;
    }

    /**
     * 创建参数Map
     * <pre>
     *     获取的列表接口还有其他的实体时用
     * </pre>
     *
     * @param ACT
     * @param pageNumber
     * @return
     */
    public static ParamBean createPageOtherInfo(String ACT, int pageNumber, Map<String, Object> map) {
        ParamBean paramBean = new ParamBean();
        if (map == null) {
            map = new HashMap<>();
        }
        // Any pageNumber or pageSize already in the caller's map is overwritten.
        map.put("pageNumber", pageNumber);
        map.put("pageSize", HttpConstants.DEFAULT_PAGE_SIZE);
        createAndroidMap(map);
        paramBean.setAct(ACT);
        paramBean.setParams(map);
        return paramBean;
    }

    /**
     * 创建参数Map
     * <pre>
     *     获取我的接口时，添加token
     * </pre>
     *
     * @param ACT
     * @param pageNumber
     * @return
     */
    public static ParamBean createMyPageOtherInfo(String ACT, int pageNumber, Map<String, Object> map) {
        ParamBean paramBean = new ParamBean();
        Map<String, Object> maps = createTokenMap();
        if (map == null) {
            map = new HashMap<>();
        }
        // These keys are the lower-case pageindex/pagesize, unlike the pageNumber/pageSize used by
        // the other paged builders.
        map.put("pageindex", pageNumber);
        map.put("pagesize", HttpConstants.DEFAULT_PAGE_SIZE);
        if (map != null && map.size() > 0) {
            // Caller entries, including the page keys just added, go in after the token, so they
            // win on a key clash.
            maps.putAll(map);
        }
        paramBean.setAct(ACT);
        paramBean.setParams(maps);
        return paramBean;
    }

    /**
     * 用于搜索接口
     * @param ACT
     * @param pageNumber
     * @return
     */
    public static ParamBean createMyPageOtherInfoSearch(String ACT, int pageNumber, Map<String, Object> map) {
        ParamBean paramBean = new ParamBean();
        Map<String, Object> maps = createTokenMap();
        if (map == null) {
            map = new HashMap<>();
        }
        map.put("pageindex", pageNumber);
        // Differs from createMyPageOtherInfo only in using the larger page size of 20.
        map.put("pagesize", HttpConstants.DEFAULT_PAGE_SIZE2);
        if (map != null && map.size() > 0) {
            maps.putAll(map);
        }
        paramBean.setAct(ACT);
        paramBean.setParams(maps);
        return paramBean;
    }

    /**
     * 创建带token的摘要
     *
     * @return
     */
    private static Map<String, Object> createTokenMap() {
        Map<String, Object> map = new HashMap<>();
        // The token is read from Preferences on each call, so a refreshed token takes effect on
        // the next request built.
        map.put("token", Preferences.getXgToken());
        createAndroidMap(map);
        return map;
    }

    /**
     * 公共参数处理，当前直接返回传入的map
     *
     * @param map
     * @return
     */
    private static Map<String, Object> createAndroidMap(Map<String, Object> map) {
        return map;
    }
}
