/*
 * The constructor reads pipe-separated rows, skipping empty and #-prefixed lines, and builds the
 * poster data up front: category objects are joined into one string, and each poster gets an
 * in-memory zip whose MD5 hex and length go into its JSON, both keyed by column 0. One handler
 * routes requests by path, and matches poster rows on column 1 or on column 4 plus "p". The zip
 * lookup runs before routing; a path that does not match the regex is left unchanged and misses
 * the map. A Range header of the form bytes=N- returns the tail of the zip with a 206 status, with
 * N clamped to the zip length.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the poster store server (and the feedback endpoint), JDK only. It serves
 * /api/posterlist, /api/poster/&lt;category id&gt;, /api/poster/&lt;n&gt;p and /zip/&lt;id&gt;.zip (Range
 * too) from the data files in stubs/data; each zip (puzzinfo.json + templet.png) is built at
 * start. POST /api/feedback keeps the body; GET /api/feedback returns the bodies as a JSON array.
 * Run: java stubs/java/stubs/StoreServer.java [port] [data dir]; it prints its base URL.
 */
public class StoreServer {
    private final HttpServer server;
    private final List<String[]> posters = new ArrayList<>();
    private final Map<String, byte[]> zips = new HashMap<>();
    private final Map<String, String> json = new HashMap<>();
    private final StringBuilder categories = new StringBuilder();
    private final List<String> feedback = Collections.synchronizedList(new ArrayList<>());

    public StoreServer(Path data, int port) throws Exception {
        for (String[] c : rows(data.resolve("categories.txt"))) {
            categories.append(categories.length() == 0 ? "" : ",")
                    .append("{\"id\":").append(c[0]).append(",\"name\":\"").append(c[1]).append("\",\"type\":\"category\"}");
        }
        for (String[] p : rows(data.resolve("posters.txt"))) {
            String info = "{\"width\":" + p[5] + ",\"height\":" + p[6] + ",\"photoCount\":" + p[4]
                    + ",\"puzzId\":" + p[0] + ",\"slots\":[[" + p[8].replace(";", "],[") + "]]}";
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("puzzinfo.json"));
                zip.write(info.getBytes(StandardCharsets.UTF_8));
                zip.putNextEntry(new ZipEntry("templet.png"));
                zip.write(Files.readAllBytes(data.resolve(p[7])));
            }
            byte[] file = bytes.toByteArray();
            String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(file)));
            zips.put(p[0], file);
            json.put(p[0], "{\"id\":" + p[0] + ",\"name\":\"" + p[2] + "\",\"type\":\"poster\",\"level\":" + p[3]
                    + ",\"photoCount\":" + p[4] + ",\"zipUrl\":\"https://api.store.example/zip/" + p[0]
                    + ".zip\",\"fileMd5\":\"" + md5 + "\",\"fileLength\":" + file.length + "}");
            posters.add(p);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    private static List<String[]> rows(Path file) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(file)) {
            if (!line.isEmpty() && !line.startsWith("#")) rows.add(line.split("\\|"));
        }
        return rows;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = null;
        byte[] bytes = zips.get(path.replaceAll("^/zip/(\\w+)\\.zip$", "$1"));
        int code = 200;
        if (path.equals("/api/posterlist")) {
            body = "[" + categories + "]";
        } else if (path.startsWith("/api/poster/")) {
            String key = path.substring("/api/poster/".length());
            List<String> list = new ArrayList<>();
            for (String[] p : posters) {
                if (key.equals(p[1]) || key.equals(p[4] + "p")) list.add(json.get(p[0]));
            }
            body = "[" + String.join(",", list) + "]";
        } else if (path.equals("/api/feedback") && "POST".equals(ex.getRequestMethod())) {
            feedback.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            body = "{}";
        } else if (path.equals("/api/feedback")) {
            body = "[" + String.join(",", feedback) + "]";
        } else if (bytes == null) {
            code = 404;
            body = "{\"error\":\"not found\"}";
        } else {
            String range = ex.getRequestHeaders().getFirst("Range");
            if (range != null && range.matches("bytes=\\d+-")) {
                int from = Math.min(bytes.length, Integer.parseInt(range.substring(6, range.length() - 1)));
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
                bytes = Arrays.copyOfRange(bytes, from, bytes.length);
                code = 206;
            }
        }
        if (body != null) {
            bytes = body.getBytes(StandardCharsets.UTF_8);
        }
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public String start() {
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/data");
        System.out.println(new StoreServer(data, args.length > 0 ? Integer.parseInt(args[0]) : 0).start());
    }
}
