package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1 that
 * serves the API (under /api/), the token endpoint (/oauth/token) and the files that stream and
 * download URLs point at (/files/). It loads its catalogue from stubs/server/catalog.json and
 * keeps users, bookmarks, ratings, progresses and the rest in memory. Not part of the app.
 *
 * Start: {@code BackendServer.start(0)} in-process, or the main method with the port as argument.
 */
public final class BackendServer {

    static final ObjectMapper JSON = new ObjectMapper();
    private static final Pattern RANGE = Pattern.compile("(\\d+)-(\\d*)");

    final JsonNode catalog;
    final Api api;
    private final HttpServer http;
    private final byte[] epub;
    /** Access and refresh tokens to the user id they stand for; "" is a guest. */
    private final Map<String, String> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    /** Verification codes sent by POST codes, by msisdn. */
    final Map<String, String> codes = new HashMap<>();
    /** Keys of the signed file URLs handed out by the streams endpoints, to the file they open. */
    final Map<String, String> fileKeys = new HashMap<>();
    /** The files asked for under /files/, in order: a test sees which tracks the app fetched. */
    public final java.util.List<String> fetched = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** False while the API is out of the phone's reach (see {@link #apiReachable}). */
    private boolean apiReachable = true;
    /** False while the sign-in service is out of the phone's reach (see {@link #authReachable}). */
    private boolean authReachable = true;
    /** The ends of the request paths whose answers are held back (see {@link #hold}). */
    private final java.util.Set<String> held = new java.util.HashSet<>();

