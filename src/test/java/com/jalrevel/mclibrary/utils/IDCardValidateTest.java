/*
 * Exercises the identity-number validator on 18-character inputs, where an empty result means
 * accepted. The date case builds its check digit with withCheckDigit, so only the impossible date
 * can cause the rejection.
 */
package com.jalrevel.mclibrary.utils;

import com.jalrevel.mclibrary.utils.function.IDCardValidate;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/**
 * 报名、考级、成为老师时的身份证号校验：合格返回 ""，否则返回提示
 */
public class IDCardValidateTest {

    @Test
    public void acceptsNumberWithCorrectCheckDigit() throws Exception {
        assertEquals("", IDCardValidate.IDCardValidate("11010519491231002X"));
        assertEquals("", IDCardValidate.IDCardValidate("11010519491231002x"));
        assertEquals("", IDCardValidate.IDCardValidate("440524188001010014"));
    }

    @Test
    public void rejectsWrongCheckDigit() throws Exception {
        // Each of these differs from an accepted number only in its final character.
        assertNotEquals("", IDCardValidate.IDCardValidate("110105194912310021"));
        assertNotEquals("", IDCardValidate.IDCardValidate("440524188001010015"));
    }

    @Test
    public void rejectsWrongLength() throws Exception {
        assertNotEquals("", IDCardValidate.IDCardValidate("11010519491231002"));
        assertNotEquals("", IDCardValidate.IDCardValidate("11010519491231002X1"));
    }

    @Test
    public void rejectsImpossibleBirthDateWithoutThrowing() throws Exception {
        // 1949-02-30 不存在；校验码按该号码正确计算，仍须拒绝
        assertNotEquals("", IDCardValidate.IDCardValidate(withCheckDigit("11010519490230002")));
    }

    /**
     * The weighted digit sum mod 11 indexes the check table; for 11010519491231002 the sum is 167,
     * and 167 mod 11 is 2, giving the X accepted above.
     */
    private static String withCheckDigit(String body) {
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * weights[i];
        }
        return body + "10X98765432".charAt(sum % 11);
    }
}
