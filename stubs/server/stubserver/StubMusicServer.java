/*
 * Stand-in for the music server, which cannot be had here: a small working replacement on the
 * JDK's com.sun.net.httpserver, for the tests and the example. It listens on 127.0.0.1 at the ports
 * that Constants uses: 9921 for /sportMusic (bodies, replies and the Authorization header are DES
 * text as DesUtils makes it) and 9920 for /mgsp/re/userAct (plain JSON).
 *
 * The catalogue (songs, tag groups, featured sheets) is read from catalogue.json beside this file.
 * Each user, told apart by the uid in the Authorization header, has own sheets and collected
 * featured sheets. Lists are paged alike: startNum..endNum are 1-based and inclusive, and pageIndex
 * (from 1) and pageSize stand for the same range. count is the total before paging.
 *
 * resCode 000000 is success. Errors: 100001 body does not decrypt, 100002 Authorization does not
 * decrypt, 100003 a parameter is missing or wrong, 100004 unknown path, 200001 unknown song,
 * 200002 unknown sheet, 200003 unknown tag. /rest/count/music takes type "1" for a featured sheet
 * and "2" for a song. /mgsp/re/userAct answers retCode 000000, or 300001 for an empty list.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralreno.migurun.util.DesUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class StubMusicServer {
    private static final String OK = "000000";
    private static StubMusicServer running;

    private final HttpServer music;
    private final HttpServer userAct;
    private final Map<String, JsonObject> songs = new LinkedHashMap<String, JsonObject>();
    private final Map<String, JsonObject> tags = new HashMap<String, JsonObject>();
    private final Map<String, JsonObject> sheets = new LinkedHashMap<String, JsonObject>();
    private final JsonArray groups;
    private final Map<String, User> users = new HashMap<String, User>();
    private final List<JsonObject> userActs = new CopyOnWriteArrayList<JsonObject>();
    private int nextSheetId = 1;

    private static class User {
        final Map<String, OwnSheet> sheets = new LinkedHashMap<String, OwnSheet>();
        final Set<String> collected = new LinkedHashSet<String>();
    }

    private static class OwnSheet {
        String name;
        final String createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        final List<String> musicIds = new ArrayList<String>();
    }

    private static class Failure extends Exception {
        final String code;

        Failure(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Starts the server, or returns the one already running. */
    public static synchronized StubMusicServer start() throws IOException {
        if (null == running) {
            running = new StubMusicServer();
        }
        return running;
    }

    /** Stops the running server; calls then fail until start() makes a new one. */
    public static synchronized void stop() {
        if (null != running) {
            running.music.stop(0);
            running.userAct.stop(0);
            running = null;
        }
    }

    /** The user actions received on /mgsp/re/userAct, in order. */
    public List<JsonObject> userActs() {
        return userActs;
    }

    private StubMusicServer() throws IOException {
        InputStream in = StubMusicServer.class.getResourceAsStream("catalogue.json");
        JsonObject catalogue = JsonParser.parseReader(new InputStreamReader(in, "UTF-8")).getAsJsonObject();
        in.close();
        for (JsonElement song : catalogue.getAsJsonArray("songs")) {
            songs.put(song.getAsJsonObject().get("musicId").getAsString(), song.getAsJsonObject());
        }
        groups = catalogue.getAsJsonArray("groups");
        for (JsonElement group : groups) {
            for (JsonElement tag : group.getAsJsonObject().getAsJsonArray("tagInfos")) {
                tags.put(tag.getAsJsonObject().get("tagId").getAsString(), tag.getAsJsonObject());
            }
        }
        for (JsonElement sheet : catalogue.getAsJsonArray("sheets")) {
            sheets.put(sheet.getAsJsonObject().get("musicSheetId").getAsString(), sheet.getAsJsonObject());
        }
        music = HttpServer.create(new InetSocketAddress("127.0.0.1", 9921), 0);
        music.createContext("/sportMusic", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                handleMusic(exchange);
            }
        });
        userAct = HttpServer.create(new InetSocketAddress("127.0.0.1", 9920), 0);
        userAct.createContext("/mgsp/re/userAct", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                handleUserAct(exchange);
            }
        });
        music.start();
        userAct.start();
    }

    private void handleUserAct(HttpExchange exchange) throws IOException {
        JsonObject reply = new JsonObject();
        try {
            JsonArray list = JsonParser.parseString(read(exchange)).getAsJsonObject().getAsJsonArray("actDatas");
            if (null == list || list.size() == 0) {
                reply.addProperty("retCode", "300001");
                reply.addProperty("retMsg", "no user action");
            } else {
                for (JsonElement act : list) {
                    userActs.add(act.getAsJsonObject());
                }
                reply.addProperty("retCode", OK);
                reply.addProperty("retMsg", "success");
            }
        } catch (RuntimeException e) {
            reply.addProperty("retCode", "300002");
            reply.addProperty("retMsg", "not a user action list");
        }
        send(exchange, reply.toString());
    }

    private void handleMusic(HttpExchange exchange) throws IOException {
        DesUtils des = new DesUtils();
        JsonObject reply;
        try {
            String uid;
            try {
                uid = JsonParser.parseString(des.decrypt(exchange.getRequestHeaders().getFirst("Authorization")))
                        .getAsJsonObject().get("uid").getAsString();
            } catch (Exception e) {
                throw new Failure("100002", "Authorization does not decrypt");
            }
            JsonElement body;
            try {
                body = JsonParser.parseString(des.decrypt(read(exchange)));
            } catch (Exception e) {
                throw new Failure("100001", "body does not decrypt");
            }
            synchronized (this) {
                User user = users.get(uid);
                if (null == user) {
                    user = new User();
                    users.put(uid, user);
                }
                reply = route(exchange.getRequestURI().getPath(), user,
                        body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
            }
            reply.addProperty("resCode", OK);
            reply.addProperty("resMsg", "success");
        } catch (Failure f) {
            reply = new JsonObject();
            reply.addProperty("resCode", f.code);
            reply.addProperty("resMsg", f.getMessage());
        }
        try {
            send(exchange, des.encrypt(reply.toString()));
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private JsonObject route(String path, User user, JsonObject req) throws Failure {
        JsonObject reply = new JsonObject();
        switch (path) {
            case "/sportMusic/1.0/rest/recommend/music": {
                int tempo = number(req, "tempo");
                List<String> ids = new ArrayList<String>();
                for (JsonObject song : songs.values()) {
                    if (Math.abs(song.get("bmp").getAsInt() - tempo) <= 10) {
                        ids.add(song.get("musicId").getAsString());
                    }
                }
                return songPage(user, ids, number(req, "startNum"), number(req, "endNum"));
            }
            case "/sportMusic/1.0/rest/tag/query": {
                JsonArray groupInfos = groups.deepCopy();
                for (JsonElement group : groupInfos) {
                    for (JsonElement tag : group.getAsJsonObject().getAsJsonArray("tagInfos")) {
                        tag.getAsJsonObject().remove("songs");
                    }
                }
                reply.add("groupInfos", groupInfos);
                return reply;
            }
            case "/sportMusic/1.0/rest/tag/music/query": {
                JsonObject tag = tags.get(text(req, "tagId"));
                if (null == tag) {
                    throw new Failure("200003", "unknown tag");
                }
                return songPage(user, toList(tag.getAsJsonArray("songs")), number(req, "startNum"), number(req, "endNum"));
            }
            case "/sportMusic/2.0/rest/music/get":
                reply.add("musicInfo", song(user, text(req, "musicId")));
                return reply;
            case "/sportMusic/1.0/rest/musicSheet/query": {
                String typeId = text(req, "typeId");
                int min = req.has("minBpm") && !text(req, "minBpm").isEmpty() ? number(req, "minBpm") : Integer.MIN_VALUE;
                int max = req.has("maxBpm") && !text(req, "maxBpm").isEmpty() ? number(req, "maxBpm") : Integer.MAX_VALUE;
                List<String> ids = new ArrayList<String>();
                for (JsonObject sheet : sheets.values()) {
                    if (typeId.equals(sheet.get("typeId").getAsString()) && sheet.get("minBpm").getAsInt() <= max
                            && sheet.get("maxBpm").getAsInt() >= min) {
                        ids.add(sheet.get("musicSheetId").getAsString());
                    }
                }
                return sheetPage(user, ids, 1, ids.size());
            }
            case "/sportMusic/1.0/rest/musicSheet/music/query":
                return songPage(user, toList(sheet(text(req, "musicSheetId")).getAsJsonArray("songs")),
                        number(req, "startNum"), number(req, "endNum"));
            case "/sportMusic/1.0/rest/count/music": {
                String type = text(req, "type");
                JsonObject counted = "1".equals(type) ? sheet(text(req, "id"))
                        : "2".equals(type) ? catalogueSong(text(req, "id")) : null;
                if (null == counted) {
                    throw new Failure("100003", "type is 1 for a sheet or 2 for a song");
                }
                int before = counted.has("auditionCount") ? counted.get("auditionCount").getAsInt() : 0;
                counted.addProperty("auditionCount", String.valueOf(before + number(req, "count")));
                return reply;
            }
            case "/sportMusic/1.0/rest/music/sheet/collection/add":
                for (String id : strings(req, "musicSheetIds")) {
                    sheet(id);
                }
                user.collected.addAll(strings(req, "musicSheetIds"));
                return reply;
            case "/sportMusic/1.0/rest/music/sheet/collection/del":
                user.collected.removeAll(strings(req, "musicSheetIds"));
                return reply;
            case "/sportMusic/1.0/rest/music/sheet/collection/query":
                return sheetPage(user, new ArrayList<String>(user.collected), number(req, "startNum"), number(req, "endNum"));
            case "/sportMusic/2.0/rest/collection/sheet/create": {
                OwnSheet sheet = new OwnSheet();
                sheet.name = text(req, "sheetName");
                for (String id : strings(req, "musicIds")) {
                    catalogueSong(id);
                    sheet.musicIds.add(id);
                }
                String sheetId = "u" + nextSheetId++;
                user.sheets.put(sheetId, sheet);
                reply.addProperty("sheetId", sheetId);
                return reply;
            }
            case "/sportMusic/2.0/rest/collection/sheet/query": {
                List<String> ids = new ArrayList<String>(user.sheets.keySet());
                JsonArray sheetInfos = new JsonArray();
                for (String id : page(ids, number(req, "startNum"), number(req, "endNum"))) {
                    OwnSheet sheet = user.sheets.get(id);
                    JsonObject info = new JsonObject();
                    info.addProperty("sheetId", id);
                    info.addProperty("sheetName", sheet.name);
                    info.addProperty("createTime", sheet.createTime);
                    info.addProperty("count", String.valueOf(sheet.musicIds.size()));
                    sheetInfos.add(info);
                }
                reply.addProperty("count", ids.size());
                reply.add("sheetInfos", sheetInfos);
                return reply;
            }
            case "/sportMusic/2.0/rest/collection/sheet/modify":
                ownSheet(user, text(req, "sheetId")).name = text(req, "sheetName");
                return reply;
            case "/sportMusic/2.0/rest/collection/sheet/del":
                ownSheet(user, text(req, "sheetId"));
                user.sheets.remove(text(req, "sheetId"));
                return reply;
            case "/sportMusic/2.0/rest/collection/add": {
                OwnSheet sheet = ownSheet(user, text(req, "sheetId"));
                for (String id : strings(req, "musicIds")) {
                    catalogueSong(id);
                    if (!sheet.musicIds.contains(id)) {
                        sheet.musicIds.add(id);
                    }
                }
                return reply;
            }
            case "/sportMusic/2.0/rest/collection/del":
                ownSheet(user, text(req, "sheetId")).musicIds.removeAll(strings(req, "musicIds"));
                return reply;
            case "/sportMusic/2.0/rest/collection/query":
                return songPage(user, ownSheet(user, text(req, "sheetId")).musicIds,
                        number(req, "startNum"), number(req, "endNum"));
            case "/sportMusic/2.0/search/music/listbykey":
                return searchPage(user, text(req, "key"), number(req, "pageIndex"), number(req, "pageSize"));
            case "/sportMusic/2.0/search/music/new/listbykey":
                return searchPage(user, text(req, "text"), number(req, "pageIndex"), number(req, "pageSize"));
            default:
                throw new Failure("100004", "unknown path " + path);
        }
    }

    private JsonObject searchPage(User user, String key, int pageIndex, int pageSize) throws Failure {
        String lower = key.toLowerCase(Locale.ROOT);
        List<String> ids = new ArrayList<String>();
        for (JsonObject song : songs.values()) {
            if (song.get("musicName").getAsString().toLowerCase(Locale.ROOT).contains(lower)
                    || song.get("singerName").getAsString().toLowerCase(Locale.ROOT).contains(lower)) {
                ids.add(song.get("musicId").getAsString());
            }
        }
        return songPage(user, ids, (pageIndex - 1) * pageSize + 1, pageIndex * pageSize);
    }

    private JsonObject songPage(User user, List<String> ids, int startNum, int endNum) throws Failure {
        JsonArray musicInfos = new JsonArray();
        for (String id : page(ids, startNum, endNum)) {
            musicInfos.add(song(user, id));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("count", ids.size());
        reply.add("musicInfos", musicInfos);
        return reply;
    }

    private JsonObject sheetPage(User user, List<String> ids, int startNum, int endNum) throws Failure {
        JsonArray musicSheetInfos = new JsonArray();
        for (String id : page(ids, startNum, endNum)) {
            JsonObject info = sheet(id).deepCopy();
            info.addProperty("musicCount", String.valueOf(info.remove("songs").getAsJsonArray().size()));
            info.addProperty("isCollection", user.collected.contains(id) ? "1" : "0");
            musicSheetInfos.add(info);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("count", ids.size());
        reply.add("musicSheetInfos", musicSheetInfos);
        return reply;
    }

    private static <T> List<T> page(List<T> all, int startNum, int endNum) {
        int from = Math.max(startNum, 1) - 1;
        int to = Math.min(endNum, all.size());
        return from < to ? all.subList(from, to) : Collections.<T>emptyList();
    }

    /** A song as the user sees it: isCollection is "1" when it stands in any of the user's sheets. */
    private JsonObject song(User user, String musicId) throws Failure {
        JsonObject song = catalogueSong(musicId).deepCopy();
        String collected = "0";
        for (OwnSheet sheet : user.sheets.values()) {
            if (sheet.musicIds.contains(musicId)) {
                collected = "1";
            }
        }
        song.addProperty("isCollection", collected);
        return song;
    }

    private JsonObject catalogueSong(String musicId) throws Failure {
        JsonObject song = songs.get(musicId);
        if (null == song) {
            throw new Failure("200001", "unknown song " + musicId);
        }
        return song;
    }

    private JsonObject sheet(String musicSheetId) throws Failure {
        JsonObject sheet = sheets.get(musicSheetId);
        if (null == sheet) {
            throw new Failure("200002", "unknown sheet " + musicSheetId);
        }
        return sheet;
    }

    private static OwnSheet ownSheet(User user, String sheetId) throws Failure {
        OwnSheet sheet = user.sheets.get(sheetId);
        if (null == sheet) {
            throw new Failure("200002", "unknown sheet " + sheetId);
        }
        return sheet;
    }

    private static List<String> toList(JsonArray array) {
        List<String> ids = new ArrayList<String>();
        for (JsonElement id : array) {
            ids.add(id.getAsString());
        }
        return ids;
    }

    private static List<String> strings(JsonObject req, String key) throws Failure {
        if (!req.has(key) || !req.get(key).isJsonArray()) {
            throw new Failure("100003", key + " must be a list");
        }
        return toList(req.getAsJsonArray(key));
    }

    private static String text(JsonObject req, String key) throws Failure {
        if (!req.has(key) || req.get(key).isJsonNull()) {
            throw new Failure("100003", key + " is missing");
        }
        return req.get(key).getAsString();
    }

    private static int number(JsonObject req, String key) throws Failure {
        try {
            return Integer.parseInt(text(req, key).trim());
        } catch (NumberFormatException e) {
            throw new Failure("100003", key + " must be a number");
        }
    }

    private static String read(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    /** Answers 200 with the text as the body. */
    public static void send(HttpExchange exchange, String text) throws IOException {
        byte[] bytes = text.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
