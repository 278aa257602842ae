package io.appmetrica.analytics.productflow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Referrer, which proposed offer to the user.
 * It is described by its type, identifier and screen.
 */
public class OfferReferrer {

    /**
     * Referrer type
     */
    private final String type;

    /**
     * Referrer identifier
     */
    private final String identifier;

    /**
     * Referrer screen
     */
    private final String screen;

    /**
     * Private, so referrers are made only by Builder.build(); the fields are final and never
     * change afterwards.
     */
    private OfferReferrer(String type, String identifier, String screen) {
        this.type = type;
        this.identifier = identifier;
        this.screen = screen;
    }

    /**
     * Returns the new builder for {@link OfferReferrer}.
     * @return Builder for further configuration.
     */
    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    @Nullable
    public String getType() {
        return type;
    }

    @Nullable
    public String getIdentifier() {
        return identifier;
    }

    @Nullable
    public String getScreen() {
        return screen;
    }

    @NonNull
    @Override
    public String toString() {
        // Unset fields print as 'null' inside the quotes.
        return "OfferReferrer{" +
                "type='" + type + '\'' +
                ", identifier='" + identifier + '\'' +
                ", screen='" + screen + '\'' +
                '}';
    }

    /**
     * Every field is optional and stays null unless set. Each build() copies the current values
     * into a new referrer, so later setter calls leave referrers already built unchanged.
     */
    public static class Builder {

        private String type;
        private String identifier;
        private String screen;

        /**
         * Package-private; code outside this package gets a builder from newBuilder().
         */
        Builder() {
        }

        /**
         * Type of the referrer.
         * @param type Type of referrer.
         * @return Builder for further configuration.
         */
        @NonNull
        public Builder withType(@Nullable String type) {
            this.type = type;
            return this;
        }

        /**
         * Identifier of the referrer.
         * @param identifier Referrer identifier.
         * @return Builder for further configuration.
         */
        @NonNull
        public Builder withIdentifier(@Nullable String identifier) {
            this.identifier = identifier;
            return this;
        }

        /**
         * Screen of the referrer.
         * @param screen Screen of referrer.
         * @return Builder for further configuration.
         */
        @NonNull
        public Builder withScreen(@Nullable String screen) {
            this.screen = screen;
            return this;
        }

        /**
         * Construct referrer from the builder.
         * @return Referrer built from the configured values.
         */
        @NonNull
        public OfferReferrer build() {
            return new OfferReferrer(type, identifier, screen);
        }
    }
}
