/*
 * Tests whether a double is a whole number using only its exponent and significand bits.
 */
package com.google.android.gms.internal.ads;

public abstract class l11 {
    public static final int a;

    static {
        a = 0;
        Math.log(2.0d);
    }

    // Returns whether d is finite and has no fractional part.
    public static boolean a(double d) {
        int exponent = Math.getExponent(d);
        boolean result = false;
        // NaN and infinities have exponent 1024, so they return false.
        if (exponent <= 1023) {
            if (d != 0.0d) {
                if (Math.getExponent(d) > 1023) throw new IllegalArgumentException("not a normal value");
                int significandExponent = Math.getExponent(d);
                long bits = Double.doubleToRawLongBits(d) & 4503599627370495L;
                // Fraction bits used = 52 minus trailing zeros; 3.0 uses 1 with exponent 1, so
                // true; 2.5 uses 2 with exponent 1, so false.
                if (52 - Long.numberOfTrailingZeros(significandExponent == -1023 ? bits + bits : bits | 4503599627370496L)
                        <= Math.getExponent(d)) {
                    return true;
                }
            } else {
                result = true;
            }
        }
        return result;
    }
}
