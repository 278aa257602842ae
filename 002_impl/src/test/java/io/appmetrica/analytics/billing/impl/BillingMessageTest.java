/*
 * Tests for the nano protobuf BillingMessage and its nested messages. Each test serializes with
 * MessageNano.toByteArray and reads back with the type's parseFrom. One test fills every field and
 * checks a full round trip. The others feed hand-built byte arrays to pin down the version
 * default, enum values outside the known set, how repeated nested fields merge, and which
 * malformed inputs throw.
 */
package io.appmetrica.analytics.billing.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import io.appmetrica.analytics.protobuf.nano.InvalidProtocolBufferNanoException;
import io.appmetrica.analytics.protobuf.nano.MessageNano;

import org.junit.Test;

public class BillingMessageTest {

    /**
     * Each int is narrowed by a cast that keeps its low eight bits, so 255 becomes the byte -1;
     * this lets the arrays below be written as unsigned values without casts.
     */
    private static byte[] bytes(int... values) {
        byte[] result = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = (byte) values[i];
        }
        return result;
    }

    @Test
    public void roundTripKeepsEveryField() throws Exception {
        // Every scalar is set away from its default and each nested message gets a non-empty
        // field, so a field lost on either the write or the read side makes messageNanoEquals
        // fail.
        BillingMessage message = new BillingMessage();
        message.version = 3;
        message.firstPayload = bytes(1);
        message.secondPayload = bytes(2, 2);
        message.thirdPayload = bytes(3, 3, 3);
        message.payloadData = new BillingPayload();
        message.payloadData.data = bytes(4);
        message.payloadData.extra = bytes(5);
        message.timeout = 60000L;
        message.enabled = true;
        message.level = BillingMessage.MODE_TWO;
        message.state = BillingMessage.LEVEL_TWO;
        message.subscription = new SubscriptionInfo();
        message.subscription.token = bytes(6);
        message.subscription.time = 1700000000000L;
        message.subscription.mode = SubscriptionInfo.TYPE_ONE;
        message.subscription.signature = bytes(7);
        message.subscription.expiry = 1800000000000L;
        message.purchase = new PurchaseInfo();
        message.purchase.flag = true;
        message.purchase.details = new BillingState();
        message.purchase.details.quantity = 2;
        message.purchase.details.kind = BillingState.TYPE_FOUR;
        message.purchase.record = new PurchaseRecord();
        message.purchase.record.timestamp = 123L;
        message.purchase.record.count = 5;
        message.purchase.record.payload = bytes(8);
        message.purchase.record.details = new BillingState();
        message.purchase.record.details.kind = BillingState.TYPE_ONE;

        // The assertions after the equality check name single fields, so a failure points at the
        // one field that was lost.
        BillingMessage back = BillingMessage.parseFrom(MessageNano.toByteArray(message));

        assertTrue(MessageNano.messageNanoEquals(message, back));
        assertEquals(3, back.version);
        assertArrayEquals(bytes(3, 3, 3), back.thirdPayload);
        assertArrayEquals(bytes(5), back.payloadData.extra);
        assertEquals(60000L, back.timeout);
        assertEquals(BillingMessage.MODE_TWO, back.level);
        assertEquals(BillingMessage.LEVEL_TWO, back.state);
        assertEquals(1800000000000L, back.subscription.expiry);
        assertEquals(BillingState.TYPE_FOUR, back.purchase.details.kind);
        assertEquals(5, back.purchase.record.count);
        assertEquals(BillingState.TYPE_ONE, back.purchase.record.details.kind);
    }

    @Test
    public void versionDefaultsToOne() throws Exception {
        BillingMessage message = new BillingMessage();
        // A fresh message already writes two bytes, and parsing an empty array gives version 1, so
        // 1 is the default on both the write and the read side.
        assertArrayEquals(bytes(26, 0), MessageNano.toByteArray(message));
        assertEquals(1, BillingMessage.parseFrom(new byte[0]).version);

        // Version 0 makes the output two bytes longer than the default, so a non-default version
        // is written; getSerializedSize must match the written length, and parsing must return 0
        // rather than fall back to 1.
        message.version = 0;
        byte[] written = MessageNano.toByteArray(message);
        assertArrayEquals(bytes(8, 0, 26, 0), written);
        assertEquals(written.length, message.getSerializedSize());
        assertEquals(0, BillingMessage.parseFrom(written).version);
    }

    @Test
    public void unknownEnumValuesKeepTheOldValue() throws Exception {
        // level 1, then level 7; state 2, then state 0; subscription mode 2, then 9.
        BillingMessage message = BillingMessage.parseFrom(
                bytes(72, 1, 72, 7, 80, 2, 80, 0, 90, 4, 24, 2, 24, 9));
        // Only values the enum knows replace the field, so level keeps MODE_ONE and state keeps
        // LEVEL_TWO because 0 is not accepted, while subscription mode keeps TYPE_TWO.
        assertEquals(BillingMessage.MODE_ONE, message.level);
        assertEquals(BillingMessage.LEVEL_TWO, message.state);
        assertEquals(SubscriptionInfo.TYPE_TWO, message.subscription.mode);

        // The same rule holds in BillingState: of the two kind values, only the first is kept, as
        // TYPE_THREE, so the second is not a known kind.
        BillingState state = BillingState.parseFrom(bytes(16, 3, 16, 5));
        assertEquals(BillingState.TYPE_THREE, state.kind);
    }

    @Test
    public void fieldTwoIsSkippedAndRepeatsMerge() throws Exception {
        // field 2 as a varint, then two field 11 entries: token, then time.
        BillingMessage message = BillingMessage.parseFrom(
                bytes(16, 5, 90, 3, 10, 1, 42, 90, 2, 16, 9));
        // The unknown field is read past without error, and the two subscription entries merge
        // into one SubscriptionInfo: the token from the first survives the second, which only sets
        // time.
        assertArrayEquals(bytes(42), message.subscription.token);
        assertEquals(9L, message.subscription.time);

        // two record field 2 entries in one purchase: quantity, then kind.
        PurchaseInfo purchase = PurchaseInfo.parseFrom(bytes(26, 4, 18, 2, 8, 4, 26, 4, 18, 2, 16, 1));
        // Merging also works one level deeper: the second record entry adds kind without clearing
        // the quantity set by the first, so nested messages merge field by field rather than being
        // replaced.
        assertEquals(4, purchase.record.details.quantity);
        assertEquals(BillingState.TYPE_ONE, purchase.record.details.kind);
    }

    /**
     * Both inputs must end in InvalidProtocolBufferNanoException instead of reading past the array
     * or looping without end.
     */
    @Test
    public void malformedInputThrows() {
        // a length past the end, and a varint that never ends.
        assertThrows(InvalidProtocolBufferNanoException.class, () -> BillingMessage.parseFrom(bytes(26, 5, 1)));
        assertThrows(InvalidProtocolBufferNanoException.class,
                () -> BillingMessage.parseFrom(bytes(56, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255, 255)));
    }
}
