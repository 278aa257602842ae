/*
 * Protobuf-nano message with a boolean flag (field 1) and a nested Payload message (field 2).
 * writeTo and computeSerializedSize both skip default values, so the two must stay in step. A
 * false flag or a null payload therefore adds no bytes. mergeFrom reads tags until the input ends,
 * filling the same two fields.
 */
package io.appmetrica.analytics.idsync.impl;

import io.appmetrica.analytics.protobuf.nano.CodedInputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.CodedOutputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.InternalNano;
import io.appmetrica.analytics.protobuf.nano.InvalidProtocolBufferNanoException;
import io.appmetrica.analytics.protobuf.nano.MessageNano;
import io.appmetrica.analytics.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class IdSyncMessage extends MessageNano {
    /**
     * Shared zero-length array, created on first use by emptyArray under double-checked locking;
     * volatile makes the published array visible to other threads.
     */
    public static volatile IdSyncMessage[] _emptyArray;
    public boolean enabled;
    public Payload payload;
    public static final int STATE_UNSET = 0;
    public static final int STATE_SET = 1;

    public static IdSyncMessage[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new IdSyncMessage[0];
                }
            }
        }
        return _emptyArray;
    }

    public IdSyncMessage() {
        super();
        clear();
    }

    public static IdSyncMessage parseFrom(final byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new IdSyncMessage(), data);
    }

    public static IdSyncMessage parseFrom(final CodedInputByteBufferNano input)
            throws IOException {
        return new IdSyncMessage().mergeFrom(input);
    }

    public IdSyncMessage clear() {
        enabled = false;
        payload = null;
        // -1 marks the serialized size as not yet computed, so the base class recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(final CodedOutputByteBufferNano output)
            throws IOException {
        // enabled
        if (enabled) {
            output.writeBool(1, enabled);
        }

        // payload
        if (payload != null) {
            output.writeMessage(2, payload);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // enabled
        if (enabled) {
            size += CodedOutputByteBufferNano.computeBoolSize(1, enabled);
        }
        // payload
        if (payload != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, payload);
        }
        return size;
    }

    @Override
    public IdSyncMessage mergeFrom(final CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    // Typical case: valid data is finished.
                    return this;
                // Tag 8 is field 1 with varint wire type (1 << 3 | 0).
                case 8:
                    enabled = input.readBool();
                    break;
                // Tag 18 is field 2 with length-delimited wire type (2 << 3 | 2). If the tag
                // repeats, the later payload is merged into the existing object rather than
                // replacing it.
                case 18: {
                    if (payload == null) {
                        payload = new Payload();
                    }
                    input.readMessage(payload);
                    break;
                }
                // Unknown fields are skipped so newer data still parses. Parsing stops when
                // parseUnknownField returns false.
                default: {
                    if (!WireFormatNano
                            .parseUnknownField(input, tag)) {
                        // Done reading.
                        return this;
                    }
                    break;
                }
            }
        }
    }
}
