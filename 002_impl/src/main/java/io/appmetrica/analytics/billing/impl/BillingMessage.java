/*
 * Holds one billing record as a protobuf nano message and converts it to and from the wire format.
 * A caller fills the public fields, then writeTo emits only the fields that differ from the
 * defaults set by clear. computeSerializedSize must count exactly the same fields, so that the
 * length prefixes written by enclosing messages match the bytes. mergeFrom reads tags until input
 * ends, filling scalar and byte fields itself and handing fields 6, 11 and 12 to BillingPayload,
 * SubscriptionInfo and PurchaseInfo. Field numbers 1 and 3 through 12 are used, and a field 2 in
 * the input is skipped like any unknown tag.
 */
package io.appmetrica.analytics.billing.impl;

import io.appmetrica.analytics.protobuf.nano.CodedInputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.CodedOutputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.InternalNano;
import io.appmetrica.analytics.protobuf.nano.InvalidProtocolBufferNanoException;
import io.appmetrica.analytics.protobuf.nano.MessageNano;
import io.appmetrica.analytics.protobuf.nano.WireFormatNano;

public final class BillingMessage extends MessageNano {

    /**
     * Zero-length array shared through emptyArray; it is volatile so a thread that sees it
     * non-null also sees the fully built array.
     */
    public static volatile BillingMessage[] _emptyArray;
    public static BillingMessage[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            // The lock is the nano library's shared lazy-init lock, and the null test is repeated
            // inside it so that two threads racing past the first check create only one array.
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new BillingMessage[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Field 1, read and written as uint32. clear sets it to 1 and writeTo omits it at 1, so a
     * parsed message with no field 1 reads back as 1 rather than 0.
     */
    public int version;
    /**
     * Field 3. Unlike the other byte fields it is written on every call to writeTo, even when
     * empty, so each serialized message carries at least this field's tag and a zero length.
     */
    public byte[] firstPayload;
    public byte[] secondPayload;
    public byte[] thirdPayload;
    /**
     * <code>optional .BillingPayload payloadData = 6;</code>
     */
    public BillingPayload payloadData;
    /**
     * <code>optional int64 timeout = 7;</code>
     */
    public long timeout;
    /**
     * Field 8; it is written only when true.
     */
    public boolean enabled;
    /**
     * Allowed values of level (field 9); mergeFrom ignores any other number read for that field.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    /**
     * Defaults to MODE_NONE and is left out of the output while it holds that value.
     */
    public int level;
    /**
     * Allowed values of state (field 10); LEVEL_ONE is the default and is never written.
     */
    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;
    public int state;
    /**
     * Field 11, a nested message; null means absent, and nothing is written for it.
     */
    public SubscriptionInfo subscription;
    /**
     * <code>optional .PurchaseInfo purchase = 12;</code>
     */
    public PurchaseInfo purchase;

    public BillingMessage() {
        clear();
    }

    /**
     * Resets every field to its default and sets the cached size to -1 (not computed), so a reused
     * instance is measured again before its next serialization; returns this for chaining.
     */
    public BillingMessage clear() {
        version = 1;
        firstPayload = WireFormatNano.EMPTY_BYTES;
        secondPayload = WireFormatNano.EMPTY_BYTES;
        thirdPayload = WireFormatNano.EMPTY_BYTES;
        payloadData = null;
        timeout = 0L;
        enabled = false;
        level = MODE_NONE;
        state = LEVEL_ONE;
        subscription = null;
        purchase = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        // Fields are written in ascending field order and only when they differ from their
        // defaults; these tests must match those in computeSerializedSize or the measured size
        // will disagree with the bytes written.
        if (version != 1) {
            output.writeUInt32(1, version);
        }
        output.writeBytes(3, firstPayload);
        if (!java.util.Arrays.equals(secondPayload, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(4, secondPayload);
        }
        if (!java.util.Arrays.equals(thirdPayload, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(5, thirdPayload);
        }
        if (payloadData != null) {
            output.writeMessage(6, payloadData);
        }
        if (timeout != 0L) {
            output.writeInt64(7, timeout);
        }
        if (enabled != false) {
            output.writeBool(8, enabled);
        }
        if (level != MODE_NONE) {
            output.writeInt32(9, level);
        }
        if (state != LEVEL_ONE) {
            output.writeInt32(10, state);
        }
        if (subscription != null) {
            output.writeMessage(11, subscription);
        }
        if (purchase != null) {
            output.writeMessage(12, purchase);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        // Adds the encoded size of each field that writeTo would emit, including tag and length
        // prefix; for example, a 5-byte firstPayload adds 1 tag byte + 1 length byte + 5 = 7.
        int size = super.computeSerializedSize();
        if (version != 1) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, version);
        }
        size += CodedOutputByteBufferNano.computeBytesSize(3, firstPayload);
        if (!java.util.Arrays.equals(secondPayload, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(4, secondPayload);
        }
        if (!java.util.Arrays.equals(thirdPayload, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(5, thirdPayload);
        }
        if (payloadData != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, payloadData);
        }
        if (timeout != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(7, timeout);
        }
        if (enabled != false) {
            size += CodedOutputByteBufferNano.computeBoolSize(8, enabled);
        }
        if (level != MODE_NONE) {
            size += CodedOutputByteBufferNano.computeInt32Size(9, level);
        }
        if (state != LEVEL_ONE) {
            size += CodedOutputByteBufferNano.computeInt32Size(10, state);
        }
        if (subscription != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(11, subscription);
        }
        if (purchase != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(12, purchase);
        }
        return size;
    }

    @Override
    public BillingMessage mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        // Each tag is the field number shifted left by 3, combined with the wire type, so 8 is
        // field 1 as a varint (1<<3|0) and 26 is field 3 as length-delimited (3<<3|2).
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 means the input is exhausted, which ends the parse with the fields read so
                // far.
                case 0:
                    return this;
                default: {
                    // Unknown tags are skipped; parseUnknownField returns false for a tag that
                    // closes the message, such as an end group, which also ends the parse.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    version = input.readUInt32();
                    break;
                }
                case 26: {
                    // A repeated field 3 replaces the earlier bytes rather than appending to them.
                    firstPayload = input.readBytes();
                    break;
                }
                case 34: {
                    secondPayload = input.readBytes();
                    break;
                }
                case 42: {
                    thirdPayload = input.readBytes();
                    break;
                }
                case 50: {
                    // The nested message is created the first time it appears and merged into on
                    // later occurrences, so two field-6 entries combine instead of the second
                    // replacing the first.
                    if (payloadData == null) {
                        payloadData = new BillingPayload();
                    }
                    input.readMessage(payloadData);
                    break;
                }
                case 56: {
                    timeout = input.readInt64();
                    break;
                }
                case 64: {
                    enabled = input.readBool();
                    break;
                }
                case 72: {
                    // Values other than MODE_NONE, MODE_ONE and MODE_TWO are read and dropped,
                    // leaving level unchanged; for example, a 5 keeps whatever level held before.
                    int value = input.readInt32();
                    switch (value) {
                        case MODE_NONE:
                        case MODE_ONE:
                        case MODE_TWO:
                            level = value;
                            break;
                    }
                    break;
                }
                case 80: {
                    // Only LEVEL_ONE and LEVEL_TWO are stored; for example, a 0 is consumed but
                    // state keeps its previous value, which is LEVEL_ONE on a fresh instance.
                    int value = input.readInt32();
                    switch (value) {
                        case LEVEL_ONE:
                        case LEVEL_TWO:
                            state = value;
                            break;
                    }
                    break;
                }
                case 90: {
                    if (subscription == null) {
                        subscription = new SubscriptionInfo();
                    }
                    input.readMessage(subscription);
                    break;
                }
                case 98: {
                    if (purchase == null) {
                        purchase = new PurchaseInfo();
                    }
                    input.readMessage(purchase);
                    break;
                }
            }
        }
    }

    /**
     * Parses a complete byte array into a fresh instance; malformed data surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static BillingMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BillingMessage(), data);
    }

    /**
     * Reads from an already open stream until tag 0 or a closing tag, so the caller controls where
     * the message ends.
     */
    public static BillingMessage parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new BillingMessage().mergeFrom(input);
    }
}
