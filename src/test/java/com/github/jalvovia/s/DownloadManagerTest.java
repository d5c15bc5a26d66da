package com.github.jalvovia.s;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.github.jalvovia.HttpFactory;
import com.github.jalvovia.TaskInfo;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;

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
        byte[] apk = new byte[100_000];
        new Random(1).nextBytes(apk);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
        try {
            File target = new File(folder.getRoot(), "x.apk");
            Files.write(target.toPath(), new byte[]{1, 2, 3});
            boolean[] updated = new boolean[1];
            DownloadTask[] done = new DownloadTask[1];
            HttpFactory.singleTaskBuilder()
                    .createTask("http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk", target.getAbsolutePath())
                    .setListener(new TaskListener<DownloadTask>() {
                        @Override
                        public void onStateChanged(DownloadTask task, Throwable exception) {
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
            while (done[0] == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals(TaskInfo.State.COMPLETED, done[0].state);
            assertTrue(updated[0]);
            assertEquals(apk.length, done[0].getTotalSize());
            assertArrayEquals(apk, Files.readAllBytes(target.toPath()));
        } finally {
            server.stop(0);
        }
    }
}
