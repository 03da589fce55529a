/*
 * Static helpers for an Android app that clean up text, parse numbers and JSON, read values from
 * Intent and Bundle objects, and format times, scores and shift labels. No state is kept between
 * calls: each method works only on its arguments, except that getNowTime goes through
 * longToDateString and getSelfPoint parses through stringTodouble. Many helpers catch parse errors
 * or check for missing keys and return a fallback such as "", 0, 1 or null instead of throwing, so
 * callers usually get a value back.
 */
package com.sc.yunmeng.main.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    public static String getPercentString(float percent) {

        // The cast truncates toward zero instead of rounding, so 0.456f becomes 45 and prints
        // "45%". Locale.US keeps the digits ASCII whatever the device locale is.
        int p = (int) (percent *100);
        return String.format(Locale.US, "%d%%", p);

    }
    public static String removeBlanks(String str) {
        if (str == null) {
            return null;
        }
        StringBuilder buf = new StringBuilder();
        buf.append(str);
        int len = buf.length();
        // The loop walks backwards so that deleting a character does not shift the ones still to
        // be checked. Only space, \n, \t and \r are removed, so "a b\tc" becomes "abc", and a null
        // input comes back as null.
        for (int i = (len - 1); i >= 0; i--) {
            if (' ' == buf.charAt(i) || '\n' == buf.charAt(i) || '\t' == buf.charAt(i) || '\r' == buf.charAt(i)) {
                buf.deleteCharAt(i);
            }
        }
        return buf.toString();
    }
    public static String get32UUID(){
        // Removing the hyphens leaves 32 hex characters, while get36UUID keeps the standard
        // 36-character form with hyphens.
        return UUID.randomUUID().toString().replaceAll("-", "");
    }

    public static boolean isEmpty(String string){
        return TextUtils.isEmpty(string);
    }
    public static String get36UUID(){
        return UUID.randomUUID().toString();
    }

    public static String makeMd5(String str ){
        return MD5.getStringMD5(str);
    }

    /**
     * 过滤调UTF8MB4的code
     * @param str
     * @return
     */
    public static final String filterUCS4(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        // The length in code points equals the length in chars only when there are no surrogate
        // pairs, so strings without them come back unchanged and skip the copy.
        if (str.codePointCount(0, str.length()) == str.length()) {
            return str;
        } else {
            StringBuilder sb = new StringBuilder();
            for (int index = 0; index < str.length();) {
                int codePoint = str.codePointAt(index);
                // The index moves ahead by charCount, which is 2 for a supplementary code point,
                // so both halves of a pair are skipped together. U+1F600 between 'a' and 'b'
                // leaves "ab".
                index += Character.charCount(codePoint);
                if (Character.isSupplementaryCodePoint(codePoint)) {
                    continue;
                }
                sb.appendCodePoint(codePoint);
            }
            return sb.toString();
        }
    }

    public static int counterChars(String s) {
        if (TextUtils.isEmpty(s)) return 0;
        int charCount = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Chars 1 to 126 count as one unit, and every other char counts as two, including 0
            // and 127. For example, "ab中" gives 4. Counting is per UTF-16 char, so a surrogate
            // pair adds 4.
            if (c > 0 && c < 127) {
                charCount++;
            } else {
                charCount += 2;
            }
        }
        return charCount;
    }

    public static String getStringFromIntent(Intent intent, String key){
        // A missing intent, key or extra gives "" rather than null.
        if(intent != null && key != null && intent.hasExtra(key)){
            return intent.getStringExtra(key);
        }
        return "";
    }
    public static Object getObjFromIntent(Intent intent, String key){
        if(intent != null && key != null && intent.hasExtra(key) ){
            return intent.getSerializableExtra(key);
        }
        return null;
    }

    //返回工作班组
    public static String getChangeWorkClass(String workclass){
        if(workclass == null){
            return "";
        }
    // Only the exact value "PM" maps to the night shift, and any other string, including "", maps
    // to the day shift. getWorkClass produces these codes.
    return workclass.equals("PM")?"夜班":"白班";
    }

    public static Object getObjFromIntent(Intent intent, String key1, String key2){
        // key1 names a Bundle extra, and key2 is looked up inside that Bundle.
        if(intent != null && key1 != null && intent.hasExtra(key1) ){
            return intent.getBundleExtra(key1).getSerializable(key2);
        }
        return null;
    }
    public static ArrayList<String> getListFromIntent(Intent intent, String key1, String key2){
        if(intent != null && key1 != null && intent.hasExtra(key1) ){
            return intent.getBundleExtra(key1).getStringArrayList(key2);
        }
        return null;
    }
    public static Object getObjFromBu(Bundle bundle, String key){
        if(bundle != null && key != null  ){
            // Any exception thrown while reading the value is swallowed and turned into null.
            try {
                return bundle.getSerializable(key);
            }catch (Exception e){
                return null;
            }
        }
        return null;
    }
    public static int getintFromBu(Bundle bundle, String key){
        // A missing key and a stored 0 both return 0, so callers cannot tell them apart.
        if(bundle != null && key != null && bundle.containsKey(key) ){
            return bundle.getInt(key);
        }
        return 0;
    }

    public static String getStringFromBundle(Bundle bundle, String key){
        if(bundle != null && key != null && bundle.containsKey(key) ){
            return bundle.getString(key);
        }
        return "";
    }

    /**
     * 字符串转double
     * @param str
     * @return
     */
    public static Double stringTodouble(String str){
        try {
            // A null input throws NullPointerException inside the try, so both null and unparsable
            // text return 0.0.
            return Double.parseDouble(str);
        }catch (Exception e){
            return 0.0;
        }
    }
    public static long stringTolong(String str){
        try {
            // Decimal text such as "12.5" fails Long.parseLong and yields 0.
            return Long.parseLong(str);
        }catch (Exception e){
            return 0;
        }
    }
    /**
     * 字符串转float
     * @param str
     * @return
     */
    public static Float stringTofloat(String str){
        try {
            return Float.parseFloat(str);
        }catch (Exception e){
            return 0.0f;
        }
    }

    /**
     * 空值转为空字符串
     * @param str
     * @return
     */
    public static String getDefalutString(String str){
        if(TextUtils.isEmpty(str)){
            return "";
        }
        return str;
    }

    /**
     * 字符串转int，失败返回0
     * @param str
     * @return
     */
    public static int string2int(String str){
        try {
            // The Integer is unboxed on return. Text outside the int range, decimals and padded
            // text such as " 3" all fall back to 0.
            return Integer.valueOf(str);
        }catch (Exception e){
            return 0;
        }
    }
    public static String getStringfromint(Context context, int resid){
        if(context == null){
            return "";
        }
       return context.getResources().getString(resid);
    }

    /**
     * 字符串转int，失败返回1
     * @param str
     * @return
     */
    public static int string2intForLine(String str){
        try {
            // This matches string2int, but the fallback is 1 instead of 0.
            return Integer.valueOf(str);
        }catch (Exception e){
            return 1;
        }
    }
    // 解析单个数据
    public static <T> T getParseData(String json, Class<T> classOfT){
       T objectT =null;
       try {
           // Malformed JSON is logged and the method returns null.
           objectT = JSON.parseObject(json, classOfT);
       }catch (Exception e){
        Log.d("debugger", "===============================1" + e.getMessage());
        e.printStackTrace();
       }
       return objectT;
   }

    // 解析数组对象
    public static List getParseDatas(String json, Class classOfT){
        List list = new ArrayList();
        try {
            // If parsing throws, the empty list created above is what the caller gets.
            list = JSON.parseArray(json, classOfT);
        }catch (Exception e){

        }

        return list;
    }
    public static  boolean checkEmail(String email) {
        boolean flag = false;
        try {
            String check = "^([a-zA-Z0-9]*[-_]?[a-zA-Z0-9]+)*@([a-zA-Z0-9]*[-_]?[a-zA-Z0-9]+)+[\\\\.][A-Za-z]{2,3}([\\\\.][A-Za-z]{2})?$";
            Pattern regex = Pattern.compile(check);
            // A null email makes matcher throw inside the try, so it returns false.
            Matcher matcher = regex.matcher(email);
            flag = matcher.matches();
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    public static String getString(String string1, String string2){
        // string2 wins when it is non-empty; otherwise string1 is returned even if empty.
        // getString(null, "") returns "".
        if(string2 != null && string2.length() > 0){
            return string2;
        }else if(string1 != null){
            return string1;
        }
        return "";
    }


    public static String getNowTime(){
        // The time is formatted in the device's default time zone by longToDateString.
        Calendar c = Calendar.getInstance();
        return longToDateString(c.getTimeInMillis());
    }

    public static String getDefNum(String input){
        if(input == null || input.equals("")){
            return "0";
        }
        return input;
    }
    /**
     * 积分数值转为带万(W)/亿(Y)单位的字符串
     * @param s
     * @return
     */
    public static String getSelfPoint(String s){
        String result = "";
        if (s == null){

            result = "0";
        }else{

            // Text that is not numeric parses as 0.0, so it falls into the first branch and comes
            // back unchanged. Negative values match no branch and return "".
            Double temp = stringTodouble(s);

            if (temp>=0 && temp < 10000){
                return s;
            } else if(temp >= 10000 && temp < 100000000){
                temp = temp / 10000;
                int num = temp.intValue();
                // Keeping the first 5 characters truncates instead of rounding: "123456" gives
                // 12.3456, whose text is cut to "12.34W".
                String string = temp +"";
                // From 1000 upward only the integer part is used. For example, "12345678" gives
                // 1234.5678, which becomes "1234W".
                if(num >= 1000){
                    result = num + "W";
                }else{
                    result = string.substring(0, Math.min(5, string.length())) + "W";
                }
            } else if(temp >= 100000000){
                // For "250000000", temp becomes 2.5 and the result is "2.5Y".
                temp = temp / 100000000;
                int num = temp.intValue();
                String string = temp +"";
                if(num >= 1000){
                    result = num + "Y";
                }else{
                    result = string.substring(0, Math.min(5, string.length())) + "Y";
                }
            }
        }
        return result;
    }

    /**
     * long转成datastring
     * @param time
     * @return
     */
    public static String longToDateString(long time){
        // Each call creates its own formatter, because SimpleDateFormat must not be shared across
        // threads. The default locale and time zone apply, so time 0 shows the epoch in the
        // device's zone.
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date(time);
        String retStrFormatNowDate = "";
        try{
            retStrFormatNowDate = sdf.format(date);
        }catch(Exception e){
            e.printStackTrace();
        }
        return retStrFormatNowDate;
    }

    public static String getArgument(String item){
        if(item == null){
            return "";
        }
        return item;
    }

    // 0为白班AM，其余为夜班PM
    public static String getWorkClass(int item){
        // This is the reverse of getChangeWorkClass: 0 gives "AM", and every other value,
        // including negatives, gives "PM".
        if(0 == item){
            return "AM";
        }
        return "PM";
    }
}
