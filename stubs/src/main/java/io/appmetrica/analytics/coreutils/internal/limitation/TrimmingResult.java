// Stand-in for the SDK core's trimming utilities (coreutils limitation).
package io.appmetrica.analytics.coreutils.internal.limitation;

/**
 * A trimmed value and what its trimming dropped.
 */
public class TrimmingResult<V, M extends BytesTruncatedProvider> implements BytesTruncatedProvider {

    public final V value;
    public final M metaInfo;

    public TrimmingResult(V value, M metaInfo) {
        this.value = value;
        this.metaInfo = metaInfo;
    }

    @Override
    public int getBytesTruncated() {
        return metaInfo.getBytesTruncated();
    }
}
