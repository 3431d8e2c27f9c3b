/*
 * Static number helpers: decimal rounding through BigDecimal, lenient int parsing that falls back
 * to 0, and DecimalFormat-based formatting.
 */
package com.tortavan.waimai.app.ui;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public final class NumberUtil
{
    private static final Long l0 = new Long(0);
    private static final Long l1 = new Long(1);
    private static final Long l_1 = new Long(-1);
    private static final Integer i0 = new Integer(0);
    private static final Integer i1 = new Integer(1);
    private static final Integer i_1 = new Integer(-1);
    private static final Short s0 = new Short((short)0);
    private static final Short s1 = new Short((short)1);
    private static final Short s_1 = new Short((short)-1);
    private static final Byte b0 = new Byte((byte)0);
    private static final Byte b1 = new Byte((byte)1);
    private static final Byte b_1 = new Byte((byte)-1);
    private static final Double d0 = new Double(0.0d);
    private static final Double d1 = new Double(1.0d);
    private static final Double d_1 = new Double(-1.0d);
    private static final Float f0 = new Float((float)0.0);
    private static final Float f1 = new Float((float)1.0);
    private static final Float f_1 = new Float((float)-1.0);

    /**
     * BigDecimal.valueOf takes the double's shortest decimal form, so 2.675 rounds HALF_UP to
     * 2.68. rounding is a BigDecimal rounding-mode int.
     */
    public static double roundTo(double input, int places, int rounding) {
	    BigDecimal bigDecimal = BigDecimal.valueOf(input);
	    // Negative places round to tens and above; for example, 1234.5 with -2 and HALF_UP gives
	    // 1200. NaN or infinite input throws NumberFormatException from valueOf.
	    bigDecimal = bigDecimal.setScale(places, rounding);
	    return bigDecimal.doubleValue();
    }

    public static int parseIntOrZero(final String decimalStr) {
	return parseIntOrDefault(decimalStr, 0);
    }
    
    private static int parseIntOrDefault(final String decimalStr, final int defaultValue) {
	int iDecimal = defaultValue;
	// Null, empty and unparsable text all yield the default. For example, "12a", " 5" or a value
	// past int range give 0, while "-7" gives -7.
	if (decimalStr != null && decimalStr.length() != 0) {
	    try {
	    iDecimal = Integer.parseInt(decimalStr);
	    } catch (NumberFormatException e) {
	    }
	}
	return iDecimal;
    }
        
    public static String formatDecimal(double input) {
	// Up to two decimals, with trailing zeros dropped and HALF_EVEN rounding by default. For
	// example, 3.10 gives 3.1 and 2.0 gives 2.
	return formatWithPattern(input, "0.##");
    }
    
    public static String formatWithPattern(double input, String pattern) {
        // A new DecimalFormat uses the default locale's symbols, so the decimal separator may be a
        // comma.
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.applyPattern(pattern);
        return decimalFormat.format(input);
    }
}
