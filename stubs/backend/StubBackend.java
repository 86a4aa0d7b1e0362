// Stand-in for the app's backend (Constants.BaseUrl), which can't be had: a small in-memory HTTP
// server (JDK only, com.sun.net.httpserver) answering every request the repositories make
// (AuthenticationRepository, CategoryRepository, StickerRepository, CreateStickerRepository,
// FeedbackRepository) in the JSON they parse. It keeps users, categories, packs, stickers, likes,
// ratings, feedback and uploaded files, seeds 3 categories and 6 packs of plain PNGs drawn at start,
// and serves those images at /files/<name>. Every reply is computed from that state.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.imageio.ImageIO;

import static backend.Wire.obj;

public class StubBackend {

    // StickerAdapter and StickersDetailFragment parse created_at with exactly this pattern.
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'");
    private static final int IMAGE_SIZE = 96;

    /** Feedback as received from addFeedback. */
    public record Feedback(String userId, String email, String feedback) {
    }

    private static final class User {
        String id, deviceId, name, userType, password, token, createdAt;
        String premium = "0";
        String status = "1";
    }

    private static final class Category {
        String id, name, image;
    }

    private static final class Pack {
        String id, userId, catId, name, cover, size, createdAt;
        String premium = "0";
        int downloads;
        final List<String> likes = new ArrayList<>();
        final List<Sticker> stickers = new ArrayList<>();
    }

    private static final class Sticker {
        String id, packId, file, createdAt;
    }

    private static final class Rating {
        String id, userId, packId, createdAt;
        int value;
    }

    private record Reply(int code, Map<String, Object> body) {
    }

    private record Route(String method, boolean auth, Function<Req, Reply> handler) {
    }

    /** One parsed request: query, form and multipart text fields all land in params. */
    private static final class Req {
        String method, path;
        User caller;
        final Map<String, String> params = new HashMap<>();
        final Map<String, List<Wire.Part>> files = new HashMap<>();

        String param(String key) {
            String value = params.get(key);
            return value == null || value.isBlank() ? null : value.trim();
        }
    }

    private final List<User> users = new ArrayList<>();
    private final List<Category> categories = new ArrayList<>();
    private final List<Pack> packs = new ArrayList<>();
    private final List<Rating> ratings = new ArrayList<>();
    private final List<Feedback> feedback = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    // One counter per kind, like a database's per-table auto-increment ids.
    private final Map<String, Integer> lastIds = new HashMap<>();

    private final HttpServer server;
    private final ExecutorService executor;
    private final String baseUrl;

    private StubBackend(int port) throws IOException {
        routes.put("/login", new Route("POST", false, this::login));
        routes.put("/register", new Route("POST", false, this::register));
        routes.put("/users", new Route("GET", true, this::users));
        routes.put("/updatePremiumStatus", new Route("POST", true, this::updatePremium));
        routes.put("/categories", new Route("GET", true, this::categories));
        routes.put("/stickerPacks", new Route("GET", true, this::stickerPacks));
        routes.put("/download", new Route("POST", true, this::download));
        routes.put("/likes", new Route("POST", true, this::like));
        routes.put("/unlike", new Route("POST", true, this::unlike));
        routes.put("/rate", new Route("POST", true, this::rate));
        routes.put("/getRatings", new Route("POST", true, this::getRatings));
        routes.put("/addFeedback", new Route("POST", true, this::addFeedback));
        routes.put("/addStickerPack", new Route("POST", true, this::addStickerPack));
        routes.put("/addSticker", new Route("POST", true, this::addSticker));

        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        // Daemon threads, so a test JVM that forgets stop() can still exit.
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        seed();
    }

