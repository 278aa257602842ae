// Stand-in for the SDK core's trimming utilities (coreutils limitation).
package io.appmetrica.analytics.coreutils.internal.limitation;

public interface BytesTruncatedProvider {

    int getBytesTruncated();
}
