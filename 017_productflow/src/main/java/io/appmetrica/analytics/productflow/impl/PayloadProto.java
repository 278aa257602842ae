/*
 * Protobuf-nano message for a payload: a repeated field 1 of KeyValueProto entries and a uint32
 * field 2 counting dropped items. clear() resets it to the shared empty array and zero. writeTo
 * and computeSerializedSize emit only non-null entries and a non-zero count, and mergeFrom appends
 * parsed entries to any already present.
 */
package io.appmetrica.analytics.productflow.impl;

import io.appmetrica.analytics.protobuf.nano.CodedInputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.CodedOutputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.InternalNano;
import io.appmetrica.analytics.protobuf.nano.InvalidProtocolBufferNanoException;
import io.appmetrica.analytics.protobuf.nano.MessageNano;
import io.appmetrica.analytics.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class PayloadProto extends MessageNano {
    /**
     * Shared zero-length array, created lazily under the nano library lock. It is volatile so the
     * second null check sees a fully built array.
     */
    public static volatile PayloadProto[] _emptyArray;

    public static PayloadProto[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PayloadProto[0];
                }
            }
        }
        return _emptyArray;
    }

    public KeyValueProto[] entries;
    public int itemsDropped;

    public PayloadProto() {
        clear();
    }

    public final PayloadProto clear() {
        entries = KeyValueProto.emptyArray();
        itemsDropped = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Null slots are skipped on write, so a sparse array serializes as its filled elements
        // only.
        if (this.entries != null && this.entries.length > 0) {
            for (int i = 0; i < this.entries.length; i++) {
                KeyValueProto element = this.entries[i];
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        // Zero is the default and is not written; after parsing, a missing field reads back as 0.
        if (this.itemsDropped != 0) {
            output.writeUInt32(2, this.itemsDropped);
        }
        super.writeTo(output);
    }

    @Override
    public final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Must mirror the checks in writeTo exactly, so the computed size matches the bytes that
        // are written.
        if (this.entries != null && this.entries.length > 0) {
            for (int i = 0; i < this.entries.length; i++) {
                KeyValueProto element = this.entries[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        if (this.itemsDropped != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.itemsDropped);
        }
        return size;
    }

    @Override
    public final PayloadProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                // Counts how many field-1 tags follow in a row, starting with this one, so all
                // consecutive entries are read in one pass and the array grows only once. For
                // example, 3 entries already present plus 2 more in a row give a new array of
                // length 5.
                int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                int oldLength = this.entries == null ? 0 : this.entries.length;
                KeyValueProto[] newArray = new KeyValueProto[oldLength + length];
                if (oldLength != 0) {
                    System.arraycopy(this.entries, 0, newArray, 0, oldLength);
                }
                // After each element except the last, the next tag is read; that tag is known to
                // be another entry. The last element is read without this step, which leaves the
                // following tag for the outer loop.
                while (oldLength < newArray.length - 1) {
                    KeyValueProto element = new KeyValueProto();
                    newArray[oldLength] = element;
                    input.readMessage(element);
                    input.readTag();
                    oldLength++;
                }
                KeyValueProto finalElement = new KeyValueProto();
                newArray[oldLength] = finalElement;
                input.readMessage(finalElement);
                this.entries = newArray;
            } else if (tag == 16) {
                this.itemsDropped = input.readUInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static PayloadProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PayloadProto(), data);
    }

    public static PayloadProto parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PayloadProto().mergeFrom(input);
    }
}
