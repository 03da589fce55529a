/*
 * Static string helpers: emptiness checks, positional {n} placeholder filling, and masking of
 * phone and card numbers.
 */
package com.sc.yunmeng.tools;

public class StringUtil {
    /**
     * 是否不是空字符串，true：不是空字符串，false：是空字符串
     *
     * @param str
     * @return
     */
    public static boolean isNotEmpty(String str) {
        // Whitespace-only strings count as empty, but the literal "null" counts as not empty here,
        // unlike isEmpty.
        return str != null && !"".equals(str.trim());
    }

    /**
     * @return true: 是, false: 不是
     */
    public static boolean isEmpty(String str) {
        // For example, "  " and "null" both give true, while "abc" gives false.
        return str == null || "".equals(str.trim()) || str.equals("null");
    }

    /**
     * {0} {1} {2}...
     *
     * @param args
     * @return
     */
    public static String format(String resource, Object... args) {
        for (int i = 0; i < args.length; i++) {
            // Every occurrence of each index is replaced, so format("{0}-{1}-{0}", "a", "b") gives
            // "a-b-a".
            resource = resource.replace("{" + i + "}", args[i].toString());
        }

        return resource;
    }

    /**
     * 加密手机号码中间4位为*
     *
     * @param str
     * @return
     */
    public static String encryptPhoen(String str) {
        if (isEmpty(str)) {
            return "";
        }
        // Only the first 11 characters are used, so "13812345678" becomes "138****5678", and
        // anything shorter becomes "".
        if (str.length() >= 11) {
            return str.substring(0, 3) + "****" + str.substring(7, 11);
        } else {
            return "";
        }
    }

    /**
     * 加密银行卡号
     */
    public static String encryptCard(String str) {
        if (isEmpty(str)) {
            return "";
        }
        if (str.length() <= 5) {
            return "";
        }
        String star = "";
        // The number of stars is the length minus 4, so "6222021234" (10 chars) becomes
        // "62******34".
        for (int i=0;i<(str.length()-4);i++){
            star+="*";
        }
        return str.substring(0, 2) + star + str.substring(str.length() -2, str.length());

    }
}