    private BackendServer(Path dir, int port) throws IOException {
        catalog = JSON.readTree(dir.resolve("catalog.json").toFile());
        epub = zipEpub(dir.resolve("epub"));
        api = new Api(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", ex -> { if (held(ex)) new Thread(() -> answerWhenLetGo(ex)).start(); else handle(ex); });
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free one. The data folder is stubs/server. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(Paths.get(System.getProperty("stubserver.dir", "stubs/server")), port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for the system property echo.api.baseUrl. */
    public String apiUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    /** The value for the system property echo.api.authUrl. */
    public String authUrl() {
        return "http://127.0.0.1:" + port() + "/oauth/";
    }

    /**
     * The shop takes the release back from the account of the user signed in as username (a licence that ends):
     * from now on the server gives that account no access to it, until {@link #grant} gives it back.
     */
    public synchronized void withdraw(String username, String releaseId) {
        api.setOwned(username, releaseId, false);
    }

    /** The release is the account's again, as a purchase makes it. */
    public synchronized void grant(String username, String releaseId) {
        api.setOwned(username, releaseId, true);
    }

    /** The user signed in as username has read the e-book track trackId up to ratio (0 to 1) on another device; null forgets it. */
    public synchronized void read(String username, String trackId, Double ratio) {
        api.setRead(username, trackId, ratio);
    }

    /** The user signed in as username bookmarks the place selector (ratio of the book) in the e-book track trackId, with note, on another device. */
    public synchronized void readerBookmark(String username, String trackId, String selector, double ratio, String note) {
        api.addReaderBookmark(username, trackId, selector, ratio, note);
    }

    /** The user signed in as username bookmarks the audio track trackId at second position, with note, on another device. */
    public synchronized void bookmark(String username, String trackId, int position, String note) {
        api.addBookmark(username, trackId, position, note);
    }

    /** The notes of the bookmarks the server keeps for the user signed in as username. */
    public synchronized java.util.List<String> bookmarkNotes(String username) {
        return api.bookmarkNotes(username);
    }

    /**
     * While false, the API answers nothing: each of its requests is closed unanswered, as when the phone has lost its
     * connection (the token endpoint stays). A test takes the connection away and gives it back.
     */
    public synchronized void apiReachable(boolean reachable) {
        apiReachable = reachable;
    }

    /** While false, the sign-in service answers nothing: its token requests are closed unanswered (the API stays). */
    public synchronized void authReachable(boolean reachable) {
        authReachable = reachable;
    }

    /**
     * While held, the answer to each request whose path ends with pathEnd (as "/t2.wav") waits, as on a slow line, until
     * the test lets it go; the server answers the other requests meanwhile.
     */
    public synchronized void hold(String pathEnd, boolean hold) {
        if (hold) held.add(pathEnd); else held.remove(pathEnd);
        notifyAll();
    }

    private synchronized boolean held(HttpExchange ex) {
        return held.stream().anyMatch(ex.getRequestURI().getPath()::endsWith);
    }

    /** Answers a held request, on a thread of its own, once it is let go (the wait leaves the lock to the other requests). */
    private synchronized void answerWhenLetGo(HttpExchange ex) {
        try {
            while (held(ex)) wait();
            handle(ex);
        } catch (InterruptedException | IOException e) {
            ex.close();
        }
    }

    /**
     * The sign-in service ends every session of the account of the user signed in as username (as a password
     * changed elsewhere does): its access and refresh tokens are refused from now on.
     */
    public synchronized void revoke(String username) {
        String id = api.userByName(username);
        accessTokens.values().removeIf(user -> api.sameAccount(id, user));
        refreshTokens.values().removeIf(user -> api.sameAccount(id, user));
    }

    /**
     * The access tokens of the account of the user signed in as username reach the end of their hour (expires_in):
     * they are refused from now on, while its refresh tokens still serve.
     */
    public synchronized void expire(String username) {
        String id = api.userByName(username);
        accessTokens.values().removeIf(user -> api.sameAccount(id, user));
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in backend: API " + server.apiUrl() + ", token " + server.authUrl());
    }

    // The default executor runs one exchange at a time; withdraw and grant, called from outside, take the same lock.
    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/") ? !apiReachable : path.startsWith("/oauth/") && !authReachable) {
                return;
            } else if (path.startsWith("/api/")) {
                String user = accessTokens.get(bearer(ex));
                if (user == null) {
                    error(ex, 401, "invalid_token", "Missing or unknown access token");
                } else {
                    api.handle(ex, path.substring(5), user.isEmpty() ? null : user);
                }
            } else if (path.equals("/oauth/token") && ex.getRequestMethod().equals("POST")) {
                token(ex, form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            } else if (path.startsWith("/files/")) {
                file(ex, path.substring(7));
            } else if (path.startsWith("/pages/") && catalog.path("pages").has(path.substring(7))) {
                // The web pages that url banners open in the app (catalog "pages": name -> HTML).
                byte[] html = catalog.path("pages").path(path.substring(7)).asText().getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                ex.sendResponseHeaders(200, html.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(html);
                }
            } else {
                error(ex, 404, "not_found", "No such resource: " + path);
            }
        } catch (RuntimeException | com.fasterxml.jackson.core.JsonProcessingException e) {
            error(ex, 400, "invalid_request", String.valueOf(e.getMessage()));
        } finally {
            ex.close();
        }
    }

    private static String bearer(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        return auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : "";
    }

    // ---- token endpoint (a plain stand-in for the sign-in service) ----

    private void token(HttpExchange ex, Map<String, String> f) throws IOException {
        String secret = catalog.path("clients").path(f.getOrDefault("client_id", "")).asText(null);
        if (secret == null || !secret.equals(f.get("client_secret"))) {
            error(ex, 401, "invalid_client", "Unknown client");
            return;
        }
        String grant = f.getOrDefault("grant_type", "");
        String user;
        switch (grant) {
            case "client_credentials":
                user = "";
                break;
            case "password":
                user = api.checkPassword(f.get("username"), f.get("password"));
                break;
            case "verification_code":
                String msisdn = f.get("msisdn");
                user = msisdn != null && f.getOrDefault("code", "").equals(codes.remove(msisdn))
                        ? api.userByMsisdn(msisdn) : null;
                break;
            case "refresh_token":
                user = refreshTokens.remove(f.getOrDefault("refresh_token", ""));
                break;
            case "account_user":
                String from = accessTokens.get(f.getOrDefault("access_token", ""));
                user = from != null && !from.isEmpty() && api.sameAccount(from, f.get("user_id")) ? f.get("user_id") : null;
                break;
            default:
                error(ex, 400, "unsupported_grant_type", "Grant type not served here: " + grant);
                return;
        }
        if (user == null) {
            error(ex, 401, "invalid_grant", "The credentials were not accepted");
            return;
        }
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, user);
        refreshTokens.put(refresh, user);
        ObjectNode body = JSON.createObjectNode()
                .put("access_token", access).put("refresh_token", refresh)
                .put("expires_in", 3600).put("token_type", "bearer");
        if (!grant.equals("refresh_token")) {
            body.put("scope", user.isEmpty() ? "guest" : "user");
            if (!user.isEmpty()) body.put("user_id", user);
        }
        send(ex, 200, body);
    }

