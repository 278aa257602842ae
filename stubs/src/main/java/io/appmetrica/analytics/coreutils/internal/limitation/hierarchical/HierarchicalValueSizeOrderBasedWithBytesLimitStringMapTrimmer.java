// Stand-in for the SDK core's trimming utilities (coreutils limitation).
package io.appmetrica.analytics.coreutils.internal.limitation.hierarchical;

import io.appmetrica.analytics.coreutils.internal.StringUtils;
import io.appmetrica.analytics.coreutils.internal.limitation.BytesTruncatedInfo;
import io.appmetrica.analytics.coreutils.internal.limitation.CollectionTrimInfo;
import io.appmetrica.analytics.coreutils.internal.limitation.TrimmingResult;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Cuts each key and value to its own limit, then keeps entries, smallest values first, while the
 * UTF-8 bytes of their keys and values fit in the total; the rest are dropped. Kept entries stay
 * in the map's own order.
 */
public class HierarchicalValueSizeOrderBasedWithBytesLimitStringMapTrimmer {

    private final int totalBytesLimit;
    private final HierarchicalStringTrimmer keyTrimmer;
    private final HierarchicalStringTrimmer valueTrimmer;

    public HierarchicalValueSizeOrderBasedWithBytesLimitStringMapTrimmer(int totalBytesLimit, int keyLimit,
                                                                         int valueLimit) {
        this.totalBytesLimit = totalBytesLimit;
        this.keyTrimmer = new HierarchicalStringTrimmer(keyLimit);
        this.valueTrimmer = new HierarchicalStringTrimmer(valueLimit);
    }

    public TrimmingResult<Map<String, String>, CollectionTrimInfo> trim(Map<String, String> map) {
        if (map == null) {
            return new TrimmingResult<>(null, new CollectionTrimInfo(0, 0));
        }
        int bytesDropped = 0;
        List<Map.Entry<String, String>> entries = new ArrayList<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            TrimmingResult<String, BytesTruncatedInfo> key = keyTrimmer.trim(entry.getKey());
            TrimmingResult<String, BytesTruncatedInfo> value = valueTrimmer.trim(entry.getValue());
            bytesDropped += key.getBytesTruncated() + value.getBytesTruncated();
            entries.add(Map.entry(key.value == null ? "" : key.value, value.value == null ? "" : value.value));
        }
        List<Map.Entry<String, String>> bySize = new ArrayList<>(entries);
        bySize.sort(Comparator.comparingInt(entry -> StringUtils.getUTF8Bytes(entry.getValue()).length));
        Set<Map.Entry<String, String>> kept = new HashSet<>();
        int itemsDropped = 0;
        int total = 0;
        for (Map.Entry<String, String> entry : bySize) {
            int size = StringUtils.getUTF8Bytes(entry.getKey()).length + StringUtils.getUTF8Bytes(entry.getValue()).length;
            if (total + size <= totalBytesLimit) {
                total += size;
                kept.add(entry);
            } else {
                itemsDropped++;
                bytesDropped += size;
            }
        }
        Map<String, String> result = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : entries) {
            if (kept.contains(entry)) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return new TrimmingResult<>(result, new CollectionTrimInfo(itemsDropped, bytesDropped));
    }
}
