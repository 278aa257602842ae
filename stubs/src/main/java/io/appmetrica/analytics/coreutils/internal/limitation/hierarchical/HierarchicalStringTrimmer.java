// Stand-in for the SDK core's trimming utilities (coreutils limitation).
package io.appmetrica.analytics.coreutils.internal.limitation.hierarchical;

import io.appmetrica.analytics.coreutils.internal.StringUtils;
import io.appmetrica.analytics.coreutils.internal.limitation.BytesTruncatedInfo;
import io.appmetrica.analytics.coreutils.internal.limitation.TrimmingResult;

/**
 * Cuts a string to at most limit characters and reports the UTF-8 bytes it dropped.
 */
public class HierarchicalStringTrimmer {

    private final int limit;

    public HierarchicalStringTrimmer(int limit) {
        this.limit = limit;
    }

    public TrimmingResult<String, BytesTruncatedInfo> trim(String value) {
        if (value == null || value.length() <= limit) {
            return new TrimmingResult<>(value, new BytesTruncatedInfo(0));
        }
        String trimmed = value.substring(0, limit);
        int dropped = StringUtils.getUTF8Bytes(value).length - StringUtils.getUTF8Bytes(trimmed).length;
        return new TrimmingResult<>(trimmed, new BytesTruncatedInfo(dropped));
    }
}