    public static StubBackend start(int port) {
        try {
            StubBackend backend = new StubBackend(port);
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubBackend backend = start(port);
        System.out.println("Stub backend serving at " + backend.baseUrl());
        // The server's dispatcher thread keeps the JVM running until it is killed.
    }

    // ---- admin methods for tests ----

    /** Sets a user's status; "0" is what the app treats as blocked, "1" as active. */
    public synchronized void setUserStatus(String deviceId, String status) {
        User user = userByDevice(deviceId);
        if (user == null) throw new IllegalArgumentException("No user with deviceId " + deviceId);
        user.status = status;
    }

    /** The user's premium flag, "0" or "1", or null when no user has that deviceId. */
    public synchronized String getUserPremium(String deviceId) {
        User user = userByDevice(deviceId);
        return user == null ? null : user.premium;
    }

    public synchronized List<Feedback> getFeedback() {
        return new ArrayList<>(feedback);
    }

    // ---- request plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req req = read(ex);
            if (req.path.startsWith("/files/")) {
                serveFile(ex, req.path.substring("/files/".length()));
                return;
            }
            Route route = routes.get(req.path);
            Reply reply;
            if (route == null) {
                reply = new Reply(404, obj("status", "error", "message", "Not found"));
            } else if (!route.method().equals(req.method)) {
                reply = new Reply(405, obj("status", "error", "message",
                        "The " + req.method + " method is not supported for this route. Supported methods: " + route.method() + "."));
            } else {
                synchronized (this) {
                    reply = authorize(route, req, ex.getRequestHeaders().getFirst("Authorization"));
                    if (reply == null) reply = route.handler().apply(req);
                }
            }
            send(ex, reply.code(), "application/json; charset=UTF-8", Wire.json(reply.body()).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            byte[] body = Wire.json(obj("status", "error", "message", "Server error: " + e)).getBytes(StandardCharsets.UTF_8);
            send(ex, 500, "application/json; charset=UTF-8", body);
        } finally {
            ex.close();
        }
    }

