/*
 * Represents one purchase entry as a protobuf nano message, with a signed 64-bit value, an
 * optional BillingState, an unsigned count and a byte payload, numbered 1 to 4; PurchaseInfo
 * embeds it as field 3. writeTo and computeSerializedSize both skip fields at their defaults
 * (zero, null or empty) using identical tests. mergeFrom fills the fields from tags 8, 18, 24 and
 * 34 and skips any other tag until input ends.
 */
package io.appmetrica.analytics.billing.impl;

import io.appmetrica.analytics.protobuf.nano.CodedInputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.CodedOutputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.InternalNano;
import io.appmetrica.analytics.protobuf.nano.InvalidProtocolBufferNanoException;
import io.appmetrica.analytics.protobuf.nano.MessageNano;
import io.appmetrica.analytics.protobuf.nano.WireFormatNano;

public final class PurchaseRecord extends MessageNano {

    public static volatile PurchaseRecord[] _emptyArray;
    public static PurchaseRecord[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PurchaseRecord[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Field 1 is encoded as int64, so a negative value always takes 10 varint bytes plus the tag.
     */
    public long timestamp;
    /**
     * <code>optional .BillingState details = 2;</code>
     */
    public BillingState details;
    /**
     * <code>optional uint32 count = 3;</code>
     */
    public int count;
    /**
     * Field 4; compared by content with the empty array, so a zero-length payload is not written.
     */
    public byte[] payload;

    public PurchaseRecord() {
        clear();
    }

    /**
     * Restores the defaults (zero numbers, no details, empty payload) and marks the cached size as
     * not computed.
     */
    public PurchaseRecord clear() {
        timestamp = 0L;
        details = null;
        count = 0;
        payload = WireFormatNano.EMPTY_BYTES;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        // Fields are written in number order and only when not at their defaults; for example,
        // timestamp 1 and count 2 with nothing else give 2+2 = 4 bytes.
        if (timestamp != 0L) {
            output.writeInt64(1, timestamp);
        }
        if (details != null) {
            output.writeMessage(2, details);
        }
        if (count != 0) {
            output.writeUInt32(3, count);
        }
        if (!java.util.Arrays.equals(payload, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(4, payload);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (timestamp != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, timestamp);
        }
        if (details != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, details);
        }
        if (count != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, count);
        }
        if (!java.util.Arrays.equals(payload, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(4, payload);
        }
        return size;
    }

    @Override
    public PurchaseRecord mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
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
                    timestamp = input.readInt64();
                    break;
                }
                case 18: {
                    // A details message is created the first time it appears, and later field-2
                    // entries merge into it.
                    if (details == null) {
                        details = new BillingState();
                    }
                    input.readMessage(details);
                    break;
                }
                case 24: {
                    // Read as uint32 into a signed int, so values over 2^31-1 become negative.
                    count = input.readUInt32();
                    break;
                }
                case 34: {
                    // The last field-4 entry wins, and earlier payload bytes are discarded.
                    payload = input.readBytes();
                    break;
                }
            }
        }
    }

    /**
     * Parses a full byte array into a new instance; malformed data throws
     * InvalidProtocolBufferNanoException.
     */
    public static PurchaseRecord parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PurchaseRecord(), data);
    }

    public static PurchaseRecord parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new PurchaseRecord().mergeFrom(input);
    }
}
