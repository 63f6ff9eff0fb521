/*
 * Runs ApkDownloader against a local HTTP server and checks the message codes it posts to a
 * Handler. Every path returns the same seeded 300 KiB body in two halves, and the /slow path waits
 * on a latch between the halves so a cancel can happen mid-download. A HandlerThread copies each
 * posted message into a queue, and next() reads them in order with a timeout.
 */
package com.quicksdk.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.quicksdk.utility.AppConfig;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApkDownloaderTest {
    /**
     * The body is 300 * 1024 = 307200 bytes, and the seed 1 makes its contents the same on every
     * run so the saved file can be compared byte for byte.
     */
    private final byte[] body = new byte[300 * 1024];
    /**
     * This latch pauses the /slow response after its first half until the test cancels or tearDown
     * releases it.
     */
    private final CountDownLatch cancelled = new CountDownLatch(1);
    private final BlockingQueue<Message> messages = new LinkedBlockingQueue<>();
    private HttpServer server;
    private ApkDownloader downloader;

    @Before
    public void setUp() throws Exception {
        new Random(1).nextBytes(body);
        // Port 0 lets the OS pick a free port, and url() reads that port back.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            boolean slow = exchange.getRequestURI().getPath().equals("/slow");
            // The full length is announced up front, so a client that stops early leaves a file
            // that is too short.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                // Here 153600 bytes are sent and flushed, so the client sees progress before any
                // pause.
                out.write(body, 0, body.length / 2);
                out.flush();
                if (slow) {
                    cancelled.await(10, TimeUnit.SECONDS);
                }
                // The second half is the other 307200 - 153600 = 153600 bytes.
                out.write(body, body.length / 2, body.length - body.length / 2);
            } catch (Exception e) {
                // the client went away
            }
        });
        server.start();
        HandlerThread thread = new HandlerThread("downloads");
        thread.start();
        // The looper recycles each message after dispatch, so a copy is queued rather than the
        // original.
        Handler handler = new Handler(thread.getLooper(), msg -> messages.add(Message.obtain(msg)));
        downloader = new ApkDownloader(Robolectric.buildActivity(Activity.class).get(), handler);
    }

    @After
    public void tearDown() {
        // Releasing the latch here stops a /slow handler from holding its server thread for ten
        // seconds after a test has failed.
        cancelled.countDown();
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * A timeout returns -1 so the assertion shows a wrong code instead of throwing on a null
     * message.
     */
    private int next() throws InterruptedException {
        Message msg = messages.poll(10, TimeUnit.SECONDS);
        return msg == null ? -1 : msg.what;
    }

    private File saved(String name) {
        String dir = downloader.createSaveDir();
        assertTrue(dir.endsWith("/gameApk/" + AppConfig.getInstance().getProductCode()));
        return new File(dir, name);
    }

    @Test
    public void downloadArrivesWholeUnderItsName() throws Exception {
        downloader.startDownload(url("/game.apk"), "game.apk");
        assertEquals(2, next());
        int what;
        // Any number of 3 messages may arrive depending on chunking, so all of them are skipped
        // before checking the final code.
        while ((what = next()) == 3) {
            continue;
        }
        assertEquals(5, what);
        assertArrayEquals(body, Files.readAllBytes(saved("game.apk").toPath()));
    }

    @Test
    public void cancelDeletesThePartialFile() throws Exception {
        downloader.startDownload(url("/slow"), "game.apk");
        assertEquals(2, next());
        assertEquals(3, next());
        // The cancel comes while the server is paused, then the server is released so the download
        // loop can notice the cancel and stop.
        downloader.cancel();
        cancelled.countDown();
        int what;
        while ((what = next()) == 3) {
            continue;
        }
        assertEquals(6, what);
        assertFalse(saved("game.apk").exists());
        // apkFileName is read after the cancel, and neither that file nor the requested name may
        // remain on disk.
        assertFalse(saved(downloader.apkFileName).exists());
    }

    @Test
    public void failureSendsTheError() throws Exception {
        int port;
        // The socket is bound to a free port and then closed, so nothing listens there and
        // connecting fails with a refused connection.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = closed.getLocalPort();
        }
        downloader.startDownload("http://127.0.0.1:" + port + "/game.apk", "game.apk");
        Message msg = messages.poll(10, TimeUnit.SECONDS);
        assertEquals(4, msg.what);
        assertTrue(String.valueOf(msg.obj).contains("refused"));
    }
}
