/*
 * Checks CommonUtils' money and percent formatting, its price range splitting, its commission
 * rounding and the digest used for passwords, one input at a time.
 */
package com.peltemex.xishiguanjia.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    @Test
    public void moneyShowsWithItsUnitAndPriceFiltersSplitIntoYuan() {
        // The amount is grouped in thousands and kept to two decimals: 1234567.891 shows as
        // 1,234,567.89. A trailing zero is dropped, so 12.50 shows as 12.5.
        assertEquals("元1,234,567.89", CommonUtils.formatMoney("1234567.891"));
        assertEquals("元12.5", CommonUtils.formatMoney("12.50"));
        // Text that is not a number, and the empty string, both show as a zero amount.
        assertEquals("元0", CommonUtils.formatMoney("面议"));
        assertEquals("元0", CommonUtils.formatMoney(""));

        assertArrayEquals(new String[] {"1000", "3000"}, CommonUtils.splitPriceRange("1000-3000元"));
        // 万 stands for ten thousand, so "1万以上" gives the single lower bound 10000, and "10万以上"
        // gives 100000.
        assertArrayEquals(new String[] {"10000"}, CommonUtils.splitPriceRange("1万以上"));
        assertArrayEquals(new String[] {"100000"}, CommonUtils.splitPriceRange("10万以上"));
        assertNull(CommonUtils.splitPriceRange(""));
    }

    @Test
    public void commissionIsMoneyTimesRateInWholeYuan() {
        assertEquals("2.5%", CommonUtils.formatPercent("2.5%"));
        // A rate may come as a percent or as a fraction: 0.025 becomes 2.5%. null becomes 0%.
        assertEquals("2.5%", CommonUtils.formatPercent("0.025"));
        assertEquals("0%", CommonUtils.formatPercent(null));

        // 999 × 2.5% = 24.975, which rounds to 25 whole yuan. A fractional rate of 0.1 on 1000
        // gives 100, and an empty rate gives zero.
        assertEquals(new BigDecimal("25"), CommonUtils.calculateCommission(new BigDecimal("999"), "2.5%"));
        assertEquals(new BigDecimal("100"), CommonUtils.calculateCommission(new BigDecimal("1000"), "0.1"));
        assertEquals(BigDecimal.ZERO, CommonUtils.calculateCommission(new BigDecimal("1000"), ""));
    }

    @Test
    public void thePasswordIsSentAsLowerCaseHexMd5() {
        // The digest is 32 lowercase hex characters.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", CommonUtils.md5("123456"));
    }
}
