package com.dalnera.saver.pro.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's own server, which can't be had: the 11 endpoints of app/api/Api.java
 * under http://127.0.0.1:PORT/api/ and the media files their answers point at under /media/.
 * Every answer is computed from server-data.json beside this class (users with their posts, TV
 * videos, stories and highlights; hashtags with their stories and posts; the config); the media
 * files are the placeholders in media/. Run alone: {@code StandInServer [port]} (a free port
 * without one); tests and the start command call {@link #start(int)} and point the system
 * property api.base.url at {@link #baseUrl()}.
 */
public final class StandInServer {
    private final HttpServer http;
    private final ExecutorService workers;
    private final JsonObject data;
    private final String origin;
    private final Map<String, byte[]> files = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private StandInServer(HttpServer http, ExecutorService workers, JsonObject data) {
        this.http = http;
        this.workers = workers;
        this.data = data;
        this.origin = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Starts the server on 127.0.0.1 at the given port, or at a free one for 0. */
    public static StandInServer start(int port) throws IOException {
        JsonObject data;
        try (InputStream in = resource("server-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService workers = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "stand-in-server");
            thread.setDaemon(true);
            return thread;
        });
        StandInServer server = new StandInServer(http, workers, data);
        http.createContext("/api/", server::api);
        http.createContext("/media/", server::media);
        http.setExecutor(workers);
        http.start();
        return server;
    }

    /** The base URL of Api on this server, ending in "/". */
    public String baseUrl() {
        return origin + "/api/";
    }

    public void stop() {
        http.stop(0);
        workers.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in server: " + server.baseUrl() + " (run the app with -Dapi.base.url=" + server.baseUrl() + ")");
    }

    // ---------------------------------------------------------------------------------------------
    // Routing

    private void api(HttpExchange exchange) throws IOException {
        List<String> path = new ArrayList<>();
        for (String part : exchange.getRequestURI().getPath().substring("/api/".length()).split("/")) {
            if (!part.isEmpty()) {
                path.add(part);
            }
        }
        String maxId = query(exchange, "max_id");
        JsonObject answer = answer(path, maxId == null ? "" : maxId);
        if (answer == null) {
            send(exchange, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject answer(List<String> path, String maxId) {
        if (path.size() == 1 && path.get(0).equals("config")) {
            return wrap(data.getAsJsonObject("config"));
        }
        if (path.size() < 3 || !path.get(0).equals("instagram")) {
            return null;
        }
        String kind = path.get(1);
        String name = path.get(path.size() - 1);
        if (path.size() == 3) {
            switch (kind) {
                case "search": return search(name);
                case "profile": return profile(name);
                case "stories": return stories(name);
                case "highlights": return highlights(name);
                case "timeline": return userFeed(name, "posts", maxId);
                case "tv": return userFeed(name, "tv", maxId);
                default: return null;
            }
        }
        if (path.size() == 4 && kind.equals("media") && path.get(2).equals("key")) {
            return mediaByKey(name);
        }
        if (path.size() == 4 && kind.equals("hashtag")) {
            switch (path.get(2)) {
                case "search": return hashtagSearch(name);
                case "story": return hashtagStory(name);
                case "feed": return hashtagFeed(name, maxId);
                default: return null;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------------
    // Endpoints. An unknown or private user, key or hashtag gets the answer's empty shape with
    // "error": 1, which the callers take for a private or unavailable item.

    /** instagram/search/{keyword}: users and hashtags whose names contain the keyword. */
    private JsonObject search(String keyword) {
        JsonArray list = new JsonArray();
        for (JsonElement user : data.getAsJsonArray("users")) {
            JsonObject u = user.getAsJsonObject();
            if (matches(str(u, "username"), keyword) || matches(str(u, "full_name"), keyword)) {
                JsonObject entry = new JsonObject();
                JsonObject found = new JsonObject();
                found.addProperty("username", str(u, "username"));
                found.addProperty("full_name", str(u, "full_name"));
                found.addProperty("profile_pic_url", url(str(u, "picture")));
                entry.add("user", found);
                list.add(entry);
            }
        }
        for (JsonObject tag : hashtags(keyword)) {
            JsonObject entry = new JsonObject();
            entry.add("hashtag", searchResult(tag));
            list.add(entry);
        }
        JsonObject body = new JsonObject();
        body.add("list", list);
        return wrap(body);
    }

    /** instagram/hashtag/search/{keyword}: the hashtags whose names contain the keyword. */
    private JsonObject hashtagSearch(String keyword) {
        JsonArray results = new JsonArray();
        for (JsonObject tag : hashtags(keyword)) {
            results.add(searchResult(tag));
        }
        JsonObject body = new JsonObject();
        body.add("results", results);
        return wrap(body);
    }

    /** instagram/profile/{username}; an unknown user reads as a private one. */
    private JsonObject profile(String username) {
        JsonObject user = user(username);
        JsonObject profile = new JsonObject();
        if (user == null) {
            profile.addProperty("is_private", true);
            return error(profile);
        }
        profile.addProperty("is_private", user.get("is_private").getAsBoolean());
        profile.addProperty("is_verified", user.get("is_verified").getAsBoolean());
        profile.add("hd_profile_pic_url_info", image(str(user, "picture")));
        profile.addProperty("full_name", str(user, "full_name"));
        profile.addProperty("biography", str(user, "biography"));
        profile.addProperty("external_url", str(user, "external_url"));
        return wrap(profile);
    }

    /** instagram/stories/{username}. */
    private JsonObject stories(String username) {
        JsonObject user = publicUser(username);
        JsonObject reel = new JsonObject();
        reel.add("items", user == null ? new JsonArray() : mediaList(user.getAsJsonArray("stories"), username + "_story"));
        JsonObject body = new JsonObject();
        body.add("reel", reel);
        return user == null ? error(body) : wrap(body);
    }

    /** instagram/highlights/{username}: the highlights with their covers and items, and the TV row. */
    private JsonObject highlights(String username) {
        JsonObject user = publicUser(username);
        JsonArray tray = new JsonArray();
        JsonArray tvItems = new JsonArray();
        if (user != null) {
            for (JsonElement element : user.getAsJsonArray("highlights")) {
                JsonObject highlight = element.getAsJsonObject();
                String id = str(highlight, "id");
                JsonObject cover = new JsonObject();
                cover.add("cropped_image_version", image(str(highlight, "cover")));
                cover.addProperty("media_id", id + "_cover");
                JsonArray items = mediaList(highlight.getAsJsonArray("media"), id);
                JsonObject entry = new JsonObject();
                entry.addProperty("id", id);
                entry.addProperty("title", str(highlight, "title"));
                entry.add("cover_media", cover);
                entry.add("items", items);
                entry.addProperty("media_count", items.size());
                tray.add(entry);
            }
            for (JsonElement tv : user.getAsJsonArray("tv")) {
                JsonObject post = tv.getAsJsonObject();
                tvItems.add(media(post.getAsJsonArray("media").get(0).getAsJsonObject(), str(post, "code")));
            }
        }
        JsonObject channel = new JsonObject();
        channel.add("items", tvItems);
        JsonObject body = new JsonObject();
        body.add("tray", tray);
        body.add("tv_channel", channel);
        return user == null ? error(body) : wrap(body);
    }

    /** instagram/timeline/{username}/ and instagram/tv/{username}: one page from max_id on. */
    private JsonObject userFeed(String username, String list, String maxId) {
        JsonObject user = publicUser(username);
        if (user == null) {
            return error(emptyPage(""));
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement post : user.getAsJsonArray(list)) {
            items.add(feedItem(post.getAsJsonObject(), username));
        }
        JsonObject page = page(items, maxId);
        return page == null ? error(emptyPage(maxId)) : wrap(page);
    }

    /** instagram/media/key/{code}: the post or TV video with that short code, as a one-item page. */
    private JsonObject mediaByKey(String code) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            for (String list : new String[]{"posts", "tv"}) {
                for (JsonElement post : user.getAsJsonArray(list)) {
                    if (str(post.getAsJsonObject(), "code").equals(code) && !user.get("is_private").getAsBoolean()) {
                        List<JsonObject> items = new ArrayList<>();
                        items.add(feedItem(post.getAsJsonObject(), str(user, "username")));
                        return wrap(page(items, ""));
                    }
                }
            }
        }
        return error(emptyPage(""));
    }

    /** instagram/hashtag/story/{tag}. */
    private JsonObject hashtagStory(String name) {
        JsonObject tag = hashtag(name);
        JsonObject story = new JsonObject();
        story.add("items", tag == null ? new JsonArray() : mediaList(tag.getAsJsonArray("stories"), name + "_story"));
        JsonObject body = new JsonObject();
        body.add("story", story);
        return tag == null ? error(body) : wrap(body);
    }

    /** instagram/hashtag/feed/{tag}: one page of the public posts under the tag, from max_id on. */
    private JsonObject hashtagFeed(String name, String maxId) {
        JsonObject tag = hashtag(name);
        List<JsonObject> items = new ArrayList<>();
        if (tag != null) {
            for (JsonElement code : tag.getAsJsonArray("posts")) {
                JsonObject item = postByCode(code.getAsString());
                if (item != null) {
                    items.add(item);
                }
            }
        }
        JsonObject page = page(items, maxId);
        return tag == null || page == null ? error(emptyPage(maxId)) : wrap(page);
    }

    // ---------------------------------------------------------------------------------------------
    // Shapes

    /**
     * The page of items that follows the item whose code is maxId ("" for the first page), with
     * next_max_id the code of its last item while more_available; null for an unknown maxId.
     */
    private JsonObject page(List<JsonObject> items, String maxId) {
        int start = 0;
        if (!maxId.isEmpty()) {
            start = -1;
            for (int i = 0; i < items.size(); i++) {
                if (str(items.get(i), "code").equals(maxId)) {
                    start = i + 1;
                }
            }
            if (start < 0) {
                return null;
            }
        }
        int end = Math.min(start + data.get("page_size").getAsInt(), items.size());
        JsonArray pageItems = new JsonArray();
        for (JsonObject item : items.subList(start, end)) {
            pageItems.add(item);
        }
        boolean more = end < items.size();
        JsonObject page = new JsonObject();
        page.add("items", pageItems);
        page.addProperty("next_max_id", more ? str(items.get(end - 1), "code") : "");
        page.addProperty("max_id", maxId);
        page.addProperty("more_available", more);
        return page;
    }

    private JsonObject emptyPage(String maxId) {
        JsonObject page = page(new ArrayList<>(), "");
        page.addProperty("max_id", maxId);
        return page;
    }

    /** A post or TV video: one media entry is a photo or video post, more make a carousel (8). */
    private JsonObject feedItem(JsonObject post, String username) {
        JsonArray media = post.getAsJsonArray("media");
        String code = str(post, "code");
        JsonObject item;
        if (media.size() == 1) {
            item = media(media.get(0).getAsJsonObject(), code);
            item.remove("id");
            item.add("carousel_media", new JsonArray());
        } else {
            item = new JsonObject();
            JsonObject versions = new JsonObject();
            versions.add("candidates", new JsonArray());
            item.add("image_versions2", versions);
            item.add("video_versions", new JsonArray());
            item.addProperty("media_type", 8);
            item.addProperty("video_duration", 0.0);
            item.add("carousel_media", mediaList(media, code));
        }
        item.addProperty("code", code);
        item.addProperty("title", post.has("title") ? str(post, "title") : "");
        if (post.has("caption")) {
            JsonObject caption = new JsonObject();
            caption.addProperty("text", str(post, "caption"));
            item.add("caption", caption);
        } else {
            item.add("caption", JsonNull.INSTANCE);
        }
        JsonObject user = new JsonObject();
        user.addProperty("username", username);
        item.add("user", user);
        return item;
    }

    private JsonArray mediaList(JsonArray media, String idPrefix) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < media.size(); i++) {
            list.add(media(media.get(i).getAsJsonObject(), idPrefix + "_" + (i + 1)));
        }
        return list;
    }

    /** One photo (media_type 1) or video (2, with its thumbnail as the image candidate). */
    private JsonObject media(JsonObject spec, String id) {
        JsonObject media = new JsonObject();
        media.addProperty("id", id);
        JsonArray candidates = new JsonArray();
        candidates.add(image(str(spec, "image")));
        JsonObject versions = new JsonObject();
        versions.add("candidates", candidates);
        media.add("image_versions2", versions);
        JsonArray videos = new JsonArray();
        double duration = 0.0;
        if (spec.has("video")) {
            String video = str(spec, "video");
            int[] box = videoSizeAndMillis(video);
            JsonObject info = new JsonObject();
            info.addProperty("url", url(video));
            info.addProperty("width", box[0]);
            info.addProperty("height", box[1]);
            videos.add(info);
            duration = box[2] / 1000.0;
        }
        media.add("video_versions", videos);
        media.addProperty("media_type", spec.has("video") ? 2 : 1);
        media.addProperty("video_duration", duration);
        return media;
    }

    /** url, width and height of a PNG of media/, the size read from its header. */
    private JsonObject image(String file) {
        byte[] png = file(file);
        JsonObject info = new JsonObject();
        info.addProperty("url", url(file));
        info.addProperty("width", int32(png, 16));
        info.addProperty("height", int32(png, 20));
        return info;
    }

    /** Width, height (of the first track, tkhd) and duration in ms (mvhd) of an MP4 of media/. */
    private int[] videoSizeAndMillis(String file) {
        byte[] mp4 = file(file);
        int mvhd = find(mp4, "mvhd");
        int timescale = int32(mp4, mvhd + 16);
        long duration = int32(mp4, mvhd + 20) & 0xffffffffL;
        int tkhd = find(mp4, "tkhd");
        int tkhdEnd = tkhd - 4 + int32(mp4, tkhd - 4);
        return new int[]{int32(mp4, tkhdEnd - 8) >>> 16, int32(mp4, tkhdEnd - 4) >>> 16, (int) (duration * 1000 / timescale)};
    }

    private JsonObject searchResult(JsonObject tag) {
        JsonObject result = new JsonObject();
        result.addProperty("name", str(tag, "name"));
        result.addProperty("profile_pic_url", url(str(tag, "picture")));
        int posts = tag.getAsJsonArray("posts").size();
        result.addProperty("search_result_subtitle", posts + (posts == 1 ? " post" : " posts"));
        return result;
    }

    private static JsonObject wrap(JsonObject body) {
        JsonObject answer = new JsonObject();
        answer.add("data", body);
        answer.addProperty("error", 0);
        return answer;
    }

    private static JsonObject error(JsonObject body) {
        JsonObject answer = wrap(body);
        answer.addProperty("error", 1);
        return answer;
    }

    // ---------------------------------------------------------------------------------------------
    // Look-ups in the data file

    private JsonObject user(String username) {
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (str(user.getAsJsonObject(), "username").equalsIgnoreCase(username)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject publicUser(String username) {
        JsonObject user = user(username);
        return user == null || user.get("is_private").getAsBoolean() ? null : user;
    }

    private JsonObject hashtag(String name) {
        for (JsonElement tag : data.getAsJsonArray("hashtags")) {
            if (str(tag.getAsJsonObject(), "name").equalsIgnoreCase(name.replaceFirst("^#", ""))) {
                return tag.getAsJsonObject();
            }
        }
        return null;
    }

    private List<JsonObject> hashtags(String keyword) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement tag : data.getAsJsonArray("hashtags")) {
            if (matches(str(tag.getAsJsonObject(), "name"), keyword.replaceFirst("^#", ""))) {
                found.add(tag.getAsJsonObject());
            }
        }
        return found;
    }

    /** A public user's post by its code, as a feed item; null if there is none. */
    private JsonObject postByCode(String code) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            for (JsonElement post : user.getAsJsonArray("posts")) {
                if (str(post.getAsJsonObject(), "code").equals(code) && !user.get("is_private").getAsBoolean()) {
                    return feedItem(post.getAsJsonObject(), str(user, "username"));
                }
            }
        }
        return null;
    }

    private static boolean matches(String name, String keyword) {
        return name.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }

    private static String str(JsonObject object, String key) {
        return object.get(key).getAsString();
    }

    // ---------------------------------------------------------------------------------------------
    // Media files and HTTP

    private String url(String file) {
        return origin + "/media/" + file;
    }

    private void media(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/media/".length());
        byte[] bytes = name.matches("[a-z0-9_]+\\.(png|mp4)") ? file(name) : null;
        if (bytes == null) {
            send(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, name.endsWith(".png") ? "image/png" : "video/mp4", bytes);
        }
    }

    /** The bytes of a file of media/, or null if it has none of that name. */
    private synchronized byte[] file(String name) {
        if (!files.containsKey(name)) {
            try (InputStream in = resource("media/" + name)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                files.put(name, out.toByteArray());
            } catch (IOException e) {
                files.put(name, null);
            }
        }
        return files.get(name);
    }

    private static InputStream resource(String name) throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream(name);
        if (in == null) {
            throw new IOException("missing " + name + " beside " + StandInServer.class.getName());
        }
        return in;
    }

    private static String query(HttpExchange exchange, String key) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                if (name.equals(key)) {
                    return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = exchange.getRequestMethod().equals("HEAD");
        exchange.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private static int find(byte[] bytes, String type) {
        byte[] key = type.getBytes(StandardCharsets.US_ASCII);
        for (int i = 4; i + key.length <= bytes.length; i++) {
            if (bytes[i] == key[0] && bytes[i + 1] == key[1] && bytes[i + 2] == key[2] && bytes[i + 3] == key[3]) {
                return i;
            }
        }
        throw new IllegalArgumentException("no " + type + " box");
    }

    private static int int32(byte[] bytes, int at) {
        return ((bytes[at] & 0xff) << 24) | ((bytes[at + 1] & 0xff) << 16) | ((bytes[at + 2] & 0xff) << 8) | (bytes[at + 3] & 0xff);
    }
}
