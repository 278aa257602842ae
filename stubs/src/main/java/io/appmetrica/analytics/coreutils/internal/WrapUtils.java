// Stand-in for the SDK core's utilities (coreutils).
package io.appmetrica.analytics.coreutils.internal;

import java.math.BigDecimal;

public final class WrapUtils {

    private WrapUtils() {
    }

    /**
     * Micros are millionths: 990000 is 0.99.
     */
    public static BigDecimal microsToBigDecimal(long micros) {
        return BigDecimal.valueOf(micros, 6);
    }

    public static double getFiniteDoubleOrDefault(double value, double defaultValue) {
        return Double.isNaN(value) || Double.isInfinite(value) ? defaultValue : value;
    }
}
