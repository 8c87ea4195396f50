package com.norrivan.smart.utils;

import static org.junit.Assert.assertEquals;

import com.norrivan.smart.R;

import org.junit.Test;

/**
 * The labels of the gateway functions that the scene editor shows.
 */
public class StringUtilsTest {

    @Test
    public void aKnownFunctionHasItsLabelAndAnUnknownOneNone() {
        assertEquals(R.string.zb_fn_NO_MOTION_WITHIN_TWO_MIN, StringUtils.functionNameTransfer("NO_MOTION_WITHIN_TWO_MIN"));
        assertEquals(-1, StringUtils.functionNameTransfer("OPEN_GARAGE"));
    }
}
