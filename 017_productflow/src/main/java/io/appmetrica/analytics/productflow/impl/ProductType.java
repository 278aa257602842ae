package io.appmetrica.analytics.productflow.impl;

import io.appmetrica.analytics.protobuf.nano.CodedInputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.CodedOutputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.InternalNano;
import io.appmetrica.analytics.protobuf.nano.InvalidProtocolBufferNanoException;
import io.appmetrica.analytics.protobuf.nano.MessageNano;
import io.appmetrica.analytics.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Holds a single enum-like int field. Parsing only ever keeps values 0 through 6.
 */
public final class ProductType extends MessageNano {
    public static volatile ProductType[] _emptyArray;
    public static final int TYPE_NONE = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_FIVE = 5;
    public static final int TYPE_SIX = 6;
    public int type;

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
        clear();
    }

    public static ProductType parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ProductType(), data);
    }

    public static ProductType parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ProductType().mergeFrom(input);
    }

    public ProductType clear() {
        // Zero is TYPE_NONE and the wire default, so writeTo and the size count both omit it.
        type = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (type != 0) {
            output.writeInt32(1, type);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (type != 0) {
            // For the accepted values 1 to 6 this is 2 bytes, one tag byte and one value byte.
            size += CodedOutputByteBufferNano.computeInt32Size(1, type);
        }
        return size;
    }

    @Override
    public ProductType mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped. A false result, from an end-group tag, ends this
                    // message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 8 is field 1 with varint wire type 0.
                case 8: {
                    int value = input.readInt32();
                    // A value outside 0..6 is read and then dropped, leaving the previous type in
                    // place instead of failing the parse.
                    switch (value) {
                        case TYPE_NONE:
                        case TYPE_ONE:
                        case TYPE_TWO:
                        case TYPE_THREE:
                        case TYPE_FOUR:
                        case TYPE_FIVE:
                        case TYPE_SIX:
                            type = value;
                            break;
                    }
                    break;
                }
            }
        }
    }
}
