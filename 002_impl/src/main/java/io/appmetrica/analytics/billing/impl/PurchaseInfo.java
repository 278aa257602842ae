/*
 * Groups a boolean flag with two optional nested messages, a BillingState and a PurchaseRecord, as
 * a protobuf nano message that BillingMessage holds as field 12. Nested fields are null when
 * absent. Serialization writes each nested message after a length prefix taken from that message's
 * own size computation. Parsing creates a nested instance only when its tag appears, and merges
 * repeated occurrences into that same instance.
 */
package io.appmetrica.analytics.billing.impl;

import io.appmetrica.analytics.protobuf.nano.CodedInputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.CodedOutputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.InternalNano;
import io.appmetrica.analytics.protobuf.nano.InvalidProtocolBufferNanoException;
import io.appmetrica.analytics.protobuf.nano.MessageNano;
import io.appmetrica.analytics.protobuf.nano.WireFormatNano;

public final class PurchaseInfo extends MessageNano {

    public static volatile PurchaseInfo[] _emptyArray;
    public static PurchaseInfo[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PurchaseInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Field 1, written only when true.
     */
    public boolean flag;
    /**
     * <code>optional .BillingState details = 2;</code>
     */
    public BillingState details;
    /**
     * <code>optional .PurchaseRecord record = 3;</code>
     */
    public PurchaseRecord record;

    public PurchaseInfo() {
        clear();
    }

    /**
     * Drops both nested messages rather than clearing them, so objects obtained from this instance
     * earlier keep their contents; also resets the cached size.
     */
    public PurchaseInfo clear() {
        flag = false;
        details = null;
        record = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        // Fields are written in the order 1, 2, 3; null nested fields and a false flag produce no
        // bytes.
        if (flag != false) {
            output.writeBool(1, flag);
        }
        // writeMessage puts the nested message's length in front of its bytes, so that message's
        // computeSerializedSize must agree with its writeTo.
        if (details != null) {
            output.writeMessage(2, details);
        }
        if (record != null) {
            output.writeMessage(3, record);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (flag != false) {
            size += CodedOutputByteBufferNano.computeBoolSize(1, flag);
        }
        if (details != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, details);
        }
        if (record != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, record);
        }
        return size;
    }

    @Override
    public PurchaseInfo mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown tags are skipped, and a false result, meaning a closing tag, ends
                    // the parse.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    flag = input.readBool();
                    break;
                }
                case 18: {
                    // Tag 18 (2<<3|2): a second details entry merges into the first instead of
                    // replacing it, so fields set only in the first survive.
                    if (details == null) {
                        details = new BillingState();
                    }
                    input.readMessage(details);
                    break;
                }
                case 26: {
                    // Tag 26 follows the same create-once-then-merge rule for record.
                    if (record == null) {
                        record = new PurchaseRecord();
                    }
                    input.readMessage(record);
                    break;
                }
            }
        }
    }

    /**
     * Parses a full byte array into a new instance; malformed data throws
     * InvalidProtocolBufferNanoException.
     */
    public static PurchaseInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PurchaseInfo(), data);
    }

    public static PurchaseInfo parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new PurchaseInfo().mergeFrom(input);
    }
}
