/*
 * Pins three currency helpers: the mobile-number check, float parsing with a fallback value, and
 * formatting of a seconds timestamp.
 */
package com.jalrevel.mclibrary.utils;

import com.jalrevel.mclibrary.utils.currency.DateUtils;
import com.jalrevel.mclibrary.utils.currency.Utils;

import org.junit.Test;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 登录注册的手机号格式、余额与价格比较、消息时间的显示
 */
public class MoneyPhoneDateRulesTest {

    @Test
    public void mobileNumberIsElevenDigitsStartingWith13To19() {
        assertTrue(Utils.isMobileNO("13000000000"));
        assertTrue(Utils.isMobileNO("19912345678"));
        // A second digit of 2 is rejected, as are ten digits and a letter in the last place.
        assertFalse(Utils.isMobileNO("12012345678"));
        assertFalse(Utils.isMobileNO("1301234567"));
        assertFalse(Utils.isMobileNO("1301234567a"));
    }

    @Test
    public void moneyTextFallsBackToDefaultWhenNotANumber() {
        assertEquals(12.5f, Utils.convertToFloat("12.50", 0), 0f);
        assertEquals(0f, Utils.convertToFloat("", 0), 0f);
        assertEquals(0f, Utils.convertToFloat(null, 0), 0f);
    }

    @Test
    public void secondsTimestampShowsAsDateAndMinute() {
        TimeZone saved = TimeZone.getDefault();
        // The default zone is pinned so the expected text holds on any machine, and it is restored
        // in finally so later tests see the original.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            // 1600000000 s is 12:26:40 UTC, which is 20:26 at UTC+8; the seconds are dropped.
            assertEquals("2020-09-13 20:26", DateUtils.FormateStringLongToDate("1600000000"));
        } finally {
            TimeZone.setDefault(saved);
        }
    }
}
