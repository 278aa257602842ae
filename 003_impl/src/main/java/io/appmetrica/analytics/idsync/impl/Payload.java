package io.appmetrica.analytics.idsync.impl;

import io.appmetrica.analytics.protobuf.nano.CodedInputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.MessageNano;
import io.appmetrica.analytics.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Protobuf nano message nested in IdSyncMessage as field 2. It has no fields of its own, so every
 * field in input is skipped.
 */
public final class Payload extends MessageNano {

    public Payload() {
        clear();
    }

    public Payload clear() {
        cachedSize = -1;
        return this;
    }

    @Override
    public Payload mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
