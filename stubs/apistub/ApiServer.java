/*
 * Answers every request in one handler. Paths under /images/ and /audio/ get a fixed PNG or a
 * generated MP3. Any other path is split into host, endpoint and up to two arguments, which route
 * maps to a JSON body; {server} in that body is replaced by the server's own URL. An unknown
 * route, or a RuntimeException while routing, gives an empty 404. v1 and v2 wrap results in a
 * status, message and result envelope, or in an empty refusal when authorized fails. signUp fills
 * the in-memory accounts and signIn issues the random tokens that authorized accepts; both last
 * only as long as this instance.
 */
package apistub;

import com.batoulapps.adhan.CalculationMethod;
import com.batoulapps.adhan.CalculationParameters;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.SunnahTimes;
import com.batoulapps.adhan.data.DateComponents;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/*
 * Stand-in for the app's REST API, which can't be had here: a small HTTP server on 127.0.0.1 that
 * serves every endpoint a screen of the app calls, under /<placeholder host>/<path> (see
 * NetworkModule.API_URL_PROPERTY). Accounts and tokens live in memory; lists come from seed.json
 * beside this file; prayer times are computed with the adhan package.
 * Run alone: java apistub.ApiServer <port>.
 */
public class ApiServer {
    private static final String TOKEN_VALID = "enjoy your token!";
    private static final String TOKEN_INVALID = "verify token failed";
    private static final String GREY_PNG =
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAD0lEQVR42mOYhwMwDC0JAE16doHOStijAAAAAElFTkSuQmCC";
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private final HttpServer server;
    private final JsonObject seed;
    private final Gson gson = new Gson();
    private final Map<String, JsonObject> accounts = new ConcurrentHashMap<>();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();

