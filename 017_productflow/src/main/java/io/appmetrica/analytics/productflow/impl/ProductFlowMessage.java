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
 * This is the top-level message: two byte strings, an enum-like kind and five optional nested
 * messages, numbered 1 to 8.
 */
public final class ProductFlowMessage extends MessageNano {
    public static volatile ProductFlowMessage[] _emptyArray;
    public static final int KIND_NONE = 0;
    public static final int KIND_ONE = 1;
    public static final int KIND_TWO = 2;
    public static final int KIND_THREE = 3;
    public static final int KIND_FOUR = 4;
    public byte[] id;
    public byte[] token;
    public int kind;
    public ProductEntry entry;
    public ProductMeta meta;
    public ProductType type;
    public PriceProto extra;
    public PayloadProto detail;

    public static ProductFlowMessage[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ProductFlowMessage[0];
                }
            }
        }
        return _emptyArray;
    }

    public ProductFlowMessage() {
        clear();
    }

    public static ProductFlowMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ProductFlowMessage(), data);
    }

    public static ProductFlowMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ProductFlowMessage().mergeFrom(input);
    }

    /**
     * Nested references are set to null, not cleared in place, so objects previously reachable
     * from here keep their contents.
     */
    public ProductFlowMessage clear() {
        id = WireFormatNano.EMPTY_BYTES;
        token = WireFormatNano.EMPTY_BYTES;
        kind = 0;
        entry = null;
        meta = null;
        type = null;
        extra = null;
        detail = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!Arrays.equals(id, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(1, id);
        }
        if (!Arrays.equals(token, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(2, token);
        }
        // Zero is KIND_NONE and the wire default, so it is never written.
        if (kind != 0) {
            output.writeInt32(3, kind);
        }
        // Each nested message is written whenever it is non-null, even if empty, so presence is
        // preserved.
        if (entry != null) {
            output.writeMessage(4, entry);
        }
        if (meta != null) {
            output.writeMessage(5, meta);
        }
        if (type != null) {
            output.writeMessage(6, type);
        }
        if (extra != null) {
            output.writeMessage(7, extra);
        }
        if (detail != null) {
            output.writeMessage(8, detail);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        // Must mirror writeTo field by field, because this total becomes the length prefix when
        // the message is nested or framed.
        int size = super.computeSerializedSize();
        if (!Arrays.equals(id, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(1, id);
        }
        if (!Arrays.equals(token, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(2, token);
        }
        if (kind != 0) {
            // For the accepted kinds 1 to 4 this adds 2 bytes.
            size += CodedOutputByteBufferNano.computeInt32Size(3, kind);
        }
        if (entry != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, entry);
        }
        if (meta != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, meta);
        }
        if (type != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, type);
        }
        if (extra != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, extra);
        }
        if (detail != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(8, detail);
        }
        return size;
    }

    @Override
    public ProductFlowMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tags 10 and 18 are byte fields 1 and 2. Tag 24 is field 3 as a varint. Tags 34
            // through 66, in steps of 8, are fields 4 to 8, length-delimited.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Skips unknown fields so newer senders still parse. An end-group tag stops
                    // here.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    id = input.readBytes();
                    break;
                }
                case 18: {
                    token = input.readBytes();
                    break;
                }
                case 24: {
                    int value = input.readInt32();
                    // A kind outside 0..4 is discarded, and the previously held kind is kept.
                    switch (value) {
                        case KIND_NONE:
                        case KIND_ONE:
                        case KIND_TWO:
                        case KIND_THREE:
                        case KIND_FOUR:
                            kind = value;
                            break;
                    }
                    break;
                }
                case 34: {
                    // Reuses any existing entry, so repeated field-4 records merge rather than
                    // replace. The same applies to fields 5 to 8 below.
                    if (entry == null) {
                        entry = new ProductEntry();
                    }
                    input.readMessage(entry);
                    break;
                }
                case 42: {
                    if (meta == null) {
                        meta = new ProductMeta();
                    }
                    input.readMessage(meta);
                    break;
                }
                case 50: {
                    if (type == null) {
                        type = new ProductType();
                    }
                    input.readMessage(type);
                    break;
                }
                case 58: {
                    if (extra == null) {
                        extra = new PriceProto();
                    }
                    input.readMessage(extra);
                    break;
                }
                case 66: {
                    if (detail == null) {
                        detail = new PayloadProto();
                    }
                    input.readMessage(detail);
                    break;
                }
            }
        }
    }
}
