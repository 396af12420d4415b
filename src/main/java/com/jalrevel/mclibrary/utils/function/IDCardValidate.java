/*
 * Checks a resident ID number in a fixed order: length, digits, birth date, province code, then
 * the 18-digit checksum. It returns the message of the first check that fails, or "" when all
 * pass. A 15-digit number is widened to 17 digits so every later check follows one code path.
 */
package com.jalrevel.mclibrary.utils.function;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 居民身份证号校验（15 位一代证、18 位二代证）
 */
public class IDCardValidate {

    // 第 1~17 位的加权因子
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    // 加权和除以 11 的余数 0~10 对应的校验码
    private static final String CHECK_CODES = "10X98765432";
    // 省级行政区代码
    private static final List<String> PROVINCES = Arrays.asList(
            "11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64",
            "65", "71", "81", "82", "91");

    /**
     * @return 有效时返回 ""，否则返回提示信息（日期解析失败不会抛出，声明 ParseException 供调用方捕获）
     */
    public static String IDCardValidate(String idCard) throws ParseException {
        // Trimmed and upper-cased, so a trailing lowercase x matches the X check code; null
        // becomes empty and fails the length check.
        String id = idCard == null ? "" : idCard.trim().toUpperCase(Locale.ROOT);
        if (id.length() != 15 && id.length() != 18) {
            return "身份证号码长度应该为15位或18位";
        }
        // 15 位号码补上年份前两位 19，按 18 位的前 17 位处理
        String body = id.length() == 18 ? id.substring(0, 17) : id.substring(0, 6) + "19" + id.substring(6);
        if (!body.matches("\\d{17}")) {
            return "身份证15位号码都应为数字，18位号码除最后一位外都应为数字";
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        // Strict parsing rejects impossible dates, such as month 13 or February 30, instead of
        // rolling them over.
        format.setLenient(false);
        Date birthday = format.parse(body.substring(6, 14), new ParsePosition(0));
        if (birthday == null) {
            return "身份证生日无效";
        }
        Calendar oldest = Calendar.getInstance();
        oldest.add(Calendar.YEAR, -150);
        if (birthday.after(new Date()) || birthday.before(oldest.getTime())) {
            return "身份证生日不在有效范围";
        }

        if (!PROVINCES.contains(body.substring(0, 2))) {
            return "身份证地区编码错误";
        }

        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (body.charAt(i) - '0') * WEIGHTS[i];
            }
            // Example: a weighted sum whose remainder is 2 requires X as the 18th character.
            if (CHECK_CODES.charAt(sum % 11) != id.charAt(17)) {
                return "身份证无效，不是合法的身份证号码";
            }
        }
        return "";
    }
}
