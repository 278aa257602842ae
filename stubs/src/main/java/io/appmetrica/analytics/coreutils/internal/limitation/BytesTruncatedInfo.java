// Stand-in for the SDK core's trimming utilities (coreutils limitation).
package io.appmetrica.analytics.coreutils.internal.limitation;

public class BytesTruncatedInfo implements BytesTruncatedProvider {

    private final int bytesTruncated;

    public BytesTruncatedInfo(int bytesTruncated) {
        this.bytesTruncated = bytesTruncated;
    }

    /**
     * Sums the bytes that the parts dropped; a null part counts as none.
     */
    public static BytesTruncatedInfo total(BytesTruncatedProvider... providers) {
        int sum = 0;
        for (BytesTruncatedProvider provider : providers) {
            if (provider != null) {
                sum += provider.getBytesTruncated();
            }
        }
        return new BytesTruncatedInfo(sum);
    }

    @Override
    public int getBytesTruncated() {
        return bytesTruncated;
    }
}
