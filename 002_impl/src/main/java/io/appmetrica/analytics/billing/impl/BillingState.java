/*
 * Carries a count and a kind code as a protobuf nano message, used as the details field of
 * PurchaseInfo and PurchaseRecord. Both fields default to zero and are left out of the output at
 * that value, so a cleared instance encodes to no bytes. Parsing accepts only the five listed kind
 * codes and ignores any other value.
 */
package io.appmetrica.analytics.billing.impl;

import io.appmetrica.analytics.protobuf.nano.CodedInputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.CodedOutputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.InternalNano;
import io.appmetrica.analytics.protobuf.nano.InvalidProtocolBufferNanoException;
import io.appmetrica.analytics.protobuf.nano.MessageNano;
import io.appmetrica.analytics.protobuf.nano.WireFormatNano;

public final class BillingState extends MessageNano {

    public static volatile BillingState[] _emptyArray;
    public static BillingState[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new BillingState[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Field 1 is uint32 on the wire but held in a signed int, so wire values above 2^31-1 appear
     * negative here.
     */
    public int quantity;
    /**
     * Allowed values for kind (field 2); TYPE_NONE is the default and is never written.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    public int kind;

    public BillingState() {
        clear();
    }

    /**
     * Resets both fields to zero and the cached size to -1, so a reused instance is measured
     * again.
     */
    public BillingState clear() {
        quantity = 0;
        kind = TYPE_NONE;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        // Zero values are skipped, and computeSerializedSize applies the same tests; for example,
        // quantity 300 and kind TYPE_TWO take 1+2 and 1+1 bytes, 5 in all.
        if (quantity != 0) {
            output.writeUInt32(1, quantity);
        }
        if (kind != TYPE_NONE) {
            output.writeInt32(2, kind);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (quantity != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, quantity);
        }
        if (kind != TYPE_NONE) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, kind);
        }
        return size;
    }

    @Override
    public BillingState mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        // Loops until tag 0 (end of input) or a closing tag; tag 8 is field 1 as a varint and tag
        // 16 is field 2.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    quantity = input.readUInt32();
                    break;
                }
                case 16: {
                    // A kind outside 0 to 4 is consumed and discarded, so kind keeps its previous
                    // value; for example, a 7 on a fresh instance leaves TYPE_NONE.
                    int value = input.readInt32();
                    switch (value) {
                        case TYPE_NONE:
                        case TYPE_ONE:
                        case TYPE_TWO:
                        case TYPE_THREE:
                        case TYPE_FOUR:
                            kind = value;
                            break;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Parses a complete byte array; malformed input throws InvalidProtocolBufferNanoException.
     */
    public static BillingState parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BillingState(), data);
    }

    public static BillingState parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new BillingState().mergeFrom(input);
    }
}
