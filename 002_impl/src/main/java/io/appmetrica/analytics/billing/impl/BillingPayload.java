/*
 * Wraps two optional byte fields, numbered 1 and 2, as a protobuf nano message that BillingMessage
 * nests as field 6. Empty arrays are the defaults: clear sets them, writeTo and
 * computeSerializedSize skip them, and mergeFrom overwrites each field with the last occurrence
 * found in the input.
 */
package io.appmetrica.analytics.billing.impl;

import io.appmetrica.analytics.protobuf.nano.CodedInputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.CodedOutputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.InternalNano;
import io.appmetrica.analytics.protobuf.nano.InvalidProtocolBufferNanoException;
import io.appmetrica.analytics.protobuf.nano.MessageNano;
import io.appmetrica.analytics.protobuf.nano.WireFormatNano;

public final class BillingPayload extends MessageNano {

    /**
     * Zero-length array built once under the nano library's shared lock; it is volatile so other
     * threads see it fully built.
     */
    public static volatile BillingPayload[] _emptyArray;
    public static BillingPayload[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new BillingPayload[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Field 1, tag 10 (1<<3|2, length-delimited); its content is compared by value with the empty
     * array, so any zero-length array counts as absent.
     */
    public byte[] data;
    public byte[] extra;

    public BillingPayload() {
        clear();
    }

    /**
     * Restores the empty defaults and clears the cached size so the next measurement computes it
     * again.
     */
    public BillingPayload clear() {
        data = WireFormatNano.EMPTY_BYTES;
        extra = WireFormatNano.EMPTY_BYTES;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        // Empty arrays are omitted, so an instance with both fields empty serializes to zero
        // bytes.
        if (!java.util.Arrays.equals(data, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(1, data);
        }
        if (!java.util.Arrays.equals(extra, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(2, extra);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Uses the same content tests as writeTo; for example, a 3-byte data adds 1 tag byte + 1
        // length byte + 3 = 5.
        if (!java.util.Arrays.equals(data, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(1, data);
        }
        if (!java.util.Arrays.equals(extra, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(2, extra);
        }
        return size;
    }

    @Override
    public BillingPayload mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unrecognised tags are skipped; a false result means a closing tag such as an
                    // end group, and it stops the parse.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    data = input.readBytes();
                    break;
                }
                case 18: {
                    extra = input.readBytes();
                    break;
                }
            }
        }
    }

    /**
     * Builds a fresh instance from a whole byte array; bad data throws
     * InvalidProtocolBufferNanoException.
     */
    public static BillingPayload parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BillingPayload(), data);
    }

    public static BillingPayload parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new BillingPayload().mergeFrom(input);
    }
}
