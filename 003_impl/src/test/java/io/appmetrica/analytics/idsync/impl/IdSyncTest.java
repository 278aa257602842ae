/*
 * Tests the ID sync pieces: HttpSender against a local HTTP server, the IdSyncMessage round trip,
 * IdSyncReporter, ResponseSerializer's JSON and the SyncStatus names. The HTTP test binds a JDK
 * HttpServer to port 0 and lets the request path choose the status code, so one handler covers
 * every case. Robolectric runs the suite.
 */
package io.appmetrica.analytics.idsync.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import io.appmetrica.analytics.coreapi.internal.identifiers.SdkIdentifiers;
import io.appmetrica.analytics.modulesapi.internal.service.ServiceContext;
import io.appmetrica.analytics.protobuf.nano.MessageNano;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IdSyncTest {

    @Test
    public void postJsonSendsTheBodyAndJudgesTheCode() throws Exception {
        List<String> received = new ArrayList<>();
        // Port 0 lets the system pick a free port, which is read back through server.getAddress()
        // when the base URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Records the Content-Type header and the body text of each request, so the test can
            // check what postJson actually sent.
            received.add(exchange.getRequestHeaders().getFirst("Content-Type") + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // The path after the leading slash is parsed as the status code to answer with, so
            // "/404" gets 404; the length -1 sends no body.
            int code = Integer.parseInt(exchange.getRequestURI().getPath().substring(1));
            exchange.sendResponseHeaders(code, -1);
            exchange.close();
        });
        server.start();
        try {
            HttpSender sender = new HttpSender(new ServiceContext());
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            // postJson returns true for 200 and also for 404, but false for 500; only these three
            // codes are checked.
            assertTrue(sender.postJson(base + "200", "{\"id\":1}"));
            assertTrue(sender.postJson(base + "404", "{}"));
            assertFalse(sender.postJson(base + "500", "{}"));
            assertEquals("application/json {\"id\":1}", received.get(0));
        } finally {
            // Stopping the server in finally frees the port even when an assertion fails.
            server.stop(0);
        }
        int closedPort;
        // Opening and then closing a socket on port 0 leaves a port number with nothing listening,
        // so postJson below meets a refused connection and must return false rather than throw.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        assertFalse(new HttpSender(new ServiceContext()).postJson("http://127.0.0.1:" + closedPort + "/", "{}"));
    }

    @Test
    public void messageRoundTrip() throws Exception {
        IdSyncMessage message = new IdSyncMessage();
        message.enabled = true;
        message.payload = new Payload();
        IdSyncMessage back = IdSyncMessage.parseFrom(MessageNano.toByteArray(message));
        assertTrue(back.enabled);
        assertNotNull(back.payload);

        // With payload null, parsing gives null back, so the nested message is written only when
        // set; an empty Payload, by contrast, came back non-null above.
        message.payload = null;
        assertNull(IdSyncMessage.parseFrom(MessageNano.toByteArray(message)).payload);
    }

    @Test
    public void reporterSendsTheStatusToTheSelfReporter() {
        ServiceContext context = new ServiceContext();
        SyncListener listener = new IdSyncReporter(context);
        // The reporter must send exactly one self-reporter event, named id_sync, whose value is
        // the status text.
        listener.reportSyncResult(SyncStatus.statusName(SyncStatus.SUCCESS), new SdkIdentifiers());
        assertEquals(Collections.singletonList(new AbstractMap.SimpleImmutableEntry<>("id_sync", "success")),
                context.getSelfReporter().events);
    }

    @Test
    public void responseJsonHoldsEveryPart() throws Exception {
        Map<String, List<String>> headers = new LinkedHashMap<>();
        headers.put("Set-Cookie", Arrays.asList("a=1", "b=2"));
        headers.put("Content-Type", Collections.singletonList("text/plain"));
        // LinkedHashMap keeps header order, and a header with two values must become a JSON array
        // holding both in order.
        JSONObject json = new JSONObject(ResponseSerializer.toJson(new ResponseData(
                "sync", "https://example.test/id", 200, "héllo".getBytes(StandardCharsets.UTF_8), headers)));

        assertEquals("sync", json.getString("type"));
        assertEquals("https://example.test/id", json.getString("url"));
        assertEquals(200, json.getInt("responseCode"));
        // A UTF-8 body is decoded as text, so the non-ASCII character survives.
        assertEquals("héllo", json.getString("responseBody"));
        JSONObject jsonHeaders = json.getJSONObject("responseHeaders");
        assertEquals("b=2", jsonHeaders.getJSONArray("Set-Cookie").getString(1));
        assertEquals(1, jsonHeaders.getJSONArray("Content-Type").length());

        // A body that is not valid UTF-8 must come out as exactly the string asserted below, not
        // as decoded text.
        JSONObject binary = new JSONObject(ResponseSerializer.toJson(new ResponseData(
                "sync", "https://example.test/id", 200, new byte[]{(byte) 0xff, 0}, headers)));
        assertEquals("/wA=\n", binary.getString("responseBody"));
    }

    @Test
    public void statusNamesAndConstants() {
        // Codes and names are paired by index, and statusConstant must equal the upper-cased name.
        int[] codes = {SyncStatus.NONE, SyncStatus.SUCCESS, SyncStatus.INCOMPATIBLE_PRECONDITION, SyncStatus.FAILURE};
        String[] names = {"none", "success", "incompatible_precondition", "failure"};
        for (int i = 0; i < codes.length; i++) {
            assertEquals(names[i], SyncStatus.statusName(codes[i]));
            assertEquals(names[i].toUpperCase(), SyncStatus.statusConstant(codes[i]));
        }
        // Code 0 makes statusName throw NullPointerException, and the unknown code 5 makes
        // statusConstant return the text "null"; the test pins both behaviours.
        assertThrows(NullPointerException.class, () -> SyncStatus.statusName(0));
        assertEquals("null", SyncStatus.statusConstant(5));
    }
}