    // ---- files: silent WAV tracks, the EPUB, placeholder images ----

    private void file(HttpExchange ex, String name) throws IOException {
        fetched.add(name);
        String key = query(ex).get("key");
        byte[] data;
        String type;
        if (name.startsWith("images/")) {
            data = image(name);
            type = "image/png";
        } else if (name.matches("previews/[^/]+\\.wav") || (key != null && name.equals(fileKeys.get(key)))) {
            if (name.endsWith(".epub")) {
                data = epub;
                type = "application/epub+zip";
            } else {
                data = wav(api.trackSeconds(name.replaceAll(".*/|\\.wav$", ""), name.startsWith("previews/")));
                type = "audio/wav";
            }
        } else {
            error(ex, 403, "forbidden", "Unsigned or expired file URL");
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        int from = 0;
        int to = data.length - 1;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : RANGE.matcher(range);
        int status = 200;
        if (m != null && m.find()) {
            from = Integer.parseInt(m.group(1));
            if (!m.group(2).isEmpty()) to = Math.min(to, Integer.parseInt(m.group(2)));
            if (from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        int length = to - from + 1;
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data, from, length);
        }
    }

    /** Mono 8 kHz 8-bit PCM silence. */
    private static byte[] wav(int seconds) {
        int rate = 8000;
        int size = rate * seconds;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + size).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + size).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(size);
        for (int i = 0; i < size; i++) b.put((byte) 0x80);
        return b.array();
    }

    /** One solid square; the colour comes from the name, so covers tell apart. */
    private static byte[] image(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.7f);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Zips the EPUB from the text files in the folder; mimetype goes first, uncompressed. */
    private static byte[] zipEpub(Path dir) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out); Stream<Path> files = Files.walk(dir)) {
            byte[] mime = Files.readAllBytes(dir.resolve("mimetype"));
            ZipEntry first = new ZipEntry("mimetype");
            first.setMethod(ZipEntry.STORED);
            first.setSize(mime.length);
            CRC32 crc = new CRC32();
            crc.update(mime);
            first.setCrc(crc.getValue());
            zip.putNextEntry(first);
            zip.write(mime);
            for (Path p : (Iterable<Path>) files.filter(Files::isRegularFile).sorted()::iterator) {
                String entry = dir.relativize(p).toString().replace('\\', '/');
                if (entry.equals("mimetype")) continue;
                zip.putNextEntry(new ZipEntry(entry));
                zip.write(Files.readAllBytes(p));
            }
        }
        return out.toByteArray();
    }

    // ---- helpers ----

    static Map<String, String> query(HttpExchange ex) {
        return form(ex.getRequestURI().getRawQuery());
    }

    static Map<String, String> form(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** Sends the body as JSON; a null body sends 204 or the status alone. */
    static void send(HttpExchange ex, int status, JsonNode body) throws IOException {
        if (body == null || ex.getRequestMethod().equals("HEAD")) {
            ex.sendResponseHeaders(status, -1);
            return;
        }
        byte[] bytes = JSON.writeValueAsBytes(body);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The error body that network/CommonErrorParser reads. */
    static void error(HttpExchange ex, int status, String error, String description) throws IOException {
        send(ex, status, JSON.createObjectNode().put("error", error).put("error_description", description));
    }
}
