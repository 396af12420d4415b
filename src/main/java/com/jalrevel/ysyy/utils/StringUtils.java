/*
 * Static string helpers. They convert dates between a Chinese year/month/day form and a
 * dash-separated form, test for an http prefix, extract a file suffix, and classify a suffix as
 * image or video. getSuffix returns the dotted form that isPictureType matches against.
 */
package com.jalrevel.ysyy.utils;

import android.text.TextUtils;

public class StringUtils {

    /**
     * @param str 日期字符串，如"yyyy年MM月dd日"
     * @return 按照-分割的日期。"yyyy-MM-dd"
     */
    public static String DetaStringSplit(String str) {
        String[] arr;
        String year = "", month = "", day = "";

        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // A part is kept only when its split yields exactly two pieces. For example, "2020年3月5日"
        // gives year "2020", month "-03" and day "-05", for a result of "2020-03-05". For
        // "2020年3月", splitting at 月 gives one piece because the trailing empty string is dropped,
        // so only "2020" is returned.
        if (str.indexOf("年") != -1) {
            arr = str.split("年");
            if (arr.length == 2) {
                year = arr[0];
                str = arr[1];
                if (str.indexOf("月") != -1) {
                    arr = str.split("月");
                    if (arr.length == 2) {
                        month = arr[0];
                        str = arr[1];
                        if (month.length() == 1) {
                            // The dash is attached here along with the zero padding, so a dash
                            // appears only when the month part exists.
                            month = "-0" + month;
                        } else {
                            month = "-" + month;
                        }
                        if (str.indexOf("日") != -1) {
                            // Takes everything before the last 日, so any text after it is dropped.
                            day = str.substring(0, str.lastIndexOf("日"));
                            if (day.length() == 1) {
                                day = "-0" + day;
                            } else {
                                day = "-" + day;
                            }
                        }
                    }
                }
            }
        }

        str = year + month + day;

        return str;
    }


    /**
     * @param str 按照-分割的日期，如"yyyy-MM-dd"
     * @return "yyyy年M月d日"
     */
    public static String DetaString(String str) {
        String[] arr;
        String year = "", month = "", day = "";

        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // Input that does not split into exactly three parts leaves every part empty and returns
        // "". For example, "2020-03-05" becomes "2020年3月5日".
        arr = str.split("-");

        if (arr.length == 3) {
            year = arr[0] + "年";
            month = arr[1];
            day = arr[2];
            // 去掉前导0
            if (month.length() > 1 && month.startsWith("0")) {
                month = month.substring(1, month.length()) + "月";
            } else {
                month = arr[1] + "月";
            }
            if (day.length() > 1 && day.startsWith("0")) {
                day = day.substring(1, day.length()) + "日";
            } else {
                day = arr[2] + "日";
            }
        }
        str = year + month + day;

        return str;
    }

    public static boolean isHttpUrl(String url){
        // The "http" prefix check already accepts every "https" URL.
        return !TextUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("https"));
    }

    /**
     * 获取文件后缀
     */
    public static String getSuffix(String filename) {
        // Returns the text after the last dot, including the dot; for example, "a.b.png" gives
        // ".png". A null or empty name, a name without a dot, or a name ending in a dot is
        // returned unchanged.
        if ((filename != null) && (filename.length() > 0)) {
            int i = filename.lastIndexOf('.');
            if ((i > -1) && (i < (filename.length() - 1))) {
                return '.' + filename.substring(i + 1);
            }
        }
        return filename;
    }

    /**
     * 判断是否是图片类型
     */
    public static int isPictureType(String _suffix) {

        // Matching is case-sensitive and the suffix must not be null. Listed image suffixes return
        // 1 and listed video suffixes return 2. Any other suffix also returns 1, so unknown
        // suffixes count as images.
        switch (_suffix) {
            case ".png":
            case ".PNG":
            case ".jpeg":
            case ".JPEG":
            case ".webp":
            case ".WEBP":
            case ".gif":
            case ".bmp":
            case ".GIF":
            case ".imagex-ms-bmp":
                return 1;
            case ".3gp":
            case ".3gpp":
            case ".3gpp2":
            case ".avi":
            case ".mp4":
            case ".quicktime":
            case ".x-msvideo":
            case ".x-matroska":
            case ".mpeg":
            case ".webm":
            case ".mp2ts":
                return 2;
        }
        return 1;
    }
}
