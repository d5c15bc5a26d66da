/*
 * Robolectric tests that start a JDK HttpServer on a free loopback port before each test and stop
 * it after. The server has two contexts: an echo context that answers with JSON describing the
 * request it received, and a context that always answers 500. Each test builds a request through
 * HttpFactory, lets JsonResponseConverter turn the echo into an Echo, and asserts on what reached
 * the server. Results are delivered on the main looper, so await and idleUntil keep idling that
 * looper while the network threads work.
 */
package com.github.jalvovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.github.jalvovia.converter.JsonResponseConverter;
import com.github.jalvovia.callback.ResponseCallback;
import com.github.jalvovia.upload.UploadExecutor;
import com.github.jalvovia.upload.UploadFile;
import com.github.jalvovia.upload.UploadListener;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class HttpFactoryTest {

    /**
     * The echo handler writes JSON keys with the same names as these public fields, which is how
     * the converter fills them. A field is null when the request had no such header or query.
     */
    public static class Echo {
        public String method;
        public String token;
        public String contentType;
        public String body;
        public String query;
    }

    private HttpServer server;
    private String url;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick any free port. The url is then built from the port that was
        // actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/echo", exchange -> {
            JSONObject echo = new JSONObject();
            echo.put("method", exchange.getRequestMethod());
            // getFirst returns null when the header is absent, so Echo.token stays null for
            // requests that sent no token.
            echo.put("token", exchange.getRequestHeaders().getFirst("token"));
            echo.put("contentType", exchange.getRequestHeaders().getFirst("Content-Type"));
            // The whole body is read before replying and decoded as UTF-8. This lets tests compare
            // it as an exact string, whether it is JSON, form fields or multipart data.
            echo.put("body", new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            // getRawQuery keeps percent-encoding and gives null when the URL has no query.
            echo.put("query", exchange.getRequestURI().getRawQuery());
            byte[] bytes = echo.toJSONString().getBytes(StandardCharsets.UTF_8);
            // The length passed is the byte count of the UTF-8 text, which is what the response
            // stream is about to carry.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.createContext("/api/fail", exchange -> {
            // A length of -1 tells HttpServer that the 500 response has no body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        // Tests that need the failing context derive its URL by replacing "echo" with "fail" in
        // this one.
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/echo";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // transferTo copies until end of stream, so it returns only after the client has sent the
        // whole body.
        in.transferTo(out);
        return out.toByteArray();
    }

    /**
     * Each call returns a new config with token "t1". Tests can then tell a header coming from the
     * config apart from the "c1" that the upload test's interceptor sets.
     */
    private static RequestConfig config() {
        RequestConfig config = new RequestConfig();
        config.headers = new HashMap<>();
        config.headers.put("token", "t1");
        return config;
    }

    /** Runs the main looper until [done], for at most 10 s, while the network threads answer. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // The loop ends either when done holds or when 10 s have passed. It never fails by itself;
        // callers check the outcome afterwards.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Idling runs whatever the network threads have posted to the main looper. The 10 ms
            // sleep gives them time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Turns a callback request into a return value. The consumer is given a callback and must
     * start the request with it, and the one-element arrays let that anonymous callback hand back
     * the body or the error.
     */
    private static Echo await(Consumer<ResponseCallback<Echo>> request) throws InterruptedException {
        Echo[] result = new Echo[1];
        Throwable[] failure = new Throwable[1];
        request.accept(new ResponseCallback<Echo>() {
            @Override
            public void onSuccess(Response<ResponseBody> rawResponse, Echo body, ResponseBody errorBody) {
                result[0] = body;
            }

            @Override
            public void onError(Throwable error) {
                failure[0] = error;
            }
        });
        idleUntil(() -> result[0] != null || failure[0] != null);
        if (failure[0] != null) {
            // A request error is rethrown as an AssertionError that carries it as the cause, so
            // the test fails with the real error rather than "no response".
            throw new AssertionError(failure[0]);
        }
        // Reached with a null result only when neither callback ran within the 10 s of idleUntil.
        assertNotNull("no response", result[0]);
        return result[0];
    }

    @Test
    public void getRequestReachesServerAndConvertsEntity() throws Exception {
        Echo echo = await(cb -> HttpFactory.<Echo>getRequest().setConfig(config()).setUrl(url)
                .setConverter(new JsonResponseConverter<>(Echo.class)).subscribe(cb));
        assertEquals("GET", echo.method);
        assertEquals("t1", echo.token);
    }

    @Test
    public void postAndDeleteSendBodiesFormFieldsAndHeaders() throws Exception {
        // The test expects jsonBody to be sent verbatim in a POST, with content type
        // "application/json;charset=utf-8" and the config's token.
        Echo json = await(cb -> HttpFactory.<Echo>jsonPostRequest().setConfig(config()).setUrl(url)
                .setConverter(new JsonResponseConverter<>(Echo.class)).jsonBody("{\"a\":1}").subscribe(cb));
        assertEquals("POST", json.method);
        assertEquals("t1", json.token);
        assertEquals("{\"a\":1}", json.body);
        assertEquals("application/json;charset=utf-8", json.contentType);

        Map<String, Object> params = new HashMap<>();
        params.put("name", "a b");
        // With params and no jsonBody, the params become a form body. The test expects the space
        // in "a b" to arrive as %20, not as "+".
        Echo form = await(cb -> HttpFactory.<Echo>jsonPostRequest().setParams(params).setConfig(config()).setUrl(url)
                .setConverter(new JsonResponseConverter<>(Echo.class)).subscribe(cb));
        assertEquals("name=a%20b", form.body);
        assertEquals("t1", form.token);

        // The test expects jsonRequest to send DELETE while still carrying the JSON body.
        Echo delete = await(cb -> HttpFactory.<Echo>jsonRequest().setConfig(config()).setUrl(url)
                .setConverter(new JsonResponseConverter<>(Echo.class)).jsonBody("{\"id\":2}").subscribe(cb));
        assertEquals("DELETE", delete.method);
        assertEquals("{\"id\":2}", delete.body);
        assertEquals("t1", delete.token);
    }

    @Test
    public void paramsBesideABodyAndASharedConfigKeepEachRequestsOwnForm() throws Exception {
        // One config object serves both requests below. With a JSON body the params are expected
        // in the query string; without one, as a form body. The second request still gets the form
        // content type and the token, so the first request's JSON form must not carry over through
        // the shared config.
        RequestConfig shared = config();
        Map<String, Object> params = new HashMap<>();
        params.put("page", 2);
        Echo json = await(cb -> HttpFactory.<Echo>jsonPostRequest().setParams(params).setConfig(shared).setUrl(url)
                .setConverter(new JsonResponseConverter<>(Echo.class)).jsonBody("{\"a\":1}").subscribe(cb));
        assertEquals("{\"a\":1}", json.body);
        assertEquals("page=2", json.query);

        Echo form = await(cb -> HttpFactory.<Echo>jsonPostRequest().setParams(params).setConfig(shared).setUrl(url)
                .setConverter(new JsonResponseConverter<>(Echo.class)).subscribe(cb));
        assertEquals("application/x-www-form-urlencoded", form.contentType);
        assertEquals("page=2", form.body);
        assertEquals("t1", form.token);
    }

    private static UploadFile file() {
        UploadFile file = new UploadFile();
        file.setName("a.txt");
        file.setFieldName("file");
        // Each call builds a new stream, since a stream can be read only once and each upload
        // needs its own copy of "abc".
        file.setStream(new ByteArrayInputStream("abc".getBytes(StandardCharsets.UTF_8)));
        return file;
    }

    @Test
    public void uploadsUseTheGivenClientAndQueryAndReportFailures() throws Exception {
        // This client's interceptor overrides the token header with "c1". An echoed "c1" therefore
        // proves the upload went through this client.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("token", "c1").build())).build();
        Map<String, String> query = new HashMap<>();
        query.put("kind", "log");
        // Holds the Echo on success or the ERROR state on failure, so one wait serves both
        // uploads.
        Object[] outcome = new Object[1];
        UploadListener<Echo> listener = new UploadListener<Echo>() {
            @Override
            public void onError(Throwable error) {
            }

            @Override
            public void onSuccess(Response<ResponseBody> response, Echo body) {
                outcome[0] = body;
            }

            @Override
            public void onStateChanged(TaskInfo.State state, Throwable error) {
                // Only ERROR is recorded, so other state changes do not end the wait early.
                if (state == TaskInfo.State.ERROR) {
                    outcome[0] = state;
                }
            }

            @Override
            public void onProgress(String name, long current, long total) {
            }
        };
        HttpFactory.<Echo>rxUploadBuilder().setUrl(url).setClient(client).setQueryParams(query).setFiles(Collections.singletonList(file()))
                .setConverter(new JsonResponseConverter<>(Echo.class)).setListener(listener).build();
        idleUntil(() -> outcome[0] != null);
        Echo echo = (Echo) outcome[0];
        assertEquals("c1", echo.token);
        assertEquals("kind=log", echo.query);
        // The multipart body wraps the file bytes in part headers, so only containment of "abc" is
        // checked.
        assertTrue(echo.body.contains("abc"));

        // Cleared so that the wait below sees only the second upload's outcome.
        outcome[0] = null;
        // The failing context answers 500, and the test expects the listener to report the ERROR
        // state for it.
        HttpFactory.<Echo>rxUploadBuilder().setUrl(url.replace("echo", "fail")).setFiles(Collections.singletonList(file()))
                .setConverter(new JsonResponseConverter<>(Echo.class)).setListener(listener).build();
        idleUntil(() -> outcome[0] != null);
        assertEquals(TaskInfo.State.ERROR, outcome[0]);

        // Nothing listens on loopback port 1. The test reads result.error right after build()
        // without idling, so it expects this builder to have finished the attempt and stored the
        // error by the time build() returns.
        UploadExecutor<Echo> unreachable = HttpFactory.<Echo>uploadBuilder().setUrl("http://127.0.0.1:1/api/echo")
                .setFiles(Collections.singletonList(file())).build();
        assertNotNull(unreachable.result.error);
    }
}
