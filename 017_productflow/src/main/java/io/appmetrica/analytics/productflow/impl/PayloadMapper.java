/*
 * Turns a string map into a PayloadProto. The map passes through the size-limiting trimmer, and
 * the kept entries become UTF-8 KeyValueProto pairs. The trimmer's dropped-item count and
 * truncated bytes travel along with the result.
 */
package io.appmetrica.analytics.productflow.impl;

import io.appmetrica.analytics.coreutils.internal.StringUtils;
import io.appmetrica.analytics.coreutils.internal.limitation.BytesTruncatedInfo;
import io.appmetrica.analytics.coreutils.internal.limitation.CollectionTrimInfo;
import io.appmetrica.analytics.coreutils.internal.limitation.TrimmingResult;
import io.appmetrica.analytics.coreutils.internal.limitation.hierarchical.HierarchicalValueSizeOrderBasedWithBytesLimitStringMapTrimmer;

import java.util.Map;

public final class PayloadMapper {

    public final HierarchicalValueSizeOrderBasedWithBytesLimitStringMapTrimmer trimmer;

    public PayloadMapper(HierarchicalValueSizeOrderBasedWithBytesLimitStringMapTrimmer trimmer) {
        this.trimmer = trimmer;
    }

    public final TrimmingResult map(Map<String, String> payload) {
        PayloadProto model = new PayloadProto();
        TrimmingResult trimmed = trimmer.trim(payload);
        // metaInfo is cast to CollectionTrimInfo, so this trimmer must report that type. Its
        // itemsDropped is later written as field 2 of the proto.
        model.itemsDropped = ((CollectionTrimInfo) trimmed.metaInfo).itemsDropped;

        Map<String, String> value = (Map<String, String>) trimmed.value;
        // If the trimmed map is null, entries keep the empty array set by clear(), and nothing is
        // written for field 1.
        if (value != null) {
            // Entries follow the map's iteration order. With three kept pairs, the array has
            // length 3 and index ends at 3.
            model.entries = new KeyValueProto[value.size()];
            int index = 0;
            for (Map.Entry<String, String> entry: value.entrySet()) {
                model.entries[index] = new KeyValueProto();
                model.entries[index].key = StringUtils.getUTF8Bytes(entry.getKey());
                model.entries[index].value = StringUtils.getUTF8Bytes(entry.getValue());
                ++index;
            }
        }
        // Only the map trimmer's own count is reported, wrapped in a new BytesTruncatedInfo.
        int bytesTruncated = BytesTruncatedInfo.total(trimmed).getBytesTruncated();
        return new TrimmingResult(
                model,
                new BytesTruncatedInfo(bytesTruncated)
        );
    }
}
