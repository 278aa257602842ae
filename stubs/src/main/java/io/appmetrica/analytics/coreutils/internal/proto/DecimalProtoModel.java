// Stand-in for the SDK core's utilities (coreutils proto): a decimal as mantissa and exponent.
package io.appmetrica.analytics.coreutils.internal.proto;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * mantissa × 10^exponent is the amount: 0.99 is 99 and -2.
 */
public final class DecimalProtoModel {

    public static final Companion Companion = new Companion();

    private final long mantissa;
    private final int exponent;

    public DecimalProtoModel(long mantissa, int exponent) {
        this.mantissa = mantissa;
        this.exponent = exponent;
    }

    public long getMantissa() {
        return mantissa;
    }

    public int getExponent() {
        return exponent;
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Trailing zeros are dropped; digits that a long can't hold are rounded off.
         */
        public DecimalProtoModel fromDecimal(BigDecimal value) {
            BigDecimal decimal = value.stripTrailingZeros();
            while (decimal.unscaledValue().bitLength() > 63) {
                decimal = decimal.setScale(decimal.scale() - 1, RoundingMode.HALF_UP);
            }
            return new DecimalProtoModel(decimal.unscaledValue().longValue(), -decimal.scale());
        }
    }
}
