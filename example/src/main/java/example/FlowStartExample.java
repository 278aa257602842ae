package example;

import io.appmetrica.analytics.coreapi.internal.event.AppMetricaEventData;
import io.appmetrica.analytics.networkapi.Request;
import io.appmetrica.analytics.networkapi.Response;
import io.appmetrica.analytics.networkokhttp.internal.OkHttpNetworkClientBuilder;
import io.appmetrica.analytics.productflow.OfferPrice;
import io.appmetrica.analytics.productflow.ProductFlowEvents;

import java.math.BigDecimal;

/**
 * Builds a flow-start event from: product id, offer id, amount, currency; and prints it. Given a
 * URL as a fifth argument, it posts the event's data there, as the host would, and prints the code.
 */
public final class FlowStartExample {

    public static void main(String[] args) {
        if (args.length < 4) {
            System.err.println("usage: PRODUCT_ID OFFER_ID AMOUNT CURRENCY [URL]");
            System.exit(2);
        }
        AppMetricaEventData event = ProductFlowEvents.newFlowStartEventBuilder(args[0])
                .withProductOfferId(args[1])
                .withPrice(new OfferPrice(new BigDecimal(args[2]), args[3]))
                .build()
                .getEventData();
        byte[] data = event.getData();
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            hex.append(String.format("%02x", b));
        }
        System.out.println("description: " + event.getDescription());
        System.out.println("type: " + event.getType());
        System.out.println("data: " + hex);

        if (args.length > 4) {
            Response response = new OkHttpNetworkClientBuilder().build()
                    .newCall(new Request.Builder(args[4]).post(data).build())
                    .execute();
            System.out.println(response.isCompleted()
                    ? "response code: " + response.getCode()
                    : "not sent: " + response.getException());
        }
    }
}
