/*
 * Protobuf-nano message that holds one key and one value as raw bytes; PayloadProto uses it as an
 * entry in its repeated field. clear() sets both to empty arrays, and writeTo and
 * computeSerializedSize skip any field that is still empty. mergeFrom reads fields 1 and 2 back,
 * so after parsing, an empty key or value cannot be told apart from an absent one.
 */
package io.appmetrica.analytics.productflow.impl;

import io.appmetrica.analytics.protobuf.nano.CodedInputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.CodedOutputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.InternalNano;
import io.appmetrica.analytics.protobuf.nano.InvalidProtocolBufferNanoException;
import io.appmetrica.analytics.protobuf.nano.MessageNano;
import io.appmetrica.analytics.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public final class KeyValueProto extends MessageNano {
    /**
     * Shared zero-length array returned by emptyArray(). It is volatile so that the double-checked
     * lazy init below hands other threads a fully built array.
     */
    public static volatile KeyValueProto[] _emptyArray;

    public static KeyValueProto[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new KeyValueProto[0];
                }
            }
        }
        return _emptyArray;
    }

    public byte[] key;
    public byte[] value;

    public KeyValueProto() {
        clear();
    }

    public final KeyValueProto clear() {
        key = WireFormatNano.EMPTY_BYTES;
        value = WireFormatNano.EMPTY_BYTES;
        // -1 marks the cached size as not yet computed, so the next size query computes it again.
        cachedSize = -1;
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Arrays.equals compares contents, so any zero-length key counts as empty and is left out.
        // This follows the proto3 rule of not writing default values.
        if (!Arrays.equals(this.key, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(1, this.key);
        }
        if (!Arrays.equals(this.value, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(2, this.value);
        }
        super.writeTo(output);
    }

    @Override
    public final int computeSerializedSize() {
        // The size must count the same fields that writeTo writes, under the same empty checks.
        // Otherwise the length prefix written for this message inside an enclosing PayloadProto
        // would not match its bytes.
        int size = super.computeSerializedSize();
        if (!Arrays.equals(this.key, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(1, this.key);
        }
        if (!Arrays.equals(this.value, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(2, this.value);
        }
        return size;
    }

    @Override
    public final KeyValueProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), and tag 18 is field 2 with wire
            // type 2; tag 0 means the input has ended.
            if (tag == 10) {
                this.key = input.readBytes();
            } else if (tag == 18) {
                this.value = input.readBytes();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static KeyValueProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new KeyValueProto(), data);
    }

    public static KeyValueProto parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new KeyValueProto().mergeFrom(input);
    }
}
