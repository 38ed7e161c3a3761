package com.mitaza.runpay.utils.general;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The ID-number check on the real-name screen: checksum, date of birth, length.
 */
public class IdCardRegexUtilTest {

    @Test
    public void acceptsValidNumbersAndRejectsWrongCheckCode() {
        assertTrue(IdCardRegexUtil.isIDCard("11010519491231002X"));
        assertTrue(IdCardRegexUtil.isIDCard("11010519491231002x"));
        assertTrue(IdCardRegexUtil.isIDCard("440524188001010014"));
        assertFalse(IdCardRegexUtil.isIDCard("110105194912310021"));
        assertFalse(IdCardRegexUtil.isIDCard("440524188001010015"));
    }

    @Test
    public void rejectsBadDateAndLength() {
        // 1949-02-30 does not exist; the check code is right for these digits
        assertFalse(IdCardRegexUtil.isIDCard("110105194902300020"));
        assertFalse(IdCardRegexUtil.isIDCard("11010519491231002"));
        assertFalse(IdCardRegexUtil.isIDCard("11010519491231002X1"));
        assertTrue(IdCardRegexUtil.isIDCard("110105491231002"));
        assertFalse(IdCardRegexUtil.isIDCard("110105491331002"));
    }
}
