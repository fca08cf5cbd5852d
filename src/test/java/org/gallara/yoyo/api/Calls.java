package org.gallara.yoyo.api;

import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/**
 * Waits for the library's callbacks, which Retrofit runs on OkHttp's threads, and holds what they
 * received.
 */
final class Calls {
    static final String DEVICE = "device-1";
    static final String VERSION = "1.0";
    static final String LOCALE = "tr_TR";

    /** What one callback received. */
    static final class Result<T> {
        private final CountDownLatch mDone = new CountDownLatch(1);
        volatile T value;
        volatile String message;
        volatile Throwable error;

        void done(T value, Throwable error) {
            this.value = value;
            this.error = error;
            mDone.countDown();
        }

        void done(T value, String message, Throwable error) {
            this.message = message;
            done(value, error);
        }
    }

    private Calls() {
    }

    /** Makes the call with a fresh Result and waits up to 10 seconds for its callback. */
    static <T> Result<T> await(Consumer<Result<T>> call) throws InterruptedException {
        Result<T> result = new Result<>();
        call.accept(result);
        assertTrue("no callback within 10 s", result.mDone.await(10, TimeUnit.SECONDS));
        return result;
    }

    /** The value the callback received, after checking that it got no error. */
    static <T> T value(Consumer<Result<T>> call) throws InterruptedException {
        Result<T> result = await(call);
        if (result.error != null) {
            throw new AssertionError("callback got an error", result.error);
        }
        return result.value;
    }

    /** A base URL on 127.0.0.1 where nothing listens. */
    static String closedPortUrl() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    /** A server on 127.0.0.1 that answers every request with this status and body; stop it after. */
    static HttpServer answering(int status, String body) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }

    static String url(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** "yyyy-MM-dd HH:mm", days from today, as the vehicle filter sends dates. */
    static String at(int days, String time) {
        return LocalDate.now().plusDays(days) + " " + time;
    }
}
