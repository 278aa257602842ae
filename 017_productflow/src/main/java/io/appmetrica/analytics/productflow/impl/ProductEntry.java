package io.appmetrica.analytics.productflow.impl;

import io.appmetrica.analytics.protobuf.nano.CodedInputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.CodedOutputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.InternalNano;
import io.appmetrica.analytics.protobuf.nano.InvalidProtocolBufferNanoException;
import io.appmetrica.analytics.protobuf.nano.MessageNano;
import io.appmetrica.analytics.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * Holds two byte-string fields plus an optional nested referrer message, where null means absent.
 */
public final class ProductEntry extends MessageNano {
    public static volatile ProductEntry[] _emptyArray;
    public byte[] offerType;
    public byte[] benefitType;
    public ProductDetails referrer;

    public static ProductEntry[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ProductEntry[0];
                }
            }
        }
        return _emptyArray;
    }

    public ProductEntry() {
        clear();
    }

    public static ProductEntry parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ProductEntry(), data);
    }

    public static ProductEntry parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ProductEntry().mergeFrom(input);
    }

    public ProductEntry clear() {
        offerType = WireFormatNano.EMPTY_BYTES;
        benefitType = WireFormatNano.EMPTY_BYTES;
        referrer = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!Arrays.equals(offerType, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(1, offerType);
        }
        if (!Arrays.equals(benefitType, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(2, benefitType);
        }
        // A non-null referrer is written even when all its fields are empty, as a zero-length
        // message, so its presence survives a round trip.
        if (referrer != null) {
            output.writeMessage(3, referrer);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!Arrays.equals(offerType, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(1, offerType);
        }
        if (!Arrays.equals(benefitType, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(2, benefitType);
        }
        if (referrer != null) {
            // A nested message costs a tag, a length varint and the inner size. A referrer holding
            // only a 5-byte type is 7 inner bytes, so 1 + 1 + 7 = 9.
            size += CodedOutputByteBufferNano.computeMessageSize(3, referrer);
        }
        return size;
    }

    @Override
    public ProductEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Skips unknown fields. An end-group tag stops parsing here.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    offerType = input.readBytes();
                    break;
                }
                case 18: {
                    benefitType = input.readBytes();
                    break;
                }
                case 26: {
                    // A second field-3 record merges into the existing referrer instead of
                    // replacing it: later fields override and missing ones are kept.
                    if (referrer == null) {
                        referrer = new ProductDetails();
                    }
                    input.readMessage(referrer);
                    break;
                }
            }
        }
    }
}
