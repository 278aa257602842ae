// Stand-in for the SDK core's trimming utilities (coreutils limitation).
package io.appmetrica.analytics.coreutils.internal.limitation;

public class CollectionTrimInfo implements BytesTruncatedProvider {

    public final int itemsDropped;
    private final int bytesTruncated;

    public CollectionTrimInfo(int itemsDropped, int bytesTruncated) {
        this.itemsDropped = itemsDropped;
        this.bytesTruncated = bytesTruncated;
    }

    @Override
    public int getBytesTruncated() {
        return bytesTruncated;
    }
}
