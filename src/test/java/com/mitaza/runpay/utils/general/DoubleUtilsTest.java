package com.mitaza.runpay.utils.general;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Money and distance labels round half up to a fixed number of places.
 */
public class DoubleUtilsTest {

    @Test
    public void roundsHalfUpToFixedPlaces() {
        assertEquals("2.50", DoubleUtils.to2Double(2.5));
        assertEquals("1.01", DoubleUtils.to2Double(1.005));
        assertEquals("0.33", DoubleUtils.to2Double(1 / 3d));
        assertEquals("-1.24", DoubleUtils.to2Double(-1.235));
        assertEquals("3", DoubleUtils.to0Double(2.5));
        assertEquals("0.1", DoubleUtils.to1Double(0.05));
        assertEquals("1.5000", DoubleUtils.to4Double(15000 * 0.0001));
    }
}