    public ApiServer(int port) throws IOException {
        seed = new JsonParser().parse(new InputStreamReader(ApiServer.class.getResourceAsStream("seed.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        ApiServer api = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        System.out.println("API stand-in at " + api.url());
    }

    public ApiServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().startsWith("/images/")) {
            sendFile(exchange, "image/png", Base64.getDecoder().decode(GREY_PNG));
            return;
        }
        if (exchange.getRequestURI().getPath().startsWith("/audio/")) {
            sendFile(exchange, "audio/mpeg", silentMp3());
            return;
        }
        String[] parts = exchange.getRequestURI().getPath().replaceFirst("^/", "").split("/");
        String host = parts[0];
        String path = parts.length > 1 ? parts[1] : "";
        String arg1 = parts.length > 2 ? parts[2] : null;
        String arg2 = parts.length > 3 ? parts[3] : null;
        Object body = null;
        try {
            body = route(exchange, host, path, arg1, arg2);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        byte[] bytes = body == null ? new byte[0] : gson.toJson(body).replace("{server}", url()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The seed's images ({server}/images/...) are all one plain grey square, and its audio
     * ({server}/audio/...) one short silent sound.
     */
    private void sendFile(HttpExchange exchange, String type, byte[] file) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, file.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(file);
        }
    }

    /**
     * About a second of silence: MPEG-1 Layer III frames (128 kbit/s, 44.1 kHz, mono) whose side
     * information and data are all zero.
     */
    private static byte[] silentMp3() {
        int frameLength = 144 * 128000 / 44100;
        byte[] mp3 = new byte[38 * frameLength];
        for (int frame = 0; frame < mp3.length; frame += frameLength) {
            mp3[frame] = (byte) 0xFF;
            mp3[frame + 1] = (byte) 0xFB;
            mp3[frame + 2] = (byte) 0x90;
            mp3[frame + 3] = (byte) 0xC0;
        }
        return mp3;
    }

    private Object route(HttpExchange exchange, String host, String path, String arg1, String arg2) {
        switch (host + " " + path) {
            case "api.service.example auth": return "register".equals(arg1) ? signUp(exchange) : signIn(exchange);
            case "api.service.example term_condition": return v1(exchange, list("terms"));
            case "api.service.example asmaulhusna": return v1(exchange, list("asmaul_husna"));
            case "api.service.example listustad_all": return v1(exchange, list("chaplains"));
            case "api.service.example detail_schedule": return v1(exchange, filter("chaplain_schedules", "chaplain_id", header(exchange, "id_user")));
            case "api.service.example profile_ustad": return v1(exchange, filter("chaplain_profiles", "user_app_id", header(exchange, "id_ustad")));
            case "api.service.example cek_status": return chaplainStatus(exchange);
            case "api.service.example list_artikel": return v1(exchange, filter("articles", "kind", "text"));
            case "api.service.example list_artikel_ustad": return v1(exchange, filter(filter("articles", "kind", "text"), "chaplain_id", header(exchange, "id_ustad")));
            case "api.service.example recording": return v1(exchange, filter(filter("articles", "kind", "audio"), "chaplain_id", header(exchange, "id_ustad")));
            case "api.service.example detail_artikel": return v1(exchange, filter(filter("articles", "kind", "text"), "id", header(exchange, "id_artikel")));
            case "api.service.example detail_recording": return v1(exchange, filter(filter("articles", "kind", "audio"), "id", header(exchange, "id_artikel")));
            case "api.service.example fatwa_pilihan": return v1(exchange, list("article_selection"));
            case "api.service.example list_surah": return v1(exchange, list("chapters"));
            case "api.service.example list_ayat": return v1(exchange, filter("verses", "chapter_id", header(exchange, "chapter_id")));
            case "api.service.example list_artikel_v2": return v2(exchange, list("articles_v2"));
            case "api.service.example list_doa": return v2(exchange, list("orisons_daily"));
            case "api.service.example list_hadits": return v2(exchange, list("hadiths"));
            case "api.service.example content_otd": return v2(exchange, list("of_the_day"));
            case "api.service.example donasi": return v2(exchange, list("donation"));
            case "api.service.example list_tafsir": return v2(exchange, list("interpretations"));
            case "api.service.example doa_list": return v2(exchange, list("orison_parents"));
            case "api.service.example detail_doa_doa": return v2(exchange, filter("orison_details", "parent_id", arg1));
            case "api.service.example sarah_dzikir": return v2(exchange, list("sarah"));
            case "api.service.example list_youtube": return v2(exchange, list("youtube"));
            case "api.dhikr-service.example dzikir_pagi_content": return v2(exchange, list("dhikr_morning"));
            case "api.dhikr-service.example dzikir_petang_content": return v2(exchange, list("dhikr_evening"));
            case "api.dhikr-service.example dzikir_shalat_content": return v2(exchange, list("dhikr_salat"));
            case "api.backend.example list_info": return v2(exchange, list("readings"));
            case "api.example list_recording": return v2(exchange, list("recordings"));
            case "api.salat-service.example praytime": return v2(exchange, salat(arg1, arg2, false));
            case "api.salat-service.example praytime_month": return v2(exchange, salat(arg1, arg2, true));
            default: return null;
        }
    }

    private static String header(HttpExchange exchange, String name) {
        String value = exchange.getRequestHeaders().getFirst(name);
        return value == null ? "" : value;
    }

    /**
     * No Authorization (or an empty one) is a public call; a bearer token must be one this server issued.
     */
    private boolean authorized(HttpExchange exchange) {
        String authorization = header(exchange, "Authorization").trim();
        return authorization.isEmpty() || tokens.contains(authorization.replaceFirst("^Bearer\\s+", ""));
    }

    private JsonArray list(String key) {
        return seed.getAsJsonArray(key);
    }

    private JsonArray filter(String key, String field, String value) {
        return filter(list(key), field, value);
    }

    private static JsonArray filter(JsonArray items, String field, String value) {
        JsonArray result = new JsonArray();
        for (JsonElement item : items) {
            JsonElement found = item.getAsJsonObject().get(field);
            if (found != null && found.getAsString().equals(value)) result.add(item);
        }
        return result;
    }

    private JsonObject envelope(Object status, String message, JsonArray result) {
        JsonObject body = new JsonObject();
        body.add("status", gson.toJsonTree(status));
        body.addProperty("message", message);
        body.add("result", result);
        return body;
    }

    private JsonObject v1(HttpExchange exchange, JsonArray result) {
        return authorized(exchange) ? envelope(true, TOKEN_VALID, result) : envelope(false, TOKEN_INVALID, new JsonArray());
    }

    private JsonObject v2(HttpExchange exchange, JsonArray result) {
        return authorized(exchange) ? envelope(200, "success", result) : envelope(401, "unauthorized", new JsonArray());
    }

    private JsonObject message(boolean status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("status", status);
        body.addProperty("message", message);
        return body;
    }

    private synchronized JsonObject signUp(HttpExchange exchange) {
        String email = header(exchange, "email").trim().toLowerCase(Locale.ROOT);
        String password = header(exchange, "password");
        if (!EMAIL.matcher(email).matches()) return message(false, "format email salah");
        if (accounts.containsKey(email)) return message(false, "email sudah terdaftar");
        if (password.length() < 6) return message(false, "password salah, min 6 karakter");
        JsonObject user = new JsonObject();
        user.addProperty("id", accounts.size() + 1);
        user.addProperty("email", email);
        user.addProperty("name", header(exchange, "name"));
        user.addProperty("username", email.substring(0, email.indexOf('@')));
        user.addProperty("category_id", 2);
        user.addProperty("password", password);
        user.addProperty("tlp", header(exchange, "tlp"));
        user.addProperty("user_category", "jamaah");
        user.addProperty("foto", "");
        accounts.put(email, user);
        return message(true, "inserted");
    }

    private JsonObject signIn(HttpExchange exchange) {
        JsonObject account = accounts.get(header(exchange, "email").trim().toLowerCase(Locale.ROOT));
        JsonObject body = new JsonObject();
        if (account == null || !account.get("password").getAsString().equals(header(exchange, "password"))) {
            body.addProperty("success", false);
            body.addProperty("message", account == null ? "user not available" : "authentication failed. wrong password.");
            return body;
        }
        account.addProperty("onesignal", header(exchange, "onesignal"));
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        JsonArray result = new JsonArray();
        result.add(account);
        body.addProperty("success", true);
        body.add("result", result);
        body.addProperty("category", "jamaah");
        body.addProperty("message", TOKEN_VALID);
        body.addProperty("token", token);
        return body;
    }

    /**
     * The message is the chaplain's status as text: "online", "offline" or "on call".
     */
    private JsonObject chaplainStatus(HttpExchange exchange) {
        if (!authorized(exchange)) return envelope(false, TOKEN_INVALID, new JsonArray());
        JsonArray found = filter("chaplains", "id", header(exchange, "user_id"));
        if (found.size() == 0) return envelope(false, "user not available", found);
        JsonObject chaplain = found.get(0).getAsJsonObject();
        String status = chaplain.get("status").getAsString();
        String message = "1".equals(status) ? "online" : "2".equals(status) ? "on call" : "offline";
        JsonObject result = new JsonObject();
        result.add("name", chaplain.get("name"));
        result.addProperty("status", status);
        JsonArray results = new JsonArray();
        results.add(result);
        return envelope(true, message, results);
    }

    /**
     * Today's times, or the whole month's, at the place, by the Egyptian General Authority of
     * Survey's method (NetworkConstant.METHOD_PRAYER_TIME = 5), in the place's time zone.
     */
    private JsonArray salat(String latitude, String longitude, boolean month) {
        double lat = Double.parseDouble(latitude);
        double lng = Double.parseDouble(longitude);
        TimeZone zone = TimeZone.getTimeZone(String.format(Locale.ROOT, "GMT%+d", utcOffset(lat, lng)));
        CalculationParameters parameters = CalculationMethod.EGYPTIAN.getParameters();
        SimpleDateFormat time = new SimpleDateFormat("HH:mm", Locale.ROOT);
        SimpleDateFormat day = new SimpleDateFormat("dd-MM-yyyy", Locale.ROOT);
        time.setTimeZone(zone);
        day.setTimeZone(zone);
        Calendar calendar = new GregorianCalendar(zone);
        int first = month ? 1 : calendar.get(Calendar.DAY_OF_MONTH);
        int last = month ? calendar.getActualMaximum(Calendar.DAY_OF_MONTH) : first;
        JsonArray schedules = new JsonArray();
        for (int date = first; date <= last; date++) {
            calendar.set(Calendar.DAY_OF_MONTH, date);
            DateComponents components = new DateComponents(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, date);
            PrayerTimes times = new PrayerTimes(new Coordinates(lat, lng), components, parameters);
            SunnahTimes night = new SunnahTimes(times);
            JsonObject shalat = new JsonObject();
            Date[] values = {times.fajr, times.sunrise, times.dhuhr, times.asr, times.maghrib, times.isha,
                    night.middleOfTheNight, night.lastThirdOfTheNight};
            String[] keys = {"subuh", "syuruq", "dzuhur", "ashar", "maghrib", "isya", "tengah_malam", "sepertiga_malam"};
            for (int i = 0; i < keys.length; i++) shalat.addProperty(keys[i], time.format(values[i]));
            JsonObject schedule = new JsonObject();
            schedule.addProperty("tanggal", day.format(calendar.getTime()));
            schedule.add("shalat", shalat);
            schedules.add(schedule);
        }
        JsonObject wrapper = new JsonObject();
        wrapper.addProperty("kota", latitude + ", " + longitude);
        wrapper.addProperty("latitude", latitude);
        wrapper.addProperty("longitude", longitude);
        wrapper.add("jadwal_shalat", schedules);
        JsonArray result = new JsonArray();
        result.add(wrapper);
        return result;
    }

    /**
     * In hours: within Indonesia's bounds (about 11°S to 6°N, 95°E to 141°E) its three zones by
     * longitude, WIB (+7) west of 114.5°E, WITA (+8) to 126.5°E and WIT (+9) east of that;
     * elsewhere the solar zone.
     */
    private static long utcOffset(double lat, double lng) {
        if (lat < -11 || lat > 6 || lng < 95 || lng > 141) return Math.round(lng / 15);
        return lng < 114.5 ? 7 : lng < 126.5 ? 8 : 9;
    }
}
