/*
 * Tests OkHttpNetworkClientBuilder end to end against a JDK HttpServer started fresh on a free
 * local port before each test. The /echo handler records the method, the X-Test header and the
 * body, then answers 201 with a ten-byte body and an X-Reply header. /moved answers 302 pointing
 * at /echo. Each call builds its own client through execute.
 */
package io.appmetrica.analytics.networkokhttp.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import io.appmetrica.analytics.networkapi.NetworkClient;
import io.appmetrica.analytics.networkapi.Request;
import io.appmetrica.analytics.networkapi.Response;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class OkHttpNetworkClientTest {

    /**
     * The server's handler thread fills this list, and the test reads it after each call, because
     * execute waits for the response.
     */
    private final List<String> received = new ArrayList<>();
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            // A missing header reads as null, which is why a GET without X-Test records "GET null
            // " with an empty body after the space.
            received.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("X-Test") + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "0123456789".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("X-Reply", "yes");
            // A declared length of ten lets the tests check both the full body and a truncated
            // one.
            exchange.sendResponseHeaders(201, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/moved", exchange -> {
            exchange.getResponseHeaders().add("Location", "/echo");
            // -1 sends no body; the Location header alone decides where a followed redirect goes.
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static Response execute(NetworkClient.Builder builder, Request request) {
        return builder.build().newCall(request).execute();
    }

    @Test
    public void callSendsAndReceives() {
        Response post = execute(new OkHttpNetworkClientBuilder(), new Request.Builder(base + "/echo")
                .post("hello".getBytes(StandardCharsets.UTF_8)).addHeader("X-Test", "1").build());
        Response get = execute(new OkHttpNetworkClientBuilder(), new Request.Builder(base + "/echo").build());

        assertEquals(List.of("POST 1 hello", "GET null "), received);
        assertTrue(post.isCompleted());
        assertEquals(201, post.getCode());
        // The server set X-Reply, but the lookup uses the lower-case name, so header names come
        // back lower-cased.
        assertEquals(Collections.singletonList("yes"), post.getHeaders().get("x-reply"));
        assertArrayEquals("0123456789".getBytes(StandardCharsets.UTF_8), get.getResponseData());
    }

    @Test
    public void settingsCutTheBodyAndChooseRedirects() {
        // A limit of 4 keeps only the first four of the ten bytes.
        Response cut = execute(new OkHttpNetworkClientBuilder().withMaxResponseSize(4), new Request.Builder(base + "/echo").build());
        assertArrayEquals("0123".getBytes(StandardCharsets.UTF_8), cut.getResponseData());

        Request moved = new Request.Builder(base + "/moved").build();
        // By default the 302 itself is returned; with instanceFollowRedirects on, the client
        // follows Location to /echo and gets its 201.
        assertEquals(302, execute(new OkHttpNetworkClientBuilder(), moved).getCode());
        assertEquals(201, execute(new OkHttpNetworkClientBuilder().withInstanceFollowRedirects(true), moved).getCode());
    }

    @Test
    public void failureGivesAnIncompleteResponse() throws IOException {
        int closedPort;
        // Closing the socket at once leaves the port with no listener, so the connection is
        // refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Response response = execute(new OkHttpNetworkClientBuilder(),
                new Request.Builder("http://127.0.0.1:" + closedPort + "/").build());

        assertFalse(response.isCompleted());
        // The failure shows up as a non-completed Response holding the IOException, not as a
        // thrown exception.
        assertTrue(response.getException() instanceof IOException);
        // A URL with no scheme must also give a non-completed response rather than throw.
        assertFalse(execute(new OkHttpNetworkClientBuilder(), new Request.Builder("localhost:8080").build()).isCompleted());
    }
}
