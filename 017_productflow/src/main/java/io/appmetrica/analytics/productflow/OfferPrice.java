package io.appmetrica.analytics.productflow;

import androidx.annotation.NonNull;

import io.appmetrica.analytics.coreutils.internal.WrapUtils;

import java.math.BigDecimal;

/**
 * Price associated with an offer.
 * Price {@link OfferPrice#amount} specifies price amount - for example, 0.99 or 1.69 - and {@link OfferPrice#unit}
 * specifies currency code - for example, "USD" for United States Dollars or "RUB" for Russian Rubles.
 */
public class OfferPrice {

    /**
     * Amount of the price.
     */
    private final BigDecimal amount;

    /**
     * Currency code (which represents unit in which amount is expressed) for the price.
     */
    private final String unit;

    /**
     * Creates offer price with specified amount and unit.
     * @param amount Amount of the price.
     * @param unit Unit of the price.
     */
    public OfferPrice(@NonNull BigDecimal amount, @NonNull String unit) {
        this.amount = amount;
        this.unit = unit;
    }

    /**
     * Creates offer price with specified amount in micros and unit.
     * @param amountMicros Amount of the price in micros.
     * @param unit Unit of the price.
     */
    public OfferPrice(long amountMicros, @NonNull String unit) {
        // Micros are millionths of the unit, so 990000 with "USD" stands for 0.99 USD.
        this(WrapUtils.microsToBigDecimal(amountMicros), unit);
    }

    /**
     * Creates offer price with specified amount and unit.
     * @param amount Amount of the price.
     * @param unit Unit of the price.
     */
    public OfferPrice(double amount, @NonNull String unit) {
        // BigDecimal.valueOf throws for NaN and infinity, hence the finite default of 0.0. It goes
        // through the shortest decimal string of the double, so 0.1 becomes 0.1, not its binary
        // expansion.
        this(BigDecimal.valueOf(WrapUtils.getFiniteDoubleOrDefault(amount, 0.0)), unit);
    }

    @NonNull
    public BigDecimal getAmount() {
        return amount;
    }

    @NonNull
    public String getUnit() {
        return unit;
    }

    @NonNull
    @Override
    public String toString() {
        return "OfferPrice{" +
                "amount=" + amount +
                ", unit='" + unit + '\'' +
                '}';
    }
}
