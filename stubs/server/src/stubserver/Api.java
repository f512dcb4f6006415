package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.BackendServer.JSON;
import static stubserver.BackendServer.error;
import static stubserver.BackendServer.send;

/**
 * Stand-in for the app's backend, which can't be had here: the API endpoints that the app's
 * Retrofit interfaces call (api2/BeatApiService.kt, app/network/api/PlaybackApi.kt), with the JSON
 * names of the app's DTOs, over the catalogue and the in-memory state of {@link BackendServer}.
 */
final class Api {

    private static final Pattern RANGE = Pattern.compile("(\\d+)-(\\d+)");
    private static final DateTimeFormatter LOCAL = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    private static final int PAGE = 25;
    private static final Set<String> COLLECTIONS = Set.of("releases", "groups", "tracks", "series", "artists", "users", "ratings",
            "progresses", "bookmarks", "streams", "previews", "ONLINE", "OFFLINE", "PREVIEWS");
    private static final Set<String> LITERALS = Set.of("groups", "top", "bookmarks");

    private final BackendServer server;
    private final Map<String, JsonNode> releases = new LinkedHashMap<>();
    private final Map<String, JsonNode> artists = new LinkedHashMap<>();
    private final Map<String, JsonNode> series = new LinkedHashMap<>();
    private final Map<String, String> trackRelease = new LinkedHashMap<>();
    /** Users with their account (the master user's id), password and credits kept beside the DTO fields. */
    private final Map<String, ObjectNode> users = new LinkedHashMap<>();
    /** Releases owned, by account. */
    private final Map<String, Set<String>> owned = new LinkedHashMap<>();
    private final Map<String, Set<String>> favourites = new LinkedHashMap<>();
    /** Release groups: the catalogue's public ones and the users' bookshelves (with "_user"). */
    private final Map<String, ObjectNode> groups = new LinkedHashMap<>();
    private final Map<String, ObjectNode> ratings = new LinkedHashMap<>();
    private final Map<String, ObjectNode> progresses = new LinkedHashMap<>();
    private final Map<String, ObjectNode> bookmarks = new LinkedHashMap<>();
    private final Map<String, List<ObjectNode>> changes = new LinkedHashMap<>();
    private final List<JsonNode> reports = new ArrayList<>();
    private long lastChange;
    private String files;
    /** The widths the request's X-*-Sizes header asks for, e.g. "w1080,w360"; each gets an image URL. */
    private String[] sizes;

    Api(BackendServer server) {
        this.server = server;
        JsonNode c = server.catalog;
        c.path("releases").forEach(r -> {
            releases.put(r.path("id").asText(), r);
            r.path("tracks").forEach(t -> trackRelease.put(t.path("id").asText(), r.path("id").asText()));
        });
        c.path("artists").forEach(a -> artists.put(a.path("id").asText(), a));
        c.path("series").forEach(s -> series.put(s.path("id").asText(), s));
        c.path("release_groups").forEach(g -> groups.put(g.path("id").asText(), g.deepCopy()));
        c.path("users").forEach(u -> addUser(((ObjectNode) u.deepCopy()).put("profile_type", "standard"), u.path("id").asText()));
        // The releases each account already holds (its library), by the master user's id.
        c.path("users").forEach(u -> owned.put(u.path("id").asText(), new LinkedHashSet<>(texts(u.path("owned")))));
    }

    private ObjectNode addUser(ObjectNode user, String account) {
        user.put("account", account).put("credits", user.path("credits").asInt(0));
        users.put(user.path("id").asText(), user);
        ObjectNode wishlist = JSON.createObjectNode().put("id", "wishlist-" + user.path("id").asText())
                .put("name", "Wishlist").put("alias", "wishlist").put("_user", user.path("id").asText());
        wishlist.putArray("releases");
        groups.put(wishlist.path("id").asText(), wishlist);
        // The releases the user marked finished, a list of its own under the alias "finished".
        ObjectNode finished = wishlist.deepCopy().put("id", "finished-" + user.path("id").asText()).put("name", "Finished").put("alias", "finished");
        groups.put(finished.path("id").asText(), finished);
        return user;
    }

    // ---- called by the token endpoint and the file server ----

    String checkPassword(String username, String password) {
        return users.values().stream().filter(u -> u.path("password").asText("").equals(password) && password != null
                        && (u.path("username").asText().equalsIgnoreCase(username) || u.path("email").asText().equalsIgnoreCase(username)))
                .map(u -> u.path("id").asText()).findFirst().orElse(null);
    }

    String userByName(String username) {
        return users.values().stream().filter(u -> u.path("username").asText().equalsIgnoreCase(username))
                .map(u -> u.path("id").asText()).findFirst().orElse(null);
    }

    String userByMsisdn(String msisdn) {
        return users.values().stream().filter(u -> msisdn.equals(u.path("msisdn").asText(null)))
                .map(u -> u.path("id").asText()).findFirst().orElse(null);
    }

    boolean sameAccount(String user, String other) {
        return other != null && users.containsKey(user) && users.containsKey(other) && account(user).equals(account(other));
    }

    /** A preview plays the first seconds of the release's first track. */
    int trackSeconds(String id, boolean preview) {
        JsonNode release = releases.get(preview ? id : trackRelease.get(id));
        if (release == null) return 1;
        for (JsonNode t : release.path("tracks")) {
            if (preview || t.path("id").asText().equals(id)) return Math.max(1, Math.min(preview ? 2 : 10, t.path("duration").asInt()));
        }
        return 1;
    }

    // ---- routing ----

