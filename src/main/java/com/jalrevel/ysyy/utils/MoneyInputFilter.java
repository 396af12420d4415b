/*
 * Rejects any keystroke that would leave an EditText holding something other than a plain amount.
 * It rebuilds the would-be text, checks it against a pattern built from decimalLength, and then
 * checks it against maxValue.
 */
package com.jalrevel.ysyy.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入：只许数字和一个小数点，小数位数与最大值受限（默认两位小数，不限最大值）
 */
public class MoneyInputFilter implements InputFilter {

    private int decimalLength = 2;
    private int maxValue = Integer.MAX_VALUE;

    public void setDecimalLength(int decimalLength) {
        this.decimalLength = decimalLength;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Rebuilds the full text as it would read after this edit: the kept prefix, the inserted
        // characters, then the kept suffix. For example, dest "12.3" with "4" typed at the end
        // gives "12.34".
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        // Deleting everything is allowed; returning null keeps the edit unchanged.
        if (result.isEmpty()) {
            return null;
        }
        // With decimalLength 2, "12.34" passes and "12.345" or ".5" returns "", which drops the
        // keystroke. With decimalLength 0 the pattern still allows "5.", so the contains check is
        // needed to reject the dot.
        if (!result.matches("\\d*(\\.\\d{0," + decimalLength + "})?") || result.startsWith(".")
                || (decimalLength == 0 && result.contains("."))) {
            return "";
        }
        // Text that reaches here parses; "5." gives 5.0. With maxValue 100, typing "100.5" is
        // refused.
        if (Double.parseDouble(result) > maxValue) {
            return "";
        }
        return null;
    }
}
