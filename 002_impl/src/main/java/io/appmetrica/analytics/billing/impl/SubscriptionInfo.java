/*
 * Describes a subscription as a protobuf nano message with two byte fields, two unsigned 64-bit
 * values and a mode code, numbered 1 to 5; BillingMessage carries it as field 11. Every field
 * defaults to an empty or zero value that writeTo omits. computeSerializedSize repeats the same
 * checks, so the length prefix an enclosing message writes agrees with the bytes. mergeFrom reads
 * tags 10, 16, 24, 34 and 40, ignores mode codes other than the three defined, and skips unknown
 * tags.
 */
package io.appmetrica.analytics.billing.impl;

import io.appmetrica.analytics.protobuf.nano.CodedInputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.CodedOutputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.InternalNano;
import io.appmetrica.analytics.protobuf.nano.InvalidProtocolBufferNanoException;
import io.appmetrica.analytics.protobuf.nano.MessageNano;
import io.appmetrica.analytics.protobuf.nano.WireFormatNano;

public final class SubscriptionInfo extends MessageNano {

    /**
     * Zero-length array built once under the nano library's shared lock; it is volatile so other
     * threads see it fully built.
     */
    public static volatile SubscriptionInfo[] _emptyArray;
    public static SubscriptionInfo[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SubscriptionInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Field 1; when parsing, it is replaced as a whole by the last field-1 entry.
     */
    public byte[] token;
    /**
     * Field 2 is encoded as uint64, so a negative long is written as its two's-complement bit
     * pattern in 10 varint bytes.
     */
    public long time;
    /**
     * Allowed values of mode (field 3); TYPE_NONE is the default and is never written.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public int mode;
    public byte[] signature;
    /**
     * Field 5, encoded as uint64 like time.
     */
    public long expiry;

    public SubscriptionInfo() {
        clear();
    }

    /**
     * Resets every field to empty or zero and the cached size to -1, so a reused instance is
     * measured again.
     */
    public SubscriptionInfo clear() {
        token = WireFormatNano.EMPTY_BYTES;
        time = 0L;
        mode = TYPE_NONE;
        signature = WireFormatNano.EMPTY_BYTES;
        expiry = 0L;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        // Arrays are compared by content, so any zero-length token or signature is treated as
        // absent and skipped.
        if (!java.util.Arrays.equals(token, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(1, token);
        }
        if (time != 0L) {
            output.writeUInt64(2, time);
        }
        if (mode != TYPE_NONE) {
            output.writeInt32(3, mode);
        }
        if (!java.util.Arrays.equals(signature, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(4, signature);
        }
        if (expiry != 0L) {
            output.writeUInt64(5, expiry);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Mirrors the tests in writeTo; for example, a 4-byte token and time 1 give 1+1+4 plus
        // 1+1, 8 bytes in all.
        if (!java.util.Arrays.equals(token, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(1, token);
        }
        if (time != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, time);
        }
        if (mode != TYPE_NONE) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, mode);
        }
        if (!java.util.Arrays.equals(signature, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(4, signature);
        }
        if (expiry != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(5, expiry);
        }
        return size;
    }

    @Override
    public SubscriptionInfo mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown tags are skipped; a false result, meaning a closing tag such as an
                    // end group, ends the parse.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    token = input.readBytes();
                    break;
                }
                case 16: {
                    time = input.readUInt64();
                    break;
                }
                case 24: {
                    // Only TYPE_NONE, TYPE_ONE and TYPE_TWO are stored; for example, a 3 is read
                    // and dropped, and mode keeps its prior value.
                    int value = input.readInt32();
                    switch (value) {
                        case TYPE_NONE:
                        case TYPE_ONE:
                        case TYPE_TWO:
                            mode = value;
                            break;
                    }
                    break;
                }
                case 34: {
                    signature = input.readBytes();
                    break;
                }
                case 40: {
                    expiry = input.readUInt64();
                    break;
                }
            }
        }
    }

    /**
     * Parses a complete byte array into a fresh instance; malformed data throws
     * InvalidProtocolBufferNanoException.
     */
    public static SubscriptionInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SubscriptionInfo(), data);
    }

    /**
     * Reads until tag 0 or a closing tag from a stream that the caller has positioned.
     */
    public static SubscriptionInfo parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new SubscriptionInfo().mergeFrom(input);
    }
}
