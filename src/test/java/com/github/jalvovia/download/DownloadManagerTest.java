/*
 * Robolectric tests for single-task downloads and for the retry operator. The download helper
 * starts a task through HttpFactory.singleTaskBuilder, records the task once it reaches COMPLETED
 * or ERROR, and idles the main looper until then. Content is served either by a JDK HttpServer on
 * a free loopback port or by a raw socket that breaks off the response. Each check compares the
 * saved file with seeded random bytes.
 */
package com.github.jalvovia.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.github.jalvovia.HttpFactory;
import com.github.jalvovia.TaskInfo;
import com.github.jalvovia.exception.RetryWithDelay;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void downloadReplacesCorruptedFile() throws Exception {
        // A fixed seed gives the same 100000 bytes on every run.
        byte[] apk = new byte[100_000];
        new Random(1).nextBytes(apk);
        HttpServer server = serve("/app.apk", apk, apk.length);
        try {
            File target = new File(folder.getRoot(), "x.apk");
            // The target already holds three unrelated bytes. The final comparison shows the
            // download replaced them completely rather than keeping or extending them.
            Files.write(target.toPath(), new byte[]{1, 2, 3});
            DownloadTask done = download("http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk", target);
            assertEquals(TaskInfo.State.COMPLETED, done.state);
            // Set by onUpdate, this shows that progress was reported at least once.
            assertTrue(updated[0]);
            assertEquals(apk.length, done.getTotalSize());
            assertArrayEquals(apk, Files.readAllBytes(target.toPath()));
        } finally {
            server.stop(0);
        }
    }

    /** A server that answers [path] with [body], announcing [length] (0: none, the body goes in chunks). */
    private static HttpServer serve(String path, byte[] body, long length) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(path, exchange -> {
            exchange.sendResponseHeaders(200, length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /**
     * An array so that the anonymous listener can write to it. JUnit makes a new test instance per
     * test, so each test starts with false.
     */
    private final boolean[] updated = new boolean[1];

    /** Downloads [url] to [target] and waits until the task ends. */
    private DownloadTask download(String url, File target) throws InterruptedException {
        DownloadTask[] done = new DownloadTask[1];
        HttpFactory.singleTaskBuilder()
                .createTask(url, target.getAbsolutePath())
                .setListener(new TaskListener<DownloadTask>() {
                    @Override
                    public void onStateChanged(DownloadTask task, Throwable exception) {
                        // Intermediate states pass through; only the two final states end the
                        // wait.
                        if (task.state == TaskInfo.State.COMPLETED || task.state == TaskInfo.State.ERROR) {
                            done[0] = task;
                        }
                    }

                    @Override
                    public void onUpdate(DownloadTask task) {
                        updated[0] = true;
                    }
                })
                .build();
        long end = System.currentTimeMillis() + 10_000;
        // On timeout done[0] stays null and is returned as it is.
        while (done[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return done[0];
    }

    @Test
    public void bodyWithoutLengthIsSavedAndACutBodyFails() throws Exception {
        byte[] apk = new byte[50_000];
        new Random(2).nextBytes(apk);
        // A length of 0 gives a chunked response with no Content-Length, so the task cannot know
        // the size ahead of time. It must still end COMPLETED with the exact bytes.
        HttpServer server = serve("/chunked.apk", apk, 0);
        // Listens on loopback with a backlog of 1 for the single connection the thread below
        // accepts. The try block closes it at the end.
        try (ServerSocket cut = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            File target = new File(folder.getRoot(), "chunked.apk");
            DownloadTask done = download("http://127.0.0.1:" + server.getAddress().getPort() + "/chunked.apk", target);
            assertEquals(TaskInfo.State.COMPLETED, done.state);
            assertArrayEquals(apk, Files.readAllBytes(target.toPath()));

            // Promises 100000 bytes, sends 50000 and hangs up.
            new Thread(() -> {
                // Any IOException is dropped, because the test judges the outcome only by the
                // task's state.
                try (Socket socket = cut.accept(); OutputStream out = socket.getOutputStream()) {
                    out.write("HTTP/1.1 200 OK\r\nContent-Length: 100000\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    out.write(apk);
                } catch (IOException ignored) {
                }
            }).start();
            done = download("http://127.0.0.1:" + cut.getLocalPort() + "/cut.apk", new File(folder.getRoot(), "cut.apk"));
            // A body shorter than its Content-Length must end as ERROR, not COMPLETED.
            assertEquals(TaskInfo.State.ERROR, done.state);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void retriesThreeTimesThenPassesTheErrorOn() {
        int[] attempts = new int[1];
        // defer runs its supplier again on every resubscription, so attempts counts each try that
        // retryWhen triggers.
        Observable.defer(() -> {
            attempts[0]++;
            return Observable.error(new ConnectException());
        }).retryWhen(new RetryWithDelay(3, 1, 1)).test().awaitDone(5, TimeUnit.SECONDS).assertError(ConnectException.class);
        // Four tries are the first attempt plus three retries, after which the ConnectException
        // reaches the subscriber. awaitDone caps the wait at 5 s.
        assertEquals(4, attempts[0]);
    }
}
