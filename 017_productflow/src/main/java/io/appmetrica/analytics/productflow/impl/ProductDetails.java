/*
 * Encodes and decodes a message of three optional byte-string fields, type, identifier and screen
 * (fields 1 to 3), in protobuf nano wire format. clear sets each field to the shared empty array.
 * writeTo and computeSerializedSize both skip any field whose contents equal that empty array, so
 * an empty field is never put on the wire and reads back as empty. The two methods must test the
 * same conditions, because an enclosing message writes the computed size as this message's length
 * prefix. mergeFrom overwrites a field each time its tag appears, so the last occurrence wins.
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

public final class ProductDetails extends MessageNano {
    /**
     * Shared zero-length array, built once on the first emptyArray call. It is volatile so the
     * double-checked locking below hands other threads a fully published array.
     */
    public static volatile ProductDetails[] _emptyArray;
    public byte[] type;
    public byte[] identifier;
    public byte[] screen;

    public static ProductDetails[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ProductDetails[0];
                }
            }
        }
        return _emptyArray;
    }

    public ProductDetails() {
        // New instances start from the empty-bytes state rather than from Java's null defaults.
        clear();
    }

    public static ProductDetails parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ProductDetails(), data);
    }

    public static ProductDetails parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ProductDetails().mergeFrom(input);
    }

    public ProductDetails clear() {
        type = WireFormatNano.EMPTY_BYTES;
        identifier = WireFormatNano.EMPTY_BYTES;
        screen = WireFormatNano.EMPTY_BYTES;
        // A value of -1 marks the serialized size as not yet computed, so a cleared instance is
        // measured again.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!Arrays.equals(type, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(1, type);
        }
        if (!Arrays.equals(identifier, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(2, identifier);
        }
        if (!Arrays.equals(screen, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(3, screen);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!Arrays.equals(type, WireFormatNano.EMPTY_BYTES)) {
            // The cost is a tag byte, a length varint, then the data: a 5-byte type costs 1 + 1 +
            // 5 = 7.
            size += CodedOutputByteBufferNano.computeBytesSize(1, type);
        }
        if (!Arrays.equals(identifier, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(2, identifier);
        }
        if (!Arrays.equals(screen, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(3, screen);
        }
        return size;
    }

    @Override
    public ProductDetails mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag is the field number shifted left three bits plus the wire type. Here 10 is
            // field 1 with wire type 2 (length-delimited), 18 is field 2 and 26 is field 3. A tag
            // of 0 means the input is exhausted.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Other tags are skipped. A false result, which an end-group tag gives, stops
                    // reading and returns the fields gathered so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    type = input.readBytes();
                    break;
                }
                case 18: {
                    identifier = input.readBytes();
                    break;
                }
                case 26: {
                    screen = input.readBytes();
                    break;
                }
            }
        }
    }
}
