/*
 * Builds the top-level record from two byte-string ids, an int kind and five optional nested
 * messages (fields 1 to 8), and converts it to and from protobuf nano wire format. Scalar fields
 * are written only when they differ from their defaults, empty bytes or KIND_NONE. Each nested
 * message is written whenever its reference is non-null, even if it is empty, so null is the only
 * way to mark it absent. writeTo and computeSerializedSize test the same conditions in the same
 * field order, and a change to one must be mirrored in the other. mergeFrom fills the fields tag
 * by tag.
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

public final class ProductFlowMessage extends MessageNano {
    public static volatile ProductFlowMessage[] _emptyArray;
    /**
     * These are the only kind values mergeFrom accepts. KIND_NONE is the zero default, and it is
     * never written.
     */
    public static final int KIND_NONE = 0;
    public static final int KIND_OFFER_SHOWN = 1;
    public static final int KIND_FLOW_START = 2;
    public static final int KIND_PURCHASE = 3;
    public static final int KIND_FLOW_RESULT = 4;
    public byte[] productOfferId;
    public byte[] productId;
    public int kind;
    public ProductEntry offer;
    /**
     * This referrer is a ProductMeta, which stores identifier and screen as fields 1 and 2.
     * ProductEntry's referrer is a ProductDetails, which stores them as fields 2 and 3. The two
     * encodings cannot be swapped.
     */
    public ProductMeta referrer;
    public ProductType status;
    public PriceProto price;
    public PayloadProto payload;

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

    public ProductFlowMessage clear() {
        productOfferId = WireFormatNano.EMPTY_BYTES;
        productId = WireFormatNano.EMPTY_BYTES;
        kind = KIND_NONE;
        // Nested messages start as null, meaning absent, not as empty instances that would still
        // be written.
        offer = null;
        referrer = null;
        status = null;
        price = null;
        payload = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!Arrays.equals(productOfferId, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(1, productOfferId);
        }
        if (!Arrays.equals(productId, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(2, productId);
        }
        // Only a non-default kind is written, so a message whose kind is KIND_NONE carries no
        // field 3 at all.
        if (kind != KIND_NONE) {
            output.writeInt32(3, kind);
        }
        if (offer != null) {
            output.writeMessage(4, offer);
        }
        if (referrer != null) {
            output.writeMessage(5, referrer);
        }
        if (status != null) {
            output.writeMessage(6, status);
        }
        if (price != null) {
            output.writeMessage(7, price);
        }
        if (payload != null) {
            output.writeMessage(8, payload);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!Arrays.equals(productOfferId, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(1, productOfferId);
        }
        if (!Arrays.equals(productId, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(2, productId);
        }
        // A kind is a varint. For KIND_FLOW_RESULT (4) the cost is 1 tag byte plus 1 value byte,
        // so 2.
        if (kind != KIND_NONE) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, kind);
        }
        if (offer != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, offer);
        }
        if (referrer != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, referrer);
        }
        if (status != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, status);
        }
        if (price != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, price);
        }
        if (payload != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(8, payload);
        }
        return size;
    }

    @Override
    public ProductFlowMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tag 24 is field 3 as a varint (3 × 8 + 0). Tags 34, 42, 50, 58 and 66 are fields 4
            // to 8 as length-delimited messages (for example 4 × 8 + 2 = 34).
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // An unknown field is skipped so newer writers can add fields. A false result
                    // ends the parse early with what was read.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    productOfferId = input.readBytes();
                    break;
                }
                case 18: {
                    productId = input.readBytes();
                    break;
                }
                case 24: {
                    int value = input.readInt32();
                    // A value outside 0..4, such as 9, is consumed but ignored, so kind keeps its
                    // earlier value, which is KIND_NONE on a fresh message.
                    switch (value) {
                        case KIND_NONE:
                        case KIND_OFFER_SHOWN:
                        case KIND_FLOW_START:
                        case KIND_PURCHASE:
                        case KIND_FLOW_RESULT:
                            kind = value;
                            break;
                    }
                    break;
                }
                case 34: {
                    // Reuses any existing offer, so repeated field-4 records merge rather than
                    // replace. The same applies to fields 5 to 8 below.
                    if (offer == null) {
                        offer = new ProductEntry();
                    }
                    input.readMessage(offer);
                    break;
                }
                case 42: {
                    if (referrer == null) {
                        referrer = new ProductMeta();
                    }
                    input.readMessage(referrer);
                    break;
                }
                case 50: {
                    if (status == null) {
                        status = new ProductType();
                    }
                    input.readMessage(status);
                    break;
                }
                case 58: {
                    if (price == null) {
                        price = new PriceProto();
                    }
                    input.readMessage(price);
                    break;
                }
                case 66: {
                    if (payload == null) {
                        payload = new PayloadProto();
                    }
                    input.readMessage(payload);
                    break;
                }
            }
        }
    }
}