    void handle(HttpExchange ex, String path, String user) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        files = "http://" + (host != null ? host : "127.0.0.1:" + server.port()) + "/files/";
        sizes = ex.getRequestHeaders().entrySet().stream().filter(e -> e.getKey().toLowerCase(Locale.ROOT).endsWith("-sizes"))
                .map(e -> e.getValue().get(0)).findFirst().orElse("w300").split("[, ]+");
        String m = ex.getRequestMethod();
        Map<String, String> q = BackendServer.query(ex);
        JsonNode body = JSON.createObjectNode();
        if (m.equals("POST") || m.equals("PATCH")) {
            byte[] raw = ex.getRequestBody().readAllBytes();
            if (raw.length > 0) body = JSON.readTree(raw);
        }
        // The route is the path with its ids as "*": a segment after a collection name is an id.
        String[] s = path.split("/");
        List<String> ids = new ArrayList<>();
        StringBuilder route = new StringBuilder(m).append(' ');
        for (int i = 0; i < s.length; i++) {
            boolean isId = i > 0 && COLLECTIONS.contains(s[i - 1]) && !LITERALS.contains(s[i]);
            if (isId) ids.add(s[i]);
            route.append(i > 0 ? "/" : "").append(isId ? "*" : s[i]);
        }
        String r = route.toString();
        String id = ids.isEmpty() ? null : ids.get(0);
        switch (r) {
            case "GET releases": releaseList(ex, q, user); return;
            case "GET releases/groups/*": group(ex, id, user); return;
            case "GET releases/groups/*/releases": groupReleases(ex, id, q, user); return;
            case "GET releases/*": single(ex, "release", findRelease(id, q), user); return;
            case "GET releases/*/alternates": alternates(ex, id); return;
            case "GET releases/*/related/releases": related(ex, id, user, true); return;
            case "GET releases/*/recommended/releases": related(ex, id, user, false); return;
            case "GET releases/*/ratings": page(ex, "ratings", filter(ratings, o -> o.path("entity_id").asText().equals(id))); return;
            case "GET releases/*/tracks/bookmarks": trackBookmarks(ex, id, user); return;
            case "PATCH releases/*": favourite(ex, id, body, user); return;
            case "GET tracks/*": track(ex, id, user); return;
            case "GET series": page(ex, "series", search(series, q.get("query"), "name", this::seriesJson)); return;
            case "GET series/*": singleOf(ex, "series", series.get(id), this::seriesJson); return;
            case "GET artists": page(ex, "artists", search(artists, q.get("query"), "name", this::artistJson)); return;
            case "GET artists/*": singleOf(ex, "artist", artists.get(id), this::artistJson); return;
            case "GET artists/*/bio": singleOf(ex, "bio", artists.get(id), a -> a.path("bio")); return;
            case "GET artists/*/releases/top": page(ex, "releases", releasesWhere(rel -> hasActor(rel, id), user)); return;
            case "GET avatars": avatars(ex); return;
            case "GET layouts/home": send(ex, 200, JSON.createObjectNode().set("layout", server.catalog.path("layout"))); return;
            case "GET banners/groups/*": bannerGroup(ex, id); return;
            case "GET features": features(ex, q, user); return;
            case "GET streams/*/*": stream(ex, id, ids.get(1), user); return;
            case "POST codes": code(ex, body); return;
            default: break;
        }
        if (user == null) {
            error(ex, 403, "forbidden", "Sign in as a user first");
            return;
        }
        switch (r) {
            case "POST releases/groups": saveGroup(ex, null, body, user); return;
            case "PATCH releases/groups/*": saveGroup(ex, id, body, user); return;
            case "DELETE releases/groups/*": deleteGroup(ex, id, user); return;
            case "POST releases/groups/*/releases": groupRelease(ex, id, body.path("release_id").asText(), true, user); return;
            case "DELETE releases/groups/*/releases/*": groupRelease(ex, id, ids.get(1), false, user); return;
            case "GET users": page(ex, "users", accountUsers(user)); return;
            case "POST users": createUser(ex, body, user); return;
            case "PATCH users/*": patchUser(ex, id, body, user); return;
            case "DELETE users/*": deleteUser(ex, id, user); return;
            case "GET users/*/balances": balances(ex, id, user); return;
            case "GET users/*/changes": case "HEAD users/*/changes": userChanges(ex, id, q, user); return;
            case "POST users/*/credentials": credentials(ex, id, body, user); return;
            case "GET users/*/favourites/releases": if (mine(ex, id, user)) page(ex, "releases",
                    releasesWhere(rel -> favourites.getOrDefault(id, Set.of()).contains(rel.path("id").asText()), id)); return;
            case "GET users/*/releases/groups": if (mine(ex, id, user)) page(ex, "groups", userGroups(id)); return;
            case "POST ratings": rate(ex, null, body, user); return;
            case "PATCH ratings/*": rate(ex, id, body, user); return;
            case "GET ratings": page(ex, "ratings", filter(ratings, o -> o.path("_user").asText().equals(user)
                    && matches(o, q.get("entity_id"), q.get("entity_type")))); return;
            case "GET progresses": page(ex, "progresses", filter(progresses, o -> o.path("_user").asText().equals(user)
                    && matches(o, q.get("entity_id"), q.get("entity_type")))); return;
            case "POST progresses": progress(ex, null, body, user); return;
            case "PATCH progresses/*": progress(ex, id, body, user); return;
            case "POST bookmarks": bookmark(ex, body, user); return;
            case "DELETE bookmarks/*": deleteBookmark(ex, id, user); return;
            case "POST charges": charge(ex, body, user); return;
            case "POST reports": reports.add(body); send(ex, 201, JSON.createObjectNode()); return;
            case "GET reports": page(ex, "reports", JSON.createArrayNode().addAll(reports)); return;
            default: error(ex, 404, "not_found", "No such endpoint: " + m + " " + path);
        }
    }

    // ---- releases ----

    private JsonNode findRelease(String id, Map<String, String> q) {
        if (!"isbn".equals(q.get("ns"))) return releases.get(id);
        return releases.values().stream().filter(r -> id.equals(r.path("isbn").asText())).findFirst().orElse(null);
    }

    private void releaseList(HttpExchange ex, Map<String, String> q, String user) throws IOException {
        Predicate<JsonNode> p;
        if (q.containsKey("query")) {
            String text = q.get("query").toLowerCase(Locale.ROOT);
            p = r -> r.path("title").asText().toLowerCase(Locale.ROOT).contains(text)
                    || r.path("actors").findValuesAsText("id").stream().anyMatch(a -> artists.get(a).path("name").asText().toLowerCase(Locale.ROOT).contains(text));
        } else if (q.containsKey("series_id")) {
            Matcher m = RANGE.matcher(q.getOrDefault("release_number", ""));
            int lo = m.find() ? Integer.parseInt(m.group(1)) : Integer.MIN_VALUE;
            int hi = lo == Integer.MIN_VALUE ? Integer.MAX_VALUE : Integer.parseInt(m.group(2));
            p = r -> r.path("series").path("id").asText().equals(q.get("series_id"))
                    && r.path("series").path("release_number").asInt() >= lo && r.path("series").path("release_number").asInt() <= hi;
        } else if (q.containsKey("release_group_id")) {
            ObjectNode g = groups.get(q.get("release_group_id"));
            List<String> ids = g == null || g.has("_user") ? List.of() : texts(g.path("releases"));
            p = r -> ids.contains(r.path("id").asText());
        } else if (q.containsKey("banner_group_id")) {
            JsonNode b = byId(server.catalog.path("banner_groups"), q.get("banner_group_id"));
            p = r -> b != null && texts(b.path("releases")).contains(r.path("id").asText());
        } else if (q.containsKey("rated_by")) {
            Set<String> rated = new HashSet<>(filter(ratings, o -> o.path("_user").asText().equals(q.get("rated_by"))).findValuesAsText("entity_id"));
            p = r -> rated.contains(r.path("id").asText());
        } else {
            p = r -> true;
        }
        page(ex, "releases", releasesWhere(p, user));
    }

    private ArrayNode releasesWhere(Predicate<JsonNode> p, String user) {
        ArrayNode out = JSON.createArrayNode();
        releases.values().stream().filter(p).forEach(r -> out.add(release(r, user)));
        return out;
    }

    private ObjectNode release(JsonNode r, String user) {
        String id = r.path("id").asText();
        ObjectNode o = JSON.createObjectNode().put("id", id).put("title", r.path("title").asText()).put("type", r.path("type").asText());
        for (String f : new String[]{"copyright", "description", "language", "original_title", "release_date"}) o.set(f, r.path(f).isMissingNode() ? null : r.get(f));
        o.put("media_available_from", r.path("media_available_from").asText("2020-01-01T00:00:00Z"));
        o.putNull("url");
        ArrayNode tracks = o.putArray("tracks");
        r.path("tracks").forEach(t -> tracks.add(t.deepCopy()));
        ArrayNode actors = o.putArray("actors");
        r.path("actors").forEach(a -> actors.add(JSON.createObjectNode().put("id", a.path("id").asText())
                .put("name", artists.get(a.path("id").asText()).path("name").asText())
                .put("sort_name", artists.get(a.path("id").asText()).path("sort_name").asText()).put("role", a.path("role").asText())));
        o.set("cover", images("releases/" + id));
        o.set("genres", r.path("genres"));
        o.putObject("ids").put("isbn", r.path("isbn").asText());
        ArrayNode given = filter(ratings, x -> x.path("entity_id").asText().equals(id));
        double sum = 0;
        for (JsonNode x : given) sum += x.path("value").asInt();
        o.putObject("rating").put("value", given.size() == 0 ? 0 : sum / given.size()).put("total", given.size());
        o.set("series", r.get("series"));
        o.set("prices", r.path("prices"));
        o.putArray("technical_protections");
        o.put("favourite", user != null && favourites.getOrDefault(user, Set.of()).contains(id));
        return o;
    }

    private void single(HttpExchange ex, String key, JsonNode release, String user) throws IOException {
        if (release == null) error(ex, 404, "not_found", "No such release");
        else send(ex, 200, JSON.createObjectNode().set(key, release(release, user)));
    }

    private void alternates(HttpExchange ex, String id) throws IOException {
        ArrayNode out = JSON.createArrayNode();
        JsonNode r = releases.get(id);
        // The group of formats the release belongs to: the release itself and each of its alternates.
        List<String> group = new ArrayList<>();
        if (r != null && r.path("alternates").size() > 0) { group.add(id); group.addAll(texts(r.path("alternates"))); }
        for (String a : group) out.add(JSON.createObjectNode().put("id", a).put("type", releases.get(a).path("type").asText()));
        send(ex, 200, JSON.createObjectNode().set("releases", out));
    }

    /** Related: same series or author; recommended: a shared genre. */
    private void related(HttpExchange ex, String id, String user, boolean related) throws IOException {
        JsonNode r = releases.get(id);
        if (r == null) {
            error(ex, 404, "not_found", "No such release");
            return;
        }
        page(ex, "releases", releasesWhere(o -> !o.path("id").asText().equals(id) && (related
                ? (r.has("series") && r.path("series").path("id").equals(o.path("series").path("id")))
                || o.path("actors").findValuesAsText("id").stream().anyMatch(a -> hasActor(r, a))
                : o.path("genres").toString().contains(r.path("genres").path(0).path(0).asText("-"))), user));
    }

    private boolean hasActor(JsonNode release, String artist) {
        return release.path("actors").findValuesAsText("id").contains(artist);
    }

    private void track(HttpExchange ex, String id, String user) throws IOException {
        JsonNode r = releases.get(trackRelease.get(id));
        if (r == null) {
            error(ex, 404, "not_found", "No such track");
            return;
        }
        for (JsonNode t : r.path("tracks")) {
            if (t.path("id").asText().equals(id)) {
                send(ex, 200, JSON.createObjectNode().set("track", ((ObjectNode) t.deepCopy()).set("release", release(r, user))));
                return;
            }
        }
    }

    private void favourite(HttpExchange ex, String id, JsonNode body, String user) throws IOException {
        if (user == null || !releases.containsKey(id)) {
            error(ex, user == null ? 403 : 404, user == null ? "forbidden" : "not_found", "Cannot change this release");
            return;
        }
        Set<String> set = favourites.computeIfAbsent(user, k -> new LinkedHashSet<>());
        if (body.path("favourite").asBoolean()) set.add(id);
        else set.remove(id);
        change(ex, user, "PATCH", "release", release(releases.get(id), user));
        send(ex, 200, JSON.createObjectNode());
    }

    // ---- catalogue lists ----

    private JsonNode seriesJson(JsonNode s) {
        return ((ObjectNode) s.deepCopy()).set("image", images("series/" + s.path("id").asText()));
    }

    private JsonNode artistJson(JsonNode a) {
        String id = a.path("id").asText();
        return JSON.createObjectNode().put("id", id).put("name", a.path("name").asText()).put("sort_name", a.path("sort_name").asText())
                .put("favouritees_count", favourites.values().stream().filter(f -> releasesWhere(r -> hasActor(r, id), null)
                        .findValuesAsText("id").stream().anyMatch(f::contains)).count())
                .set("image", images("artists/" + id));
    }

    private ArrayNode search(Map<String, JsonNode> items, String query, String field, java.util.function.Function<JsonNode, JsonNode> json) {
        String text = query == null ? "" : query.toLowerCase(Locale.ROOT);
        ArrayNode out = JSON.createArrayNode();
        items.values().stream().filter(i -> i.path(field).asText().toLowerCase(Locale.ROOT).contains(text)).forEach(i -> out.add(json.apply(i)));
        return out;
    }

    private void singleOf(HttpExchange ex, String key, JsonNode item, java.util.function.Function<JsonNode, JsonNode> json) throws IOException {
        if (item == null) error(ex, 404, "not_found", "No such " + key);
        else send(ex, 200, JSON.createObjectNode().set(key, json.apply(item)));
    }

    private void avatars(HttpExchange ex) throws IOException {
        ArrayNode out = JSON.createArrayNode();
        server.catalog.path("avatars").forEach(a -> out.add(avatar(a.path("id").asText())));
        send(ex, 200, JSON.createObjectNode().set("avatars", out));
    }

    private ObjectNode avatar(String id) {
        ObjectNode a = JSON.createObjectNode().put("id", id);
        a.set("images", images("avatars/" + id));
        return a;
    }

    private void bannerGroup(HttpExchange ex, String id) throws IOException {
        JsonNode b = byId(server.catalog.path("banner_groups"), id);
        if (b == null) {
            error(ex, 404, "not_found", "No such banner group");
            return;
        }
        ObjectNode g = JSON.createObjectNode().put("id", id).put("name", b.path("name").asText());
        ArrayNode banners = g.putArray("banners");
        b.path("banners").forEach(x -> banners.add(((ObjectNode) x.deepCopy()).set("image", images("banners/" + x.path("id").asText()))));
        // A url link to one of this server's pages ("/pages/...") is made absolute, on the host the app asked.
        banners.forEach(x -> {
            ObjectNode link = (ObjectNode) x.path("link");
            if (link.path("entity_type").asText().equals("url") && link.path("entity_id").asText().startsWith("/")) {
                link.put("entity_id", files.substring(0, files.length() - "/files/".length()) + link.path("entity_id").asText());
            }
        });
        send(ex, 200, JSON.createObjectNode().set("group", g));
    }

    private ObjectNode images(String name) {
        ObjectNode o = JSON.createObjectNode();
        for (String size : sizes) o.put(size, files + "images/" + name + ".png");
        return o;
    }

    // ---- entitlements ----

    /** User features without entity_id; release features (what the user owns) with it. */
    private void features(HttpExchange ex, Map<String, String> q, String user) throws IOException {
        ArrayNode out = JSON.createArrayNode();
        if (!q.containsKey("entity_id")) {
            for (String name : new String[]{"favourites", "wishlist"}) out.add(JSON.createObjectNode().put("name", name).put("enabled", user != null));
            // The purchases of the external store, once the account is linked to it (catalog.json, or the e-mail credential).
            out.add(JSON.createObjectNode().put("name", "purchases").put("enabled", user != null && users.get(account(user)).path("linked").asBoolean()));
            out.add(JSON.createObjectNode().put("name", "borrowing").put("enabled", false));
            ObjectNode profiles = JSON.createObjectNode().put("name", "profiles").put("enabled", user != null);
            if (user != null) profiles.putObject("properties").put("account_users", accountUsers(user).size())
                    .put("max_account_users", server.catalog.path("max_account_users").asInt());
            out.add(profiles);
            send(ex, 200, JSON.createObjectNode().set("features", out));
            return;
        }
        // No name (or an empty one) asks for every release feature: access and the user's collections.
        List<String> names = Arrays.asList((q.getOrDefault("name", "").isEmpty()
                ? "preview,online_access,offline_access,favouriting,wishlisting,borrowing" : q.get("name")).split(","));
        for (String id : q.get("entity_id").split(",")) {
            if (!releases.containsKey(id)) continue;
            boolean owns = user != null && owned.getOrDefault(account(user), Set.of()).contains(id);
            boolean audio = !releases.get(id).path("type").asText().equals("ebook");
            for (String name : names) {
                ObjectNode f = JSON.createObjectNode().put("entity_id", id).put("entity_type", q.getOrDefault("entity_type", "release"));
                f.put("name", name);
                switch (name) {
                    case "preview": f.put("enabled", audio); break;
                    case "online_access": case "offline_access": f.put("enabled", owns); break;
                    case "favouriting": f.put("enabled", user != null);
                        f.putObject("properties").put("in_collection", user != null && favourites.getOrDefault(user, Set.of()).contains(id)); break;
                    case "wishlisting": f.put("enabled", user != null);
                        f.putObject("properties").put("in_collection", user != null && texts(groups.get("wishlist-" + user).path("releases")).contains(id)); break;
                    // A release the account holds is in its collection; one it doesn't is for sale.
                    case "borrowing": f.put("enabled", user != null);
                        f.putObject("properties").put("in_collection", owns); break;
                    default: f.put("enabled", false);
                }
                out.add(f);
            }
        }
        send(ex, 200, JSON.createObjectNode().set("features", out));
    }

    /** streams/{ONLINE|OFFLINE|PREVIEWS}/{trackId} and streams/previews/{releaseId}?ns=release_id. */
    private void stream(HttpExchange ex, String type, String entity, String user) throws IOException {
        boolean byRelease = type.equals("previews");
        boolean preview = byRelease || type.equals("PREVIEWS");
        String releaseId = byRelease ? entity : trackRelease.get(entity);
        JsonNode release = releases.get(releaseId);
        if (release == null) {
            error(ex, 404, "not_found", "No such track or release");
            return;
        }
        boolean ebook = release.path("type").asText().equals("ebook");
        if (preview ? ebook : user == null || !owned.getOrDefault(account(user), Set.of()).contains(releaseId)) {
            error(ex, 403, "forbidden", preview ? "No preview for this release" : "The user does not own this release");
            return;
        }
        String trackId = byRelease ? release.path("tracks").path(0).path("id").asText() : entity;
        String url;
        if (preview) {
            url = files + "previews/" + releaseId + ".wav";
        } else {
            String key = UUID.randomUUID().toString();
            String name = ebook ? "books/" + releaseId + ".epub" : "tracks/" + trackId + ".wav";
            server.fileKeys.put(key, name);
            url = files + name + "?key=" + key;
        }
        ObjectNode st = JSON.createObjectNode().put("id", trackId).put("type", ebook ? "epub" : "audio").put("url", url)
                .put("duration", preview ? trackSeconds(releaseId, true) : trackSeconds(trackId, false));
        st.putNull("source");
        st.putNull("context");
        send(ex, 200, JSON.createObjectNode().set("stream", st));
    }

    /** The release joins (owns) or leaves the library of the account of the user signed in as username. */
    void setOwned(String username, String releaseId, boolean owns) {
        users.values().stream().filter(u -> u.path("username").asText().equalsIgnoreCase(username)).findFirst()
                .map(u -> owned.computeIfAbsent(account(u.path("id").asText()), k -> new LinkedHashSet<>()))
                .ifPresent(library -> { if (owns) library.add(releaseId); else library.remove(releaseId); });
    }

    /** Stores (or with a null ratio, drops) the reading place of the user signed in as username in an e-book track. */
    void setRead(String username, String trackId, Double ratio) {
        users.values().stream().filter(u -> u.path("username").asText().equalsIgnoreCase(username)).findFirst().ifPresent(u -> {
            progresses.values().removeIf(p -> p.path("_user").asText().equals(u.path("id").asText()) && p.path("entity_id").asText().equals(trackId));
            if (ratio == null) return;
            ObjectNode p = JSON.createObjectNode().put("id", UUID.randomUUID().toString()).put("entity_type", "track").put("entity_id", trackId)
                    .put("_user", u.path("id").asText()).put("changed", LocalDateTime.now(ZoneOffset.UTC).format(LOCAL))
                    .put("position_type", "ebook").put("reader_position_selector", "/6/2").put("reader_position_ratio", ratio);
            progresses.put(p.path("id").asText(), p);
        });
    }

    /** A bookmark at the reading place selector (ratio of the book) of an e-book track, made by the user signed in as username. */
    void addReaderBookmark(String username, String trackId, String selector, double ratio, String note) {
        users.values().stream().filter(u -> u.path("username").asText().equalsIgnoreCase(username)).findFirst().ifPresent(u -> {
            ObjectNode b = JSON.createObjectNode().put("id", UUID.randomUUID().toString()).put("entity_type", "track").put("entity_id", trackId)
                    .put("note", note).put("added", OffsetDateTime.now(ZoneOffset.UTC).withNano(0).toString()).put("position_type", "ebook")
                    .put("reader_position_selector", selector).put("reader_position_ratio", ratio).put("_user", u.path("id").asText());
            bookmarks.put(b.path("id").asText(), b);
        });
    }

    void addBookmark(String username, String trackId, int position, String note) {
        ObjectNode b = JSON.createObjectNode().put("id", UUID.randomUUID().toString()).put("entity_type", "track").put("entity_id", trackId)
                .put("note", note).put("added", OffsetDateTime.now(ZoneOffset.UTC).withNano(0).toString())
                .put("position_type", "audio").put("position", position).put("_user", userByName(username));
        bookmarks.put(b.path("id").asText(), b);
    }

    List<String> bookmarkNotes(String username) {
        String id = userByName(username);
        return bookmarks.values().stream().filter(b -> b.path("_user").asText().equals(id)).map(b -> b.path("note").asText()).toList();
    }

    private void charge(HttpExchange ex, JsonNode body, String user) throws IOException {
        String id = body.path("entity_id").asText();
        JsonNode release = releases.get(id);
        if (release == null) {
            error(ex, 404, "not_found", "No such release");
            return;
        }
        ObjectNode master = users.get(account(user));
        int price = (int) Math.ceil(release.path("prices").path(0).path("price").asDouble());
        if (master.path("credits").asInt() < price) {
            error(ex, 403, "insufficient_credits", "Not enough credits");
            return;
        }
        master.put("credits", master.path("credits").asInt() - price);
        owned.computeIfAbsent(account(user), k -> new LinkedHashSet<>()).add(id);
        send(ex, 201, JSON.createObjectNode());
    }

    // ---- release groups (bookshelves) ----

    private ObjectNode ownGroup(String idOrAlias, String user) {
        ObjectNode g = groups.get(idOrAlias);
        if (g == null) g = groups.get(idOrAlias + "-" + user);
        if (g != null && g.has("_user") && !g.path("_user").asText().equals(user)) return null;
        return g;
    }

    private ObjectNode groupJson(ObjectNode g, String user) {
        ObjectNode o = JSON.createObjectNode().put("id", g.path("id").asText()).put("name", g.path("name").asText());
        o.set("description", g.get("description"));
        ArrayNode rs = o.putArray("releases");
        for (String id : texts(g.path("releases"))) if (releases.containsKey(id)) rs.add(release(releases.get(id), user));
        o.set("image", images("groups/" + g.path("id").asText()));
        return o;
    }

    private void group(HttpExchange ex, String id, String user) throws IOException {
        ObjectNode g = ownGroup(id, user);
        if (g == null) error(ex, 404, "not_found", "No such release group");
        else send(ex, 200, JSON.createObjectNode().set("group", groupJson(g, user)));
    }

    private void saveGroup(HttpExchange ex, String id, JsonNode body, String user) throws IOException {
        ObjectNode g = id == null ? JSON.createObjectNode().put("id", UUID.randomUUID().toString()).put("_user", user) : ownGroup(id, user);
        if (g == null || (id != null && !g.has("_user"))) {
            error(ex, 404, "not_found", "No such release group of the user");
            return;
        }
        if (body.hasNonNull("name")) g.put("name", body.path("name").asText());
        if (body.has("releases") || id == null) {
            ArrayNode rs = g.putArray("releases");
            body.path("releases").forEach(r -> rs.add(r.path("id").asText()));
        }
        groups.put(g.path("id").asText(), g);
        change(ex, user, id == null ? "POST" : "PATCH", "release-group", groupJson(g, user));
        if (id == null) {
            send(ex, 201, JSON.createObjectNode().set("group", groupJson(g, user)));
        } else {
            ObjectNode patch = JSON.createObjectNode().put("name", g.path("name").asText());
            ArrayNode rs = patch.putArray("releases");
            texts(g.path("releases")).forEach(r -> rs.addObject().put("id", r));
            send(ex, 200, JSON.createObjectNode().set("group", patch));
        }
    }

    private void deleteGroup(HttpExchange ex, String id, String user) throws IOException {
        ObjectNode g = ownGroup(id, user);
        if (g == null || !g.has("_user") || g.has("alias")) {
            error(ex, g == null ? 404 : 403, g == null ? "not_found" : "forbidden", "Cannot delete this release group");
            return;
        }
        groups.remove(g.path("id").asText());
        change(ex, user, "DELETE", "release-group", JSON.createObjectNode().put("id", g.path("id").asText()));
        send(ex, 200, JSON.createObjectNode());
    }

    private void groupRelease(HttpExchange ex, String id, String releaseId, boolean add, String user) throws IOException {
        ObjectNode g = ownGroup(id, user);
        if (g == null || !g.has("_user") || !releases.containsKey(releaseId)) {
            error(ex, 404, "not_found", "No such release group or release");
            return;
        }
        List<String> ids = texts(g.path("releases"));
        ids.remove(releaseId);
        if (add) ids.add(releaseId);
        ArrayNode rs = g.putArray("releases");
        ids.forEach(rs::add);
        // The user's other devices know a built-in list (wishlist, finished) by its alias, which its change carries as the name.
        change(ex, user, "PATCH", "release-group", g.has("alias") ? groupJson(g, user).put("name", g.path("alias").asText()) : groupJson(g, user));
        send(ex, add ? 201 : 200, add ? JSON.createObjectNode().set("group", groupJson(g, user)) : JSON.createObjectNode());
    }

    private void groupReleases(HttpExchange ex, String id, Map<String, String> q, String user) throws IOException {
        // "recent": the releases the user has progress in, the latest changed first (a track's
        // progress counts for its release); "new": the catalogue, the latest release date first.
        if (id.equals("recent") || id.equals("new")) {
            List<String> order = new ArrayList<>();
            if (id.equals("new")) {
                releases.values().stream().sorted((a, b) -> b.path("release_date").asText().compareTo(a.path("release_date").asText()))
                        .forEach(r -> order.add(r.path("id").asText()));
            } else {
                progresses.values().stream().filter(o -> o.path("_user").asText().equals(user))
                        .sorted((a, b) -> b.path("changed").asText().compareTo(a.path("changed").asText()))
                        .map(o -> trackRelease.getOrDefault(o.path("entity_id").asText(), o.path("entity_id").asText()))
                        .filter(r -> releases.containsKey(r) && !order.contains(r)).forEach(order::add);
            }
            ArrayNode out = JSON.createArrayNode();
            order.forEach(r -> out.add(release(releases.get(r), user)));
            page(ex, "releases", out);
            return;
        }
        // "purchased" is the user's own list of what the account has bought.
        boolean purchased = id.equals("purchased") && user != null;
        ObjectNode g = purchased ? null : ownGroup(id, user);
        if (g == null && !purchased) {
            error(ex, 404, "not_found", "No such release group");
            return;
        }
        List<String> ids = purchased ? new ArrayList<>(owned.getOrDefault(account(user), Set.of())) : texts(g.path("releases"));
        if ("id".equals(q.get("response_type"))) {
            List<String> asked = Arrays.asList(q.getOrDefault("release_ids", "").split(","));
            ArrayNode out = JSON.createArrayNode();
            ids.stream().filter(asked::contains).forEach(r -> out.addObject().put("id", r));
            send(ex, 200, JSON.createObjectNode().set("releases", out));
        } else {
            page(ex, "releases", releasesWhere(r -> ids.contains(r.path("id").asText()), user));
        }
    }

    private ArrayNode userGroups(String user) {
        ArrayNode out = JSON.createArrayNode();
        // The lists read by their alias alone (wishlist, finished) are no bookshelves.
        groups.values().stream().filter(g -> g.path("_user").asText().equals(user) && !g.has("alias"))
                .forEach(g -> out.add(groupJson(g, user)));
        return out;
    }

    // ---- users and profiles ----

    private String account(String user) {
        return users.get(user).path("account").asText();
    }

    private boolean mine(HttpExchange ex, String id, String user) throws IOException {
        if (sameAccount(user, id)) return true;
        error(ex, 403, "forbidden", "Not a user of this account");
        return false;
    }

    private ObjectNode userJson(ObjectNode u) {
        ObjectNode o = JSON.createObjectNode();
        for (String f : new String[]{"id", "firstname", "lastname", "username", "profile_type", "email", "msisdn"}) o.set(f, u.get(f));
        o.set("avatar", u.hasNonNull("avatar_id") ? avatar(u.path("avatar_id").asText()) : null);
        return o;
    }

    private ArrayNode accountUsers(String user) {
        ArrayNode out = JSON.createArrayNode();
        users.values().stream().filter(u -> u.path("account").asText().equals(account(user))).forEach(u -> out.add(userJson(u)));
        return out;
    }

    private void createUser(HttpExchange ex, JsonNode body, String user) throws IOException {
        if (body.has("msisdn")) {
            // Sign-up by phone number: a new account, unless a user has the number already.
            String msisdn = body.path("msisdn").asText();
            if (userByMsisdn(msisdn) != null) {
                error(ex, 409, "conflict", "A user has this number already");
                return;
            }
            String id = UUID.randomUUID().toString();
            ObjectNode u = addUser(JSON.createObjectNode().put("id", id).put("username", msisdn).put("msisdn", msisdn)
                    .put("profile_type", "standard"), id);
            send(ex, 201, JSON.createObjectNode().set("user", userJson(u)));
            return;
        }
        if (accountUsers(user).size() >= server.catalog.path("max_account_users").asInt()) {
            // The app reads a 403 here as the account's profile limit (AddProfileFragment's message).
            error(ex, 403, "max_account_users", "The account has the most users it may have");
            return;
        }
        ObjectNode u = JSON.createObjectNode().put("id", UUID.randomUUID().toString()).put("username", body.path("username").asText())
                .put("profile_type", body.path("profile_type").asText("standard"));
        u.set("avatar_id", body.get("avatar_id"));
        addUser(u, account(user));
        send(ex, 201, JSON.createObjectNode().set("user", userJson(u)));
    }

    private void patchUser(HttpExchange ex, String id, JsonNode body, String user) throws IOException {
        if (!mine(ex, id, user)) return;
        ObjectNode u = users.get(id);
        for (String f : new String[]{"username", "avatar_id", "profile_type"}) if (body.hasNonNull(f)) u.set(f, body.get(f));
        send(ex, 200, JSON.createObjectNode().set("user", userJson(u)));
    }

    private void deleteUser(HttpExchange ex, String id, String user) throws IOException {
        if (!mine(ex, id, user)) return;
        boolean master = account(id).equals(id);
        users.values().removeIf(u -> u.path("id").asText().equals(id) || (master && u.path("account").asText().equals(id)));
        send(ex, 200, JSON.createObjectNode());
    }

    private void balances(HttpExchange ex, String id, String user) throws IOException {
        if (!mine(ex, id, user)) return;
        ArrayNode out = JSON.createArrayNode();
        out.addObject().put("amount", users.get(account(id)).path("credits").asInt()).put("unit", "XCR");
        send(ex, 200, JSON.createObjectNode().set("balances", out));
    }

    private void credentials(HttpExchange ex, String id, JsonNode body, String user) throws IOException {
        if (!mine(ex, id, user)) return;
        // The app's one credential is the e-mail (EmailDto, type 6). The mail sent to it links the account to the
        // external store; the stand-in has no mailbox, so its link counts as opened.
        if (body.path("type").asInt() == 6) {
            users.get(id).put("email", body.path("credential").asText());
            users.get(account(id)).put("linked", true);
        }
        send(ex, 201, JSON.createObjectNode());
    }

    private void code(HttpExchange ex, JsonNode body) throws IOException {
        String msisdn = body.path("msisdn").asText();
        if (userByMsisdn(msisdn) == null) {
            error(ex, 404, "not_found", "No user has this number");
            return;
        }
        String code = String.valueOf(100000 + new java.util.Random().nextInt(900000));
        server.codes.put(msisdn, code);
        System.out.println("Stand-in SMS to " + msisdn + ": code " + code);
        send(ex, 200, JSON.createObjectNode());
    }

    // ---- ratings, progresses, bookmarks, changes ----

    private void rate(HttpExchange ex, String id, JsonNode body, String user) throws IOException {
        ObjectNode r = id != null ? ratings.get(id) : ratings.values().stream().filter(o -> o.path("_user").asText().equals(user)
                && o.path("entity_id").asText().equals(body.path("entity_id").asText())).findFirst().orElse(null);
        if (id != null && (r == null || !r.path("_user").asText().equals(user))) {
            error(ex, 404, "not_found", "No such rating");
            return;
        }
        if (r == null) {
            r = JSON.createObjectNode().put("id", UUID.randomUUID().toString()).put("entity_id", body.path("entity_id").asText())
                    .put("entity_type", body.path("entity_type").asText("release")).put("_user", user);
            ratings.put(r.path("id").asText(), r);
        }
        r.put("value", body.path("value").asInt()).set("note", body.get("note"));
        ObjectNode dto = strip(r);
        change(ex, user, id == null ? "POST" : "PATCH", "rating", dto);
        send(ex, id == null ? 201 : 200, JSON.createObjectNode().set("rating", dto));
    }

    private void progress(HttpExchange ex, String id, JsonNode body, String user) throws IOException {
        ObjectNode p = id != null ? progresses.get(id) : progresses.values().stream().filter(o -> o.path("_user").asText().equals(user)
                && o.path("entity_id").asText().equals(body.path("entity_id").asText())).findFirst().orElse(null);
        if (id != null && (p == null || !p.path("_user").asText().equals(user))) {
            error(ex, 404, "not_found", "No such progress");
            return;
        }
        if (p == null) {
            p = JSON.createObjectNode().put("id", UUID.randomUUID().toString()).put("entity_type", body.path("entity_type").asText())
                    .put("entity_id", body.path("entity_id").asText()).put("_user", user);
            progresses.put(p.path("id").asText(), p);
        }
        p.put("changed", body.hasNonNull("changed") ? body.path("changed").asText() : LocalDateTime.now(ZoneOffset.UTC).format(LOCAL));
        for (String f : new String[]{"position_type", "stop_position", "reader_position_selector", "reader_position_ratio"}) p.set(f, body.get(f));
        send(ex, id == null ? 201 : 200, JSON.createObjectNode().set("progress", strip(p)));
    }

    private void trackBookmarks(HttpExchange ex, String releaseId, String user) throws IOException {
        JsonNode r = releases.get(releaseId);
        List<String> entities = new ArrayList<>(r == null ? List.of() : r.path("tracks").findValuesAsText("id"));
        entities.add(releaseId);
        page(ex, "bookmarks", filter(bookmarks, b -> b.path("_user").asText().equals(user) && entities.contains(b.path("entity_id").asText())));
    }

    private void bookmark(HttpExchange ex, JsonNode body, String user) throws IOException {
        ObjectNode b = JSON.createObjectNode().put("id", UUID.randomUUID().toString());
        for (String f : new String[]{"entity_type", "entity_id", "note"}) b.set(f, body.get(f));
        b.put("added", OffsetDateTime.now(ZoneOffset.UTC).withNano(0).toString());
        for (String f : new String[]{"position_type", "position", "reader_position_selector", "reader_position_ratio"}) b.set(f, body.get(f));
        b.put("_user", user);
        bookmarks.put(b.path("id").asText(), b);
        change(ex, user, "POST", "bookmark", strip(b));
        send(ex, 201, JSON.createObjectNode().set("bookmark", strip(b)));
    }

    private void deleteBookmark(HttpExchange ex, String id, String user) throws IOException {
        ObjectNode b = bookmarks.get(id);
        if (b == null || !b.path("_user").asText().equals(user)) {
            error(ex, 404, "not_found", "No such bookmark");
            return;
        }
        bookmarks.remove(id);
        change(ex, user, "DELETE", "bookmark", JSON.createObjectNode().put("id", id));
        send(ex, 200, JSON.createObjectNode());
    }

    /** Records a change for the user's other devices when the call carries X-Base-Change, and answers the new change id in it. */
    private void change(HttpExchange ex, String user, String method, String key, JsonNode payload) {
        if (ex.getRequestHeaders().getFirst("X-Base-Change") == null) return;
        ObjectNode c = JSON.createObjectNode().put("id", ++lastChange).put("method", method);
        c.putObject("body").set(key, payload);
        changes.computeIfAbsent(user, k -> new ArrayList<>()).add(c);
        ex.getResponseHeaders().set("X-Base-Change", String.valueOf(lastChange));
    }

    private void userChanges(HttpExchange ex, String id, Map<String, String> q, String user) throws IOException {
        if (!mine(ex, id, user)) return;
        List<ObjectNode> all = changes.getOrDefault(id, List.of());
        ex.getResponseHeaders().set("X-Base-Change", String.valueOf(all.isEmpty() ? lastChange : all.get(all.size() - 1).path("id").asLong()));
        long base = Long.parseLong(q.getOrDefault("base_change_id", "0").isEmpty() ? "0" : q.getOrDefault("base_change_id", "0"));
        ArrayNode out = JSON.createArrayNode();
        all.stream().filter(c -> c.path("id").asLong() > base).forEach(out::add);
        send(ex, 200, JSON.createObjectNode().set("changes", out));
    }

    // ---- helpers ----

    /** Sends one page of the items as picked by the Range header, with the Content-Range the app reads. */
    private void page(HttpExchange ex, String key, ArrayNode items) throws IOException {
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : RANGE.matcher(range);
        int from = 0;
        int to = PAGE - 1;
        if (m != null && m.find()) {
            from = Integer.parseInt(m.group(1));
            to = Integer.parseInt(m.group(2));
        }
        ArrayNode out = JSON.createArrayNode();
        for (int i = from; i <= to && i < items.size(); i++) out.add(items.get(i));
        int last = out.size() == 0 ? from : from + out.size() - 1;
        ex.getResponseHeaders().set("Content-Range", "items " + from + "-" + last + "/" + items.size());
        send(ex, 200, JSON.createObjectNode().set(key, out));
    }

    private ArrayNode filter(Map<String, ObjectNode> items, Predicate<ObjectNode> p) {
        ArrayNode out = JSON.createArrayNode();
        items.values().stream().filter(p).forEach(o -> out.add(strip(o)));
        return out;
    }

    private static boolean matches(JsonNode o, String entityIds, String entityType) {
        return (entityIds == null || Arrays.asList(entityIds.split(",")).contains(o.path("entity_id").asText()))
                && (entityType == null || entityType.equals(o.path("entity_type").asText()));
    }

    /** The DTO fields only: drops the "_user" owner mark. */
    private static ObjectNode strip(ObjectNode o) {
        ObjectNode copy = o.deepCopy();
        copy.remove("_user");
        return copy;
    }

    private static JsonNode byId(JsonNode list, String id) {
        for (JsonNode n : list) if (n.path("id").asText().equals(id)) return n;
        return null;
    }

    private static List<String> texts(JsonNode array) {
        List<String> out = new ArrayList<>();
        array.forEach(n -> out.add(n.asText()));
        return out;
    }
}
