// Stand-in for Amazon S3, which can't be had here: object uploads as the AWS SDK sends them.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Path-style object uploads, PUT /bucket/key: the object is stored under its bucket and key and
 * answered with the ETag the SDK checks, the MD5 of the object in hex, quoted. A body signed in
 * chunks (x-amz-content-sha256 STREAMING-..., aws-chunked) is stored as the data of its chunks.
 * Any signature is accepted.
 */
final class S3 {

    private final Map<String, Map<String, byte[]>> buckets = new ConcurrentHashMap<>();

    void put(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        int slash = path.indexOf('/');
        if (slash <= 0 || slash == path.length() - 1) {
            exchange.sendResponseHeaders(400, -1);
            return;
        }
        byte[] object = exchange.getRequestBody().readAllBytes();
        String sha256 = exchange.getRequestHeaders().getFirst("x-amz-content-sha256");
        if (sha256 != null && sha256.startsWith("STREAMING-")) {
            object = unchunk(object);
        }
        buckets.computeIfAbsent(path.substring(0, slash), name -> new ConcurrentHashMap<>())
                .put(path.substring(slash + 1), object);
        exchange.getResponseHeaders().set("ETag", "\"" + md5(object) + "\"");
        exchange.sendResponseHeaders(200, -1);
    }

    /** The objects of the bucket by key, a copy. */
    Map<String, byte[]> objects(String bucket) {
        return new HashMap<>(buckets.getOrDefault(bucket, Map.of()));
    }

    /** The data of "size-in-hex;chunk-signature=...\r\n data \r\n" chunks, up to the empty one. */
    private static byte[] unchunk(byte[] body) {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        int at = 0;
        while (true) {
            int lineEnd = indexOfCrLf(body, at);
            String header = new String(body, at, lineEnd - at, StandardCharsets.US_ASCII);
            int size = Integer.parseInt(header.split(";", 2)[0].trim(), 16);
            if (size == 0) {
                return data.toByteArray();
            }
            data.write(body, lineEnd + 2, size);
            at = lineEnd + 2 + size + 2;
        }
    }

    private static int indexOfCrLf(byte[] body, int from) {
        for (int i = from; i + 1 < body.length; i++) {
            if (body[i] == '\r' && body[i + 1] == '\n') {
                return i;
            }
        }
        throw new IllegalArgumentException("Chunk header without an end");
    }

    private static String md5(byte[] object) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(object)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
