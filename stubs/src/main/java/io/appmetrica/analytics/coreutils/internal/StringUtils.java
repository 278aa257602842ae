// Stand-in for the SDK core's utilities (coreutils).
package io.appmetrica.analytics.coreutils.internal;

import java.nio.charset.StandardCharsets;

public final class StringUtils {

    private StringUtils() {
    }

    /**
     * A null string gives an empty array.
     */
    public static byte[] getUTF8Bytes(String value) {
        return value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8);
    }
}
