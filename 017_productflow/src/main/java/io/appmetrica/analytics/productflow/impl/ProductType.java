/*
 * Wraps a single status code, field 1, in a protobuf nano message and checks it against the seven
 * STATUS_ constants when parsing. The code is a plain int, so writeTo emits whatever value was
 * assigned except STATUS_NONE, while mergeFrom accepts only 0 to 6. computeSerializedSize uses the
 * same test as writeTo, so the length prefix an enclosing message writes for a ProductType matches
 * the bytes that follow.
 */
package io.appmetrica.analytics.productflow.impl;

import io.appmetrica.analytics.protobuf.nano.CodedInputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.CodedOutputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.InternalNano;
import io.appmetrica.analytics.protobuf.nano.InvalidProtocolBufferNanoException;
import io.appmetrica.analytics.protobuf.nano.MessageNano;
import io.appmetrica.analytics.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ProductType extends MessageNano {
    /**
     * Zero-length array created once on the first emptyArray call and then returned to every
     * caller. It is volatile for the double-checked locking below.
     */
    public static volatile ProductType[] _emptyArray;
    /**
     * The accepted status values run from 0 to 6, and STATUS_NONE doubles as the unset default.
     */
    public static final int STATUS_NONE = 0;
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_DECLINED = 2;
    public static final int STATUS_PENDING = 3;
    public static final int STATUS_CANCELLED = 4;
    public static final int STATUS_EXPIRED = 5;
    public static final int STATUS_FAIL = 6;
    public int code;

    public static ProductType[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ProductType[0];
                }
            }
        }
        return _emptyArray;
    }

    public ProductType() {
        // The constructor resets through clear, so a new instance has code STATUS_NONE and no
        // cached size.
        clear();
    }

    public static ProductType parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ProductType(), data);
    }

    public static ProductType parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ProductType().mergeFrom(input);
    }

    public ProductType clear() {
        // Zero is STATUS_NONE and the wire default, so writeTo and the size count both omit it.
        code = STATUS_NONE;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (code != STATUS_NONE) {
            output.writeInt32(1, code);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (code != STATUS_NONE) {
            // For example, STATUS_FAIL (6) costs 1 tag byte plus 1 varint byte, so 2 bytes. A code
            // of STATUS_NONE adds nothing.
            size += CodedOutputByteBufferNano.computeInt32Size(1, code);
        }
        return size;
    }

    @Override
    public ProductType mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tag 8 is field 1 with wire type 0 (varint), since 1 × 8 + 0 = 8. A tag of 0 ends the
            // message.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Any other field is skipped rather than rejected. A false result ends parsing
                    // and keeps the code read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    int value = input.readInt32();
                    // A value outside 0..6 is read and then dropped, leaving the previous code in
                    // place instead of failing the parse.
                    switch (value) {
                        case STATUS_NONE:
                        case STATUS_SUCCESS:
                        case STATUS_DECLINED:
                        case STATUS_PENDING:
                        case STATUS_CANCELLED:
                        case STATUS_EXPIRED:
                        case STATUS_FAIL:
                            code = value;
                            break;
                    }
                    break;
                }
            }
        }
    }
}
