/*
 * Tests the product flow event builders by parsing the produced bytes back into ProductFlowMessage
 * and checking each field. Every event must carry type 44. The message kind then tells events
 * apart: 1 for offer shown, 2 for flow start, 3 for a purchase step and 4 for a flow result.
 * Further tests cover price conversion, required ids, status codes and the size limits on ids and
 * payload.
 */
package io.appmetrica.analytics.productflow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import io.appmetrica.analytics.coreapi.internal.event.AppMetricaEventData;
import io.appmetrica.analytics.productflow.impl.FlowPurchaseParams;
import io.appmetrica.analytics.productflow.impl.FlowResultEvent;
import io.appmetrica.analytics.productflow.impl.FlowResultParams;
import io.appmetrica.analytics.productflow.impl.FlowStepEvent;
import io.appmetrica.analytics.productflow.impl.OfferShownEvent;
import io.appmetrica.analytics.productflow.impl.OfferShownInfo;
import io.appmetrica.analytics.productflow.impl.PriceProto;
import io.appmetrica.analytics.productflow.impl.ProductFlowMessage;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class ProductFlowEventsTest {

    private static String text(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static ProductFlowMessage message(AppMetricaEventData data) throws Exception {
        // Checked before any parsing, so an event with the wrong type fails early in every test.
        assertEquals(44, data.getType());
        return ProductFlowMessage.parseFrom(data.getData());
    }

    private static ProductFlowMessage flowStart(String productId, OfferPrice price, Map<String, String> payload)
            throws Exception {
        return message(ProductFlowEvents.newFlowStartEventBuilder(productId)
                .withProductOfferId("offer").withPrice(price).withPayload(payload).build().getEventData());
    }

    @Test
    public void flowStartCarriesItsParameters() throws Exception {
        ProductFlowMessage message = flowStart("product", new OfferPrice(new BigDecimal("0.99"), "USD"),
                Collections.singletonMap("source", "banner"));

        assertEquals(2, message.kind);
        assertEquals("product", text(message.productId));
        assertEquals("offer", text(message.productOfferId));
        // 0.99 is stored as mantissa 99 with exponent -2, that is 99 × 10^-2.
        assertEquals(99, message.price.mantissa);
        assertEquals(-2, message.price.exponent);
        assertEquals("USD", text(message.price.unit));
        assertEquals(1, message.payload.entries.length);
        assertEquals("source", text(message.payload.entries[0].key));
        assertEquals("banner", text(message.payload.entries[0].value));
    }

    @Test
    public void flowStartRules() throws Exception {
        // Both null and empty product ids must throw from the factory method itself, before any
        // builder call.
        assertThrows(IllegalProductFlowParametersException.class, () -> ProductFlowEvents.newFlowStartEventBuilder(""));
        assertThrows(IllegalProductFlowParametersException.class, () -> ProductFlowEvents.newFlowStartEventBuilder(null));

        // Both other price forms must give the same result: the long 990000 and the double 0.99
        // both become 99 × 10^-2, so the long amount counts millionths.
        for (OfferPrice price : new OfferPrice[]{new OfferPrice(990000L, "USD"), new OfferPrice(0.99, "USD")}) {
            PriceProto proto = flowStart("product", price, null).price;
            assertArrayEquals(new long[]{99, -2}, new long[]{proto.mantissa, proto.exponent});
        }
        // A NaN amount must give mantissa 0 rather than throw.
        assertEquals(0, flowStart("product", new OfferPrice(Double.NaN, "USD"), null).price.mantissa);

        // Without optional calls, the offer id is written as an empty byte array, while price and
        // payload stay null.
        ProductFlowMessage bare = message(ProductFlowEvents.newFlowStartEventBuilder("product").build().getEventData());
        assertEquals(0, bare.productOfferId.length);
        assertNull(bare.price);
        assertNull(bare.payload);
    }

    @Test
    public void flowResultCodesEachStatus() throws Exception {
        for (ProductFlowStatus status : ProductFlowStatus.values()) {
            ProductFlowMessage message = message(new FlowResultEvent(
                    new FlowResultParams(status, "product", "offer", null, null)));
            assertEquals(4, message.kind);
            // Status codes follow enum order starting at 1, so reordering ProductFlowStatus would
            // change the codes written.
            assertEquals(status.ordinal() + 1, message.status.code);
        }
    }

    @Test
    public void purchaseStepCarriesTheReferrer() throws Exception {
        FlowStepEvent event = new FlowStepEvent(
                new FlowPurchaseParams("product", "offer", "referrer-id", "referrer-screen", null, null));
        ProductFlowMessage message = message(event);

        // A purchase step carries the referrer's identifier and screen in the message.
        assertEquals(3, message.kind);
        assertEquals("referrer-id", text(message.referrer.identifier));
        assertEquals("referrer-screen", text(message.referrer.screen));
        // The description must also name the referrer, so both strings are looked for in it.
        assertTrue(event.getDescription().contains("referrer-id"));
        assertTrue(event.getDescription().contains("referrer-screen"));
    }

    @Test
    public void offerShownCarriesEntryAndReferrer() throws Exception {
        OfferReferrer referrer = OfferReferrer.newBuilder()
                .withType("banner").withIdentifier("banner-1").withScreen("main").build();
        ProductFlowMessage message = message(new OfferShownEvent(
                new OfferShownInfo("offer", "trial", "product", "discount", null, null, referrer)));

        assertEquals(1, message.kind);
        // Here the referrer sits inside the offer entry, with type, identifier and screen filled
        // from the builder.
        assertEquals("trial", text(message.offer.offerType));
        assertEquals("discount", text(message.offer.benefitType));
        assertEquals("banner", text(message.offer.referrer.type));
        assertEquals("banner-1", text(message.offer.referrer.identifier));
        assertEquals("main", text(message.offer.referrer.screen));
    }

    @Test
    public void limitsCutIdsAndPayload() throws Exception {
        // LinkedHashMap keeps insertion order, so "small" goes in first and is kept ahead of the
        // large entries.
        Map<String, String> payload = new LinkedHashMap<>();
        payload.put("small", "x");
        // Each large entry is a three-byte key such as k10 plus a 1000-byte value, 1003 bytes in
        // all.
        String large = "v".repeat(1000);
        for (int i = 10; i < 40; i++) {
            payload.put("k" + i, large);
        }
        AppMetricaEventData data = ProductFlowEvents.newFlowStartEventBuilder("p".repeat(1030))
                .withPayload(payload).build().getEventData();
        ProductFlowMessage message = message(data);

        // The 1030-character id is cut to 1024 bytes, so 6 bytes are truncated.
        assertEquals(1024, message.productId.length);
        // 20 entries of 1003 bytes fit in 20480 beside the small one; the other 10 are dropped.
        assertEquals(10, message.payload.itemsDropped);
        assertEquals(21, message.payload.entries.length);
        assertEquals("small", text(message.payload.entries[0].key));
        // The total is the 6 bytes cut from the id plus 10 dropped entries of 1003 bytes, which is
        // 10036.
        assertEquals(6 + 10 * 1003, data.getBytesTruncated());
    }
}
