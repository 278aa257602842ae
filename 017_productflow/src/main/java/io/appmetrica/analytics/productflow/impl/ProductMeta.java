/*
 * Serializes and parses this two-field message in protobuf nano format. Each field equal to the
 * shared empty array is left off on write and counted as zero bytes, so a message with both fields
 * empty encodes to nothing at all. mergeFrom reads tags until the input ends. It replaces a field
 * each time that field's tag appears and skips tags it does not know, so input carrying extra
 * fields still parses.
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

/**
 * Holds two byte-string fields, identifier and screen, numbered 1 and 2.
 */
public final class ProductMeta extends MessageNano {
    /**
     * Lazily created zero-length array shared by every caller of emptyArray. It is volatile so the
     * double-checked locking publishes it safely.
     */
    public static volatile ProductMeta[] _emptyArray;
    public byte[] identifier;
    public byte[] screen;

    public static ProductMeta[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ProductMeta[0];
                }
            }
        }
        return _emptyArray;
    }

    public ProductMeta() {
        clear();
    }

    public static ProductMeta parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ProductMeta(), data);
    }

    public static ProductMeta parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ProductMeta().mergeFrom(input);
    }

    public ProductMeta clear() {
        identifier = WireFormatNano.EMPTY_BYTES;
        screen = WireFormatNano.EMPTY_BYTES;
        // Resets the cached size to "not computed" so a later size query measures the cleared
        // fields.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!Arrays.equals(identifier, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(1, identifier);
        }
        if (!Arrays.equals(screen, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(2, screen);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!Arrays.equals(identifier, WireFormatNano.EMPTY_BYTES)) {
            // For example, a 3-byte identifier costs 1 tag byte + 1 length byte + 3 = 5.
            size += CodedOutputByteBufferNano.computeBytesSize(1, identifier);
        }
        if (!Arrays.equals(screen, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(2, screen);
        }
        return size;
    }

    @Override
    public ProductMeta mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tag 10 is field 1 and tag 18 is field 2, both length-delimited. Tag 0 signals the
            // end of input.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unrecognised fields are skipped. An end-group tag makes this return false,
                    // and parsing stops with the fields read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    identifier = input.readBytes();
                    break;
                }
                case 18: {
                    screen = input.readBytes();
                    break;
                }
            }
        }
    }
}
