/*
 * Checks three helpers of the tip.help CommonUtils: mobile number validation, price formatting and
 * deleting exception records.
 */
package com.peltemex.xishiguanjia.tip.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    @Test
    public void aMobileNumberHasElevenDigitsStartingWithOne() {
        // Eleven digits starting with 1 pass. Ten digits, a leading 2 or an empty string fail.
        assertTrue(CommonUtils.isMobileNumber("13800138000"));
        assertFalse(CommonUtils.isMobileNumber("1380013800"));
        assertFalse(CommonUtils.isMobileNumber("23800138000"));
        assertFalse(CommonUtils.isMobileNumber(""));
    }

    @Test
    public void pricesShowTwoDecimalsWithGrouping() {
        // The output has grouping commas and two decimals: 1234567.5 gives 1,234,567.50 and 0.05
        // stays 0.05. Null gives "0", without decimals.
        assertEquals("1,234,567.50", CommonUtils.formatTwoDecimals(new BigDecimal("1234567.5")));
        assertEquals("0.05", CommonUtils.formatTwoDecimals(new BigDecimal("0.05")));
        assertEquals("0", CommonUtils.formatTwoDecimals(null));
    }

    @Test
    public void deletingNoExceptionRecordsDeletesNothing() {
        // An empty list of records gives a count of 0.
        assertEquals(0, CommonUtils.deleteExceptions(RuntimeEnvironment.getApplication(), new ArrayList<String>()));
    }
}
