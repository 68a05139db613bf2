/* Stand-in for the app's API server, which can't be had: a small working replacement on the JDK's HttpServer
 * at 127.0.0.1, with its data in memory. It answers itself the calls of the app's start jobs (splash and logon
 * screen, registration, logout, profile setup, the square's banners and professions, the top teams) from Users,
 * Square and Teams, a user's profile by id or name (with the counts of the user's teams, friends, follows and fans)
 * and the users of a city. Each further kind of data is an Area of its own, asked in turn for the paths it serves;
 * the areas share the helpers here (answers, pages, ids, comma lists, finding items, times).
 * Requests are the app's form-encoded parameters; answers are the app's BaseBean JSON {success,msg,data,...};
 * a logon sets the JSESSIONID cookie, a call that needs a session gets the app's "重新登录" answer without a
 * valid one, and an unknown path gets 404. The app reaches it through the system property app.server
 * (http/ServerAddressInterceptor); tests and the start put data in through the accessors (users(), square()...). */
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ApiServer implements HttpHandler {

    static final String SESSION_EXPIRED = "登录已失效，请重新登录";
    /** The form of the times that the server keeps and the app sends. */
    static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static final int ROWS = 10;

    /** A kind of data with the paths that it serves. */
    interface Area {
        /** The answer to a call, null for a path of another area. */
        Object answer(Call call);
    }

    private final Users users = new Users();
    private final Square square = new Square();
    private final Teams teams = new Teams(users);
    private final Files files = new Files();
    private final TeamAlbums teamAlbums = new TeamAlbums(teams);
    private final TeamVideos teamVideos = new TeamVideos(teams);
    private final ShareOut shareOut = new ShareOut(users);
    private final Accounts accounts = new Accounts(users);
    private final Friends friends = new Friends(users);
    private final Assembles assembles = new Assembles(teams, files);
    private final Evaluations evaluations = new Evaluations();
    private final Wallets wallets = new Wallets();
    private final Bookings bookings = new Bookings(this, users, assembles, wallets, evaluations);
    private final Orders orders = new Orders(users, teams, bookings);
    private final Albums albums = new Albums(users);
    private final Schedules schedules = new Schedules(files);
    private final Search search = new Search(users, teams, schedules);
    private final Demands demands = new Demands(users, schedules);
    private final Shares shares = new Shares(users, files, shareOut);
    private final Follows follows = new Follows(users);
    private final Profiles profiles = new Profiles(users, teams, files);
    private final Suggestions suggestions = new Suggestions();
    private final AppVersions appVersions = new AppVersions();
    private final List<Area> areas = new ArrayList<Area>();
    private final Gson gson = new Gson();
    private final HttpServer http;

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this);
        areas.add(files);
        areas.add(teams);
        areas.add(teamAlbums);
        areas.add(teamVideos);
        areas.add(orders);
        areas.add(shareOut);
        areas.add(accounts);
        areas.add(friends);
        areas.add(assembles);
        areas.add(evaluations);
        areas.add(wallets);
        areas.add(bookings);
        shareOut.describe("1", assembles);
        areas.add(albums);
        areas.add(search);
        areas.add(demands);
        areas.add(shares);
        areas.add(follows);
        areas.add(profiles);
        areas.add(suggestions);
        areas.add(appVersions);
        areas.add(schedules);
    }

    /** Starts a server on the port (0: any free one). */
    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** The address to give the app in app.server, e.g. http://127.0.0.1:40123 */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public Users users() {
        return users;
    }

    public Square square() {
        return square;
    }

    public Teams teams() {
        return teams;
    }

    public Files files() {
        return files;
    }

    public TeamAlbums teamAlbums() {
        return teamAlbums;
    }

    public TeamVideos teamVideos() {
        return teamVideos;
    }

    public Orders orders() {
        return orders;
    }

    public ShareOut shareOut() {
        return shareOut;
    }

    public Accounts accounts() {
        return accounts;
    }

    public Friends friends() {
        return friends;
    }

    public Assembles assembles() {
        return assembles;
    }

    public Evaluations evaluations() {
        return evaluations;
    }

    public Wallets wallets() {
        return wallets;
    }

    public Bookings bookings() {
        return bookings;
    }

    public Albums albums() {
        return albums;
    }

    public Follows follows() {
        return follows;
    }

    public Suggestions suggestions() {
        return suggestions;
    }

    public AppVersions appVersions() {
        return appVersions;
    }

    public Schedules schedules() {
        return schedules;
    }

    public Demands demands() {
        return demands;
    }

    public Shares shares() {
        return shares;
    }

    /** One request: its method, path, parameters (query and form), its session, its user and the cookie to set. */
    static final class Call {
        String method;
        String path;
        Map<String, String> params;
        /** The raw body and its content type (a multipart upload is read from them). */
        byte[] body;
        String contentType;
        String sessionId;
        /** The user of the session, null without a valid one. */
        Users.User user;
        String setSession;

        /** Whether the call has a session whose user has that id. */
        boolean isUser(Long id) {
            return user != null && id != null && id == user.id;
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call();
            call.method = exchange.getRequestMethod();
            call.path = exchange.getRequestURI().getRawPath();
            call.params = parseForm(exchange.getRequestURI().getRawQuery());
            call.body = readBody(exchange.getRequestBody());
            call.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (call.contentType == null || !call.contentType.startsWith("multipart/")) {
                call.params.putAll(parseForm(call.body == null ? null : new String(call.body, "UTF-8")));
            }
            call.sessionId = sessionCookie(exchange.getRequestHeaders().getFirst("Cookie"));
            call.user = users.session(call.sessionId);
            Object answer = answer(call);
            if (answer == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            if (call.setSession != null) {
                exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + call.setSession + "; Path=/");
            }
            byte[] body = answer instanceof byte[] ? (byte[]) answer : gson.toJson(answer).getBytes("UTF-8");
            exchange.getResponseHeaders().add("Content-Type",
                    answer instanceof byte[] ? "application/octet-stream" : "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        } finally {
            exchange.close();
        }
    }

    /** The answer to a call, null for a path that the server does not have. */
    private Object answer(Call call) {
        String path = call.path;
        Map<String, String> p = call.params;
        if (path.equals("/appLogon/V2") || path.equals("/otherAppLogon/V2")) {
            Users.User user = users.logon(p.get("name"), p.get("pwd"));
            if (user == null) {
                return fail("用户名或密码错误");
            }
            call.setSession = users.openSession(user);
            return ok(user.toBean());
        } else if (path.equals("/appLogOut")) {
            users.closeSession(call.sessionId);
            return ok(null);
        } else if (path.equals("/xzbUserAuth/phoneAuthenticationInfoSend")) {
            return users.sendAuthCode(p.get("reference1")) == null ? fail("该手机号已注册") : ok(null);
        } else if (path.equals("/xzbUser/registerFirstGetAccount")) {
            return users.verifyPhone(p.get("cellPhone"), p.get("authCode")) ? ok(null) : fail("验证码不正确或已失效");
        } else if (path.equals("/xzbUser/registerUserInfoByPhoneV2")) {
            Users.User user = users.registerPhone(p.get("cellphone"), p.get("password"), p.get("nickname"));
            if (user == null) {
                return fail("注册失败");
            }
            users.setProfile(user, null, p.get("hashKey"), p.get("hashKey"), null);
            return ok(user.toBean());
        } else if (path.equals("/xzbUser/otherRegisterV2")) {
            Users.User user = users.register(p.get("name"), p.get("password"), p.get("nickname"));
            if (user == null) {
                return fail("该账号已注册");
            }
            users.setProfile(user, parseInt(p.get("type")), p.get("head"), p.get("headOri"), p.get("city"));
            return ok(user.toBean());
        } else if (path.equals("/xzbUser/savefieldV2")) {
            if (call.user == null) {
                return fail(SESSION_EXPIRED);
            }
            users.saveFields(call.user, p);
            return ok(Boolean.TRUE);
        } else if (path.equals("/xzbUser")) {
            List<Object> found = new ArrayList<Object>();
            for (Users.User user : users.inCity(p.get("city"))) {
                found.add(schedules.bean(user));
            }
            return page(found, p);
        } else if (path.startsWith("/xzbUser/id/") || path.startsWith("/xzbUser/name/")) {
            String key = decode(path.substring(path.lastIndexOf('/') + 1));
            Users.User user = path.startsWith("/xzbUser/id/")
                    ? (parseLong(key) == null ? null : users.find(parseLong(key))) : users.findByName(key);
            return user == null ? fail("用户不存在") : ok(profile(user, call.user));
        } else if (path.startsWith("/xzbShareAdvertise/topV2/")) {
            return ok(square.advertises(decode(path.substring("/xzbShareAdvertise/topV2/".length()))));
        } else if (path.equals("/xzbProfession/getProfessionIfNeed")) {
            return ok(square.professions("1".equals(p.get("reference1"))));
        } else if (path.equals("/xzbTeam/firstTop")) {
            return ok(teams.firstTop());
        }
        for (Area area : areas) {
            Object answer = area.answer(call);
            if (answer != null) {
                return answer;
            }
        }
        return null;
    }

    /** The profile with the counts that the server holds (the user's teams, friends, follows and fans), and the
     * viewer's follow of the user. */
    private Map<String, Object> profile(Users.User user, Users.User viewer) {
        Map<String, Object> profile = user.toProfile();
        profile.put("friend", friends.count(user.id));
        profile.put("follow", follows.count(user.id, false));
        profile.put("fans", follows.count(user.id, true));
        profile.put("followId", viewer == null ? null : follows.followId(viewer.id, user.id));
        List<Map<String, Object>> own = teams.ofUser(user.id);
        profile.put("teamNum", own.size());
        if (!own.isEmpty()) {
            profile.put("teamId", own.get(0).get("id"));
        }
        return profile;
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("success", true);
        answer.put("data", data);
        return answer;
    }

    static Map<String, Object> fail(String msg) {
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("success", false);
        answer.put("msg", msg);
        return answer;
    }

    /** The page (from 1) of ROWS items that the call's parameters ask for, with the page counts that the app reads. */
    static Map<String, Object> page(List<?> items, Map<String, String> params) {
        return page(items, pageOf(params), ROWS);
    }

    /** The page number (from 1) that the call's parameters ask for; the first for none. */
    static int pageOf(Map<String, String> params) {
        Integer page = parseInt(params.get("page"));
        return page == null || page < 1 ? 1 : page;
    }

    /** One page (from 1) of the given number of items. */
    static Map<String, Object> page(List<?> items, int page, int rows) {
        int from = Math.min((page - 1) * rows, items.size());
        Map<String, Object> answer = ok(new ArrayList<Object>(items.subList(from, Math.min(from + rows, items.size()))));
        answer.put("page", page);
        answer.put("rows", rows);
        answer.put("total", items.size());
        answer.put("pageTotal", (items.size() + rows - 1) / rows);
        return answer;
    }

    /** Parses a=b&c=d (form or query; the app leaves some values unencoded). */
    private static Map<String, String> parseForm(String text) {
        Map<String, String> params = new HashMap<String, String>();
        if (text == null) {
            return params;
        }
        for (String pair : text.split("&")) {
            if (pair.length() > 0) {
                int eq = pair.indexOf('=');
                params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        return params;
    }

    static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IllegalArgumentException e) {
            return text;
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readBody(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, count);
        }
        return bytes.size() == 0 ? null : bytes.toByteArray();
    }

    private static String sessionCookie(String header) {
        if (header != null) {
            for (String cookie : header.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals("JSESSIONID")) {
                    return pair[1];
                }
            }
        }
        return null;
    }

    static Integer parseInt(String text) {
        try {
            return text == null ? null : Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static Long parseLong(String text) {
        try {
            return text == null ? null : Long.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The id that ends the path (after its last '/'), null for none. */
    static Long lastId(String path) {
        return parseLong(path.substring(path.lastIndexOf('/') + 1));
    }

    /** The parts of a comma-separated text, trimmed, without empty ones. */
    static List<String> split(String text) {
        List<String> parts = new ArrayList<String>();
        for (String part : text == null ? new String[0] : text.split(",")) {
            if (part.trim().length() > 0) {
                parts.add(part.trim());
            }
        }
        return parts;
    }

    /** The first of the items whose key holds the value, null for none. */
    static Map<String, Object> find(Iterable<Map<String, Object>> items, String key, Object value) {
        for (Map<String, Object> item : items) {
            if (item.get(key).equals(value)) {
                return item;
            }
        }
        return null;
    }

    /** The items whose key holds the value, in their order. */
    static List<Map<String, Object>> where(Iterable<Map<String, Object>> items, String key, Object value) {
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> item : items) {
            if (item.get(key).equals(value)) {
                found.add(item);
            }
        }
        return found;
    }

    /** The time now, as the server keeps times. */
    static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }

    /** The day of a date, yyyy-MM-dd. */
    static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /** The id of a video on its site: the link's last part, without its query, an "id_" before it and its type. */
    static String videoSiteId(String link) {
        String last = link.replaceAll("[?#].*$", "");
        last = last.substring(last.lastIndexOf('/') + 1).replaceFirst("^id_", "");
        return last.contains(".") ? last.substring(0, last.indexOf('.')) : last;
    }
}
