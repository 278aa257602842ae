/*
 * Protobuf-nano message for a price with three fields: unit as bytes (1), mantissa as int64 (2)
 * and exponent as int32 (3). clear() sets all three to their defaults. writeTo and
 * computeSerializedSize leave out each field that still holds its default, and mergeFrom fills
 * fields from their wire tags and skips unknown ones.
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

public final class PriceProto extends MessageNano {
    /**
     * Shared zero-length array built by the double-checked lazy init in emptyArray(). It is
     * volatile so other threads see it fully set.
     */
    public static volatile PriceProto[] _emptyArray;

    public static PriceProto[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PriceProto[0];
                }
            }
        }
        return _emptyArray;
    }

    public byte[] unit;
    public long mantissa;
    public int exponent;

    public PriceProto() {
        clear();
    }

    public final PriceProto clear() {
        unit = WireFormatNano.EMPTY_BYTES;
        mantissa = 0L;
        exponent = 0;
        // -1 marks the size as not computed yet.
        cachedSize = -1;
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!Arrays.equals(this.unit, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(1, this.unit);
        }
        // A zero mantissa is not written, so a zero amount encodes with no field 2 and parses back
        // as 0L.
        if (this.mantissa != 0L) {
            // writeInt64 stores the value as a varint, so a negative mantissa takes ten bytes on
            // the wire.
            output.writeInt64(2, this.mantissa);
        }
        if (this.exponent != 0) {
            output.writeInt32(3, this.exponent);
        }
        super.writeTo(output);
    }

    @Override
    public final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Must apply the same default checks as writeTo, so the size matches the written bytes.
        if (!Arrays.equals(this.unit, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(1, this.unit);
        }
        if (this.mantissa != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, this.mantissa);
        }
        if (this.exponent != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.exponent);
        }
        return size;
    }

    @Override
    public final PriceProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tags are field << 3 | wire type: 10 is field 1 length-delimited, 16 is field 2
            // varint, and 24 is field 3 varint (3 << 3 | 0).
            if (tag == 10) {
                this.unit = input.readBytes();
            } else if (tag == 16) {
                this.mantissa = input.readInt64();
            } else if (tag == 24) {
                this.exponent = input.readInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static PriceProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PriceProto(), data);
    }

    public static PriceProto parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PriceProto().mergeFrom(input);
    }
}