    /** Null when the request may go on; otherwise the refusal a token-checking server sends. */
    private Reply authorize(Route route, Req req, String authorization) {
        if (!route.auth()) return null;
        String token = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7).trim() : null;
        for (User u : users) {
            if (u.token.equals(token)) req.caller = u;
        }
        if (req.caller == null) return new Reply(401, obj("status", "error", "message", "Unauthenticated."));
        // A token may only act for its own user.
        String userId = req.param("userId");
        if (userId != null && !userId.equals(req.caller.id)) {
            return new Reply(403, obj("status", "error", "message", "This action is unauthorized."));
        }
        return null;
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        req.path = ex.getRequestURI().getPath();
        Wire.parseForm(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        String boundary = Wire.boundary(contentType);
        if (boundary != null) {
            for (Wire.Part part : Wire.parseMultipart(body, boundary)) {
                if (part.fileName == null) req.params.put(part.name, part.text());
                else req.files.computeIfAbsent(part.name, k -> new ArrayList<>()).add(part);
            }
        } else if (body.length > 0) {
            Wire.parseForm(new String(body, StandardCharsets.UTF_8), req.params);
        }
        return req;
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] data;
        synchronized (this) {
            data = files.get(name);
        }
        if (data == null || !ex.getRequestMethod().equalsIgnoreCase("GET")) {
            send(ex, 404, "application/json; charset=UTF-8",
                    Wire.json(obj("status", "error", "message", "Not found")).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        String type = lower.endsWith(".png") ? "image/png"
                : lower.endsWith(".webp") ? "image/webp"
                : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg"
                : "application/octet-stream";
        send(ex, 200, type, data);
    }

    private static void send(HttpExchange ex, int code, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Reply ok(String message, Object... more) {
        Map<String, Object> body = obj("status", "success", "message", message);
        body.putAll(obj(more));
        return new Reply(200, body);
    }

    // The app reads failures from a 200 body with status "error" and shows its message.
    private static Reply error(String message) {
        return new Reply(200, obj("status", "error", "message", message));
    }

    private static Reply required(String field) {
        return error("The " + field + " field is required.");
    }

    // ---- endpoints ----

    private Reply login(Req req) {
        String deviceId = req.param("deviceId");
        if (deviceId == null) return required("deviceId");
        User user = userByDevice(deviceId);
        // AuthenticationRepository registers when it reads exactly this message.
        if (user == null) return error("User not registered");
        if (!user.password.equals(req.params.get("password"))) return error("Invalid password");
        return ok("Login successful", "data", obj("token", user.token), "user", userJson(user));
    }

    private Reply register(Req req) {
        for (String field : List.of("deviceId", "password", "name", "userType")) {
            if (req.param(field) == null) return required(field);
        }
        if (userByDevice(req.param("deviceId")) != null) return error("User already registered");
        User user = new User();
        user.id = newId("user");
        user.deviceId = req.param("deviceId");
        user.password = req.params.get("password");
        user.name = req.param("name");
        user.userType = req.param("userType");
        user.token = newToken(user.id);
        user.createdAt = stamp(now());
        users.add(user);
        return ok("User registered", "data", obj("token", user.token), "user", userJson(user));
    }

    private Reply users(Req req) {
        List<Object> list = new ArrayList<>();
        for (User u : users) list.add(userJson(u));
        return ok("Users found", "data", obj("users", list));
    }

    private Reply updatePremium(Req req) {
        if (req.param("userId") == null) return required("userId");
        User user = userById(req.param("userId"));
        if (user == null) return error("User not found");
        user.premium = "1";
        return ok("User updated to premium", "user", userJson(user));
    }

    private Reply categories(Req req) {
        List<Object> list = new ArrayList<>();
        for (Category c : categories) {
            int packCount = 0, stickerCount = 0;
            for (Pack p : packs) {
                if (p.catId.equals(c.id)) {
                    packCount++;
                    stickerCount += p.stickers.size();
                }
            }
            list.add(obj("id", c.id, "name", c.name, "image", fileUrl(c.image),
                    "packs", String.valueOf(packCount), "stickers", String.valueOf(stickerCount)));
        }
        return ok("Categories found", "data", list);
    }

    private Reply stickerPacks(Req req) {
        // Newest first: the New tab shows the list in the order it arrives.
        List<Pack> sorted = new ArrayList<>(packs);
        sorted.sort(Comparator.comparing((Pack p) -> p.createdAt).reversed());
        List<Object> list = new ArrayList<>();
        for (Pack p : sorted) list.add(obj("pack", packJson(p)));
        return ok("Packs found", "data", list);
    }

    private Reply download(Req req) {
        if (req.param("packId") == null) return required("packId");
        Pack pack = packById(req.param("packId"));
        if (pack == null) return error("Pack not found");
        pack.downloads++;
        return ok("Download added", "downloads", String.valueOf(pack.downloads));
    }

    private Reply like(Req req) {
        if (req.param("id") == null) return required("id");
        Pack pack = packById(req.param("id"));
        if (pack == null) return error("Pack not found");
        if (!pack.likes.contains(req.caller.id)) pack.likes.add(req.caller.id);
        return ok("Pack liked", "likes", String.valueOf(pack.likes.size()));
    }

    private Reply unlike(Req req) {
        if (req.param("id") == null) return required("id");
        Pack pack = packById(req.param("id"));
        if (pack == null) return error("Pack not found");
        pack.likes.remove(req.caller.id);
        return ok("Pack unliked", "likes", String.valueOf(pack.likes.size()));
    }

    private Reply rate(Req req) {
        if (req.param("packId") == null) return required("packId");
        if (req.param("ratings") == null) return required("ratings");
        Pack pack = packById(req.param("packId"));
        if (pack == null) return error("Pack not found");
        int value;
        try {
            value = (int) Float.parseFloat(req.param("ratings"));
        } catch (NumberFormatException e) {
            value = 0;
        }
        if (value < 1 || value > 5) return error("The ratings must be between 1 and 5.");
        // One rating per user per pack, as the detail screen's "rate once" expects.
        for (Rating r : ratings) {
            if (r.packId.equals(pack.id) && r.userId.equals(req.caller.id)) return error("You have already rated this pack");
        }
        Rating rating = new Rating();
        rating.id = newId("rating");
        rating.userId = req.caller.id;
        rating.packId = pack.id;
        rating.value = value;
        rating.createdAt = stamp(now());
        ratings.add(rating);
        return ok("Rating added", "data", ratingJson(rating));
    }

    private Reply getRatings(Req req) {
        if (req.param("packId") == null) return required("packId");
        Pack pack = packById(req.param("packId"));
        if (pack == null) return error("Pack not found");
        int[] counts = new int[6];
        List<Object> rows = new ArrayList<>();
        for (Rating r : ratings) {
            if (r.packId.equals(pack.id)) {
                counts[r.value]++;
                rows.add(ratingJson(r));
            }
        }
        Map<String, Object> counted = new LinkedHashMap<>();
        for (int star = 1; star <= 5; star++) counted.put(String.valueOf(star), String.valueOf(counts[star]));
        // The key really has a space: StickerRepository.GetRatings reads "counted ratings".
        return ok("Ratings found", "counted ratings", counted, "data", rows);
    }

    private Reply addFeedback(Req req) {
        if (req.param("email") == null) return required("email");
        if (req.param("feedback") == null) return required("feedback");
        Feedback item = new Feedback(req.caller.id, req.param("email"), req.params.get("feedback"));
        feedback.add(item);
        return ok("Feedback added", "data", obj("userId", item.userId(), "email", item.email(), "feedback", item.feedback()));
    }

    private Reply addStickerPack(Req req) {
        for (String field : List.of("name", "catId")) {
            if (req.param(field) == null) return required(field);
        }
        if (categoryById(req.param("catId")) == null) return error("Category not found");
        Wire.Part cover = firstFile(req, "cover");
        if (cover == null) return required("cover");

        Pack pack = new Pack();
        pack.id = newId("pack");
        pack.userId = req.caller.id;
        pack.catId = req.param("catId");
        pack.name = req.param("name");
        pack.cover = storeUpload(cover);
        pack.size = req.param("size") != null ? req.param("size") : formatSize(cover.data.length);
        pack.createdAt = stamp(now());
        packs.add(pack);

        // CreateStickerRepository takes the new pack's id from the last element of "data", so this
        // lists the user's packs oldest first, the new one last.
        List<Object> mine = new ArrayList<>();
        for (Pack p : packs) {
            if (p.userId.equals(req.caller.id)) mine.add(packJson(p));
        }
        return ok("Pack added", "data", mine);
    }

    private Reply addSticker(Req req) {
        if (req.param("packId") == null) return required("packId");
        Pack pack = packById(req.param("packId"));
        if (pack == null) return error("Pack not found");
        if (!pack.userId.equals(req.caller.id)) return error("This pack belongs to another user");
        List<Wire.Part> parts = req.files.getOrDefault("sticker[]", req.files.get("sticker"));
        if (parts == null || parts.isEmpty()) return required("sticker");
        List<Object> added = new ArrayList<>();
        for (Wire.Part part : parts) {
            Sticker sticker = newSticker(pack, storeUpload(part));
            added.add(stickerJson(sticker));
        }
        return ok("Sticker added", "data", added);
    }

    // ---- JSON views of the state ----

    private Map<String, Object> userJson(User u) {
        return obj("id", u.id, "name", u.name, "deviceId", u.deviceId, "userType", u.userType,
                "premium", u.premium, "status", u.status, "created_at", u.createdAt);
    }

    private Map<String, Object> packJson(Pack p) {
        int total = 0, count = 0;
        for (Rating r : ratings) {
            if (r.packId.equals(p.id)) {
                total += r.value;
                count++;
            }
        }
        String average = count == 0 ? "0" : String.format(Locale.ROOT, "%.1f", (double) total / count);
        // likes travel as a JSON-encoded string that the app parses again, null when nobody liked.
        String likes = p.likes.isEmpty() ? null : Wire.json(p.likes);
        List<Object> stickers = new ArrayList<>();
        for (Sticker s : p.stickers) stickers.add(stickerJson(s));
        return obj("id", p.id, "userId", p.userId, "catId", p.catId, "name", p.name,
                "cover", fileUrl(p.cover), "downloads", String.valueOf(p.downloads), "size", p.size,
                "premium", p.premium, "ratings", average, "likes", likes,
                "created_at", p.createdAt, "stickers", stickers);
    }

    private Map<String, Object> stickerJson(Sticker s) {
        return obj("id", s.id, "packId", s.packId, "sticker", fileUrl(s.file), "created_at", s.createdAt);
    }

    private static Map<String, Object> ratingJson(Rating r) {
        return obj("id", r.id, "userId", r.userId, "packId", r.packId, "ratings", String.valueOf(r.value),
                "created_at", r.createdAt);
    }

    // ---- state helpers ----

    private User userByDevice(String deviceId) {
        for (User u : users) {
            if (u.deviceId.equals(deviceId)) return u;
        }
        return null;
    }

    private User userById(String id) {
        for (User u : users) {
            if (u.id.equals(id)) return u;
        }
        return null;
    }

    private Pack packById(String id) {
        for (Pack p : packs) {
            if (p.id.equals(id)) return p;
        }
        return null;
    }

    private Category categoryById(String id) {
        for (Category c : categories) {
            if (c.id.equals(id)) return c;
        }
        return null;
    }

    private static Wire.Part firstFile(Req req, String name) {
        List<Wire.Part> parts = req.files.get(name);
        return parts == null || parts.isEmpty() ? null : parts.get(0);
    }

    private Sticker newSticker(Pack pack, String file) {
        Sticker sticker = new Sticker();
        sticker.id = newId("sticker");
        sticker.packId = pack.id;
        sticker.file = file;
        sticker.createdAt = stamp(now());
        pack.stickers.add(sticker);
        return sticker;
    }

    /** Keeps an uploaded file under a fresh name (the app names every upload by the same clock). */
    private String storeUpload(Wire.Part part) {
        String original = part.fileName == null || part.fileName.isBlank() ? "file.png" : part.fileName;
        String name = "upload" + newId("upload") + "_" + original.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(name, part.data);
        return name;
    }

    private String fileUrl(String name) {
        return baseUrl + "files/" + name;
    }

    private synchronized String newId(String kind) {
        return String.valueOf(lastIds.merge(kind, 1, Integer::sum));
    }

    private String newToken(String userId) {
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder(userId).append('|');
        for (byte b : bytes) token.append(String.format("%02x", b));
        return token.toString();
    }

    private static LocalDateTime now() {
        return LocalDateTime.now(ZoneOffset.UTC);
    }

    private static String stamp(LocalDateTime time) {
        return time.format(STAMP);
    }

    private static String formatSize(long bytes) {
        return String.format(Locale.ROOT, "%.1f KB", bytes / 1024.0);
    }

    // ---- seed data ----

    private void seed() {
        String[][] cats = {{"Animals", "e67e22"}, {"Love", "e74c3c"}, {"Funny", "f1c40f"}};
        for (String[] c : cats) {
            Category category = new Category();
            category.id = newId("category");
            category.name = c[0];
            category.image = "category" + category.id + ".png";
            files.put(category.image, png(Color.decode("#" + c[1]), 0));
            categories.add(category);
        }
        // name, category index, colour, downloads, hours since created, premium, sticker count.
        Object[][] seeds = {
                {"Cute Cats", 0, "8e44ad", 245, 2, "0", 6},
                {"Happy Dogs", 0, "2980b9", 512, 30, "0", 5},
                {"Hearts", 1, "c0392b", 908, 5 * 24, "1", 7},
                {"Sweet Words", 1, "d35400", 130, 20 * 24, "0", 5},
                {"Laugh Out Loud", 2, "27ae60", 760, 70 * 24, "0", 6},
                {"Silly Faces", 2, "16a085", 385, 400 * 24, "0", 5},
        };
        for (Object[] s : seeds) {
            Pack pack = new Pack();
            pack.id = newId("pack");
            // Seed packs belong to no app user, so they never show under My Stickers.
            pack.userId = "0";
            pack.catId = categories.get((Integer) s[1]).id;
            pack.name = (String) s[0];
            pack.downloads = (Integer) s[3];
            pack.createdAt = stamp(now().minusHours((Integer) s[4]));
            pack.premium = (String) s[5];
            Color colour = Color.decode("#" + s[2]);
            pack.cover = "pack" + pack.id + "_tray.png";
            files.put(pack.cover, png(colour, 0));
            long bytes = files.get(pack.cover).length;
            for (int i = 1; i <= (Integer) s[6]; i++) {
                String file = "pack" + pack.id + "_sticker" + i + ".png";
                files.put(file, png(colour, i));
                bytes += files.get(file).length;
                newSticker(pack, file).createdAt = pack.createdAt;
            }
            pack.size = formatSize(bytes);
            packs.add(pack);
        }
    }

    /** A 96x96 PNG of one colour; stickers get a white dot sized by their number so they differ. */
    private static byte[] png(Color colour, int dot) {
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        BufferedImage image = new BufferedImage(IMAGE_SIZE, IMAGE_SIZE, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(colour);
        g.fillRect(0, 0, IMAGE_SIZE, IMAGE_SIZE);
        if (dot > 0) {
            int d = Math.min(8 + dot * 8, IMAGE_SIZE - 8);
            g.setColor(Color.WHITE);
            g.fillOval((IMAGE_SIZE - d) / 2, (IMAGE_SIZE - d) / 2, d, d);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
