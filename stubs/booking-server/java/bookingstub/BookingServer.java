/*
 * Stand-in for the booking web service (bookingWS), used by the tests and the start.
 *
 * An HTTP server on 127.0.0.1 (own port) that answers every path the app's ApiHandler builds
 * through ApiPaths and ApiTransportationPath, and serves the images under faces/RoomsImages/.
 * All answers are worked out from stubs/booking-server/booking-data.json (read afresh on each
 * start()) and from the bookings made, confirmed, updated or withdrawn since then.
 */
package bookingstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BookingServer {

    private static final DateTimeFormatter DF =
            DateTimeFormatter.ofPattern("dd-MM-uuuu").withResolverStyle(ResolverStyle.STRICT);
    private static final String RES = "/bookingWS/resources/";
    private static final String IMG = "/bookingWS/faces/RoomsImages/";

    private final Path dir;
    private final JSONObject data;
    private final JSONArray tx;
    private final HttpServer http;
    private final ExecutorService pool;
    /** Language of the request being answered (requests are answered one at a time). */
    private boolean ar;

    /** Loads fresh data from the data file and starts serving on 127.0.0.1, on a free port. */
    public static BookingServer start() {
        try {
            return new BookingServer(Paths.get(System.getProperty("bookingstub.dir", "stubs/booking-server")));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("booking stand-in could not start", e);
        }
    }

    private BookingServer(Path dir) throws IOException, JSONException {
        this.dir = dir;
        data = new JSONObject(new String(Files.readAllBytes(dir.resolve("booking-data.json")), StandardCharsets.UTF_8));
        tx = data.getJSONArray("transactions");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "booking-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/bookingWS/resources";
    }

    public String imageUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + IMG;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith(IMG)) {
                String name = path.substring(IMG.length());
                Path f = dir.resolve("images").resolve(name);
                if (!name.matches("[A-Za-z0-9_-][A-Za-z0-9_.-]*") || !Files.isRegularFile(f)) {
                    send(ex, 404, "text/plain", "no such image");
                } else {
                    send(ex, 200, "image/png", Files.readAllBytes(f));
                }
                return;
            }
            if (!path.startsWith(RES)) {
                send(ex, 404, "text/plain", "not found");
                return;
            }
            String[] p = path.substring(RES.length()).split("/", 3);
            Object out;
            synchronized (this) {
                out = route(p[0] + "/" + (p.length > 1 ? p[1] : ""), p.length > 2 ? p[2] : null);
            }
            if (out instanceof String) {
                send(ex, 200, "text/plain; charset=utf-8", out);
            } else {
                send(ex, 200, "application/json; charset=utf-8", out == null ? "" : out.toString());
            }
        } catch (NoSuchElementException e) {
            send(ex, 404, "text/plain", String.valueOf(e.getMessage()));
        } catch (RuntimeException | JSONException e) {
            send(ex, 400, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, Object body) throws IOException {
        byte[] b = body instanceof byte[] ? (byte[]) body : body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(b);
            }
        }
    }

    /** The n path segments after the service name; a trailing slash adds one empty segment, dropped here. */
    private static String[] args(String rest, int n) {
        List<String> l = new ArrayList<>();
        if (rest != null) {
            l.addAll(Arrays.asList(rest.split("/", -1)));
        }
        while (l.size() > n && l.get(l.size() - 1).isEmpty()) {
            l.remove(l.size() - 1);
        }
        if (l.size() != n) {
            throw new NoSuchElementException("expected " + n + " path segments, got " + l.size());
        }
        return l.toArray(new String[0]);
    }

    private String[] call(String rest, int n) throws JSONException {
        String[] a = args(rest, n);
        if (n > 1) {
            ar = a[0].split(",")[0].trim().equals("1");
        }
        return a;
    }

    private Object route(String key, String rest) throws JSONException {
        String[] a;
        switch (key) {
            case "CommonWS/getDefaultLanguage":
                args(rest, 0);
                return data.getString("defaultLanguage");
            case "CommonWS/authenticateUser":
                a = args(rest, 3);
                return login(a[0], a[1], a[2]);
            case "CommonWS/getHousingServices":
                a = call(rest, 4);
                return services("H", a[2], a[3]);
            case "CommonWS/getTransportationServices":
                a = call(rest, 4);
                return services("T", a[2], a[3]);
            case "CommonWS/getRoomConditions":
                a = call(rest, 3);
                return conditions("H", a[2]);
            case "TransportationWS/getTransportationConditions":
                a = call(rest, 3);
                return conditions("T", a[2]);
            case "CommonWS/getAvalabileSemesters":
                a = call(rest, 5);
                return semesters("H", a[4]);
            case "TransportationWS/getAvalabileSemesters":
                a = call(rest, 5);
                return semesters("T", a[4]);
            case "CommonWS/getAvalabilePeriods":
                a = call(rest, 4);
                return periods("H", a[2], a[3]);
            case "TransportationWS/getAvalabilePeriods":
                a = call(rest, 4);
                return periods("T", a[2], a[3]);
            case "CommonWS/checkSubmitValidations":
                a = call(rest, 15);
                return validate("H", a, a[14]);
            case "TransportationWS/checkSubmitValidations":
                a = call(rest, 14);
                return validate("T", a, a[13]);
            case "CommonWS/getAvailableBuildings":
                a = call(rest, 8);
                return places("H", a[4], a[5]);
            case "CommonWS/getAvalibleCities":
                a = call(rest, 7);
                return places("T", null, a[4]);
            case "CommonWS/getBuildingModels":
                a = call(rest, 9);
                return kinds("H", a[2], a[3], a[4], a[6], a[7]);
            case "CommonWS/getTransportationTypes":
                a = call(rest, 8);
                return kinds("T", a[2], a[3], a[4], a[5], a[6]);
            case "CommonWS/getBuildingRooms":
                a = call(rest, 12);
                return units("H", a[2], a[3], a[4], a[5], a[8], a[9]);
            case "CommonWS/getCityBusStations":
                a = call(rest, 11);
                return units("T", a[2], a[4], a[3], a[5], a[7], a[8]);
            case "CommonWS/getRoomImages":
                a = call(rest, 4);
                return images("H", a[2], a[3]);
            case "TransportationWS/getTransportationBusStationImages":
                a = call(rest, 4);
                return images("T", a[2], a[3]);
            case "ReservationWS/insertReservation":
                return book("H", "1", call(rest, 19), 0);
            case "ContractingWS/insertContract":
                return book("H", "2", call(rest, 18), 0);
            case "ReservationWS/insertTransportation":
                return book("T", "1", call(rest, 18), 0);
            case "ContractingWS/insertContractTransportation":
                return book("T", "2", call(rest, 17), 0);
            case "ReservationWS/updateHousingReservation":
                return book("H", "1", call(rest, 20), 1);
            case "ContractingWS/updateHousingContract":
                return book("H", "2", call(rest, 19), 1);
            case "ReservationWS/updateTransportationReservation":
                return book("T", "1", call(rest, 19), 1);
            case "ContractingWS/updateTransportationContract":
                return book("T", "2", call(rest, 18), 1);
            case "CommonWS/getHousingTransactions":
                a = call(rest, 3);
                return transactions("H", a[2]);
            case "TransportationWS/getTransportationTransactions":
                a = call(rest, 3);
                return transactions("T", a[2]);
            case "ReservationWS/confirmReservation":
                return change("H", call(rest, 6)[2], true);
            case "ReservationWS/confirmTransportation":
                return change("T", call(rest, 6)[2], true);
            case "ReservationWS/winthdrawalReservation":
                return change("H", call(rest, 6)[2], false);
            case "ReservationWS/winthdrawalTransportation":
                return change("T", call(rest, 6)[2], false);
            default:
                throw new NoSuchElementException("no such service: " + key);
        }
    }

    // ------------------------------------------------------------------ data helpers

    private static List<JSONObject> list(JSONArray arr) throws JSONException {
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; i < arr.length(); i++) {
            l.add(arr.getJSONObject(i));
        }
        return l;
    }

    private static boolean contains(JSONArray arr, String v) throws JSONException {
        for (int i = 0; i < arr.length(); i++) {
            if (arr.getString(i).equals(v)) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject find(JSONArray arr, String idKey, String id) throws JSONException {
        for (JSONObject o : list(arr)) {
            if (o.getString(idKey).equals(id)) {
                return o;
            }
        }
        return null;
    }

    /** The ar or en text of o, in the language of the request. */
    private String t(JSONObject o) throws JSONException {
        return o.getString(ar ? "ar" : "en");
    }

    private String msg(String key, Object... args) throws JSONException {
        String s = t(data.getJSONObject("messages").getJSONObject(key));
        for (int i = 0; i < args.length; i++) {
            s = s.replace("{" + i + "}", String.valueOf(args[i]));
        }
        return s;
    }

    private static LocalDate date(String s) {
        return LocalDate.parse(s, DF);
    }

    private static long span(LocalDate from, LocalDate to) {
        return ChronoUnit.DAYS.between(from, to) + 1;
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.3f", v);
    }

    private JSONObject student(String id) throws JSONException {
        return find(data.getJSONArray("students"), "id", id);
    }

    private JSONObject period(String module, String sem, String code, String item) throws JSONException {
        for (JSONObject p : list(data.getJSONArray("periods"))) {
            if (p.getString("module").equals(module) && p.getString("semester").equals(sem)
                    && p.getString("code").equals(code) && (item == null || p.getString("item").equals(item))) {
                return p;
            }
        }
        return null;
    }

    private JSONObject place(String module, String no) throws JSONException {
        return find(data.getJSONArray(module.equals("H") ? "buildings" : "cities"), "no", no);
    }

    private JSONObject kind(String module, String code) throws JSONException {
        return find(data.getJSONArray(module.equals("H") ? "models" : "types"), "code", code);
    }

    /** The kinds (models of its rooms, or transportation types of the city) a place offers. */
    private List<String> kindsOf(String module, JSONObject place) throws JSONException {
        List<String> l = new ArrayList<>();
        if (module.equals("T")) {
            for (int i = 0; i < place.getJSONArray("types").length(); i++) {
                l.add(place.getJSONArray("types").getString(i));
            }
        } else {
            for (JSONObject r : list(place.getJSONArray("rooms"))) {
                if (!l.contains(r.getString("model"))) {
                    l.add(r.getString("model"));
                }
            }
        }
        return l;
    }

    /** Rooms of the building with the given model, or all stations of the city. */
    private List<JSONObject> unitsOf(String module, JSONObject place, String kind) throws JSONException {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject u : list(place.getJSONArray(module.equals("H") ? "rooms" : "stations"))) {
            if (module.equals("T") || u.getString("model").equals(kind)) {
                l.add(u);
            }
        }
        return l;
    }

    /** Beds of a room, or seats of a transportation type at each station. */
    private int capacity(String module, JSONObject kind, JSONObject unit) throws JSONException {
        return Integer.parseInt(module.equals("H") ? unit.getString("beds") : kind.getString("seats"));
    }

    /** Free beds or seats: capacity less those of active bookings in the semester overlapping the dates. */
    private int free(String module, String sem, String place, JSONObject kind, JSONObject unit,
                     LocalDate from, LocalDate to, String exclude) throws JSONException {
        int used = 0;
        for (JSONObject t : list(tx)) {
            if (!t.getBoolean("withdrawn") && !t.getString("no").equals(exclude)
                    && t.getString("module").equals(module) && t.getString("semester").equals(sem)
                    && t.getString("place").equals(place) && t.getString("unit").equals(unit.getString("code"))
                    && (module.equals("H") || t.getString("kind").equals(kind.getString("code")))
                    && !date(t.getString("start")).isAfter(to) && !date(t.getString("end")).isBefore(from)) {
                used += Integer.parseInt(t.getString("count"));
            }
        }
        return Math.max(0, capacity(module, kind, unit) - used);
    }

    /** Price of one bed (the model's) or seat (the station's): the full price, or the day price times the days. */
    private static double price(String module, JSONObject kind, JSONObject unit, JSONObject period, long days) throws JSONException {
        JSONObject src = module.equals("H") ? kind : unit;
        return period.getString("type").equals("1")
                ? Double.parseDouble(src.getString("full"))
                : Double.parseDouble(src.getString("day")) * days;
    }

    private void prices(JSONObject o, String key, double p) throws JSONException {
        double deposit = p * Double.parseDouble(data.getString("depositPercent")) / 100;
        o.put(key, money(p)).put("reservationPrice", money(deposit)).put("remainPrice", money(p - deposit));
    }

    private static String mainImage(JSONObject unit) throws JSONException {
        String name = "";
        for (JSONObject i : list(unit.getJSONArray("images"))) {
            if (i.getString("main").equals("1")) {
                name = i.getString("name");
            }
        }
        return name;
    }

    // ------------------------------------------------------------------ services

    private JSONObject login(String user, String langSeg, String pass) throws JSONException {
        String[] l = langSeg.split(",", -1);
        ar = l[0].trim().equals("1");
        JSONObject s = null;
        for (JSONObject o : list(data.getJSONArray("students"))) {
            if (o.getString("user").equals(user) && o.getString("pass").equals(pass)) {
                s = o;
            }
        }
        if (s == null) {
            return null; // empty body: the app reads it as a wrong user name or password
        }
        JSONObject out = new JSONObject().put("studentId", s.getString("id")).put("studentName", t(s))
                .put("gender", s.getString("gender")).put("joinSemester", s.getString("join"))
                .put("primaryLang", s.getString("primaryLang")).put("isAllowed", "1").put("errorMsg", "");
        String min = data.getString("minVersion");
        if (compareVersions(l.length > 2 ? l[2] : "", min) < 0) {
            out.put("isAllowed", "-1").put("errorMsg", msg("oldVersion", min));
        } else if (s.has("barred")) {
            out.put("isAllowed", "0").put("errorMsg", t(s.getJSONObject("barred")));
        }
        return out;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(number(i < x.length ? x[i] : ""), number(i < y.length ? y[i] : ""));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static int number(String s) {
        String d = s.replaceAll("^(\\d*).*$", "$1");
        return d.isEmpty() ? 0 : Integer.parseInt(d);
    }

    private JSONArray services(String module, String studentNo, String joinSemester) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject s : list(data.getJSONArray("services"))) {
            if (s.getString("module").equals(module)) {
                boolean off = contains(s.getJSONArray("off"), studentNo) || contains(s.getJSONArray("off"), joinSemester);
                out.put(new JSONObject().put("serviceCode", s.getString("code")).put("serviceDesc", t(s))
                        .put("itemCode", s.getString("item")).put("isEnabled", off ? "0" : "1"));
            }
        }
        return out;
    }

    private JSONArray conditions(String module, String item) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject c : list(data.getJSONArray("conditions"))) {
            if (c.getString("module").equals(module) && c.getString("item").equals(item)) {
                out.put(new JSONObject().put("conditionDesc", t(c)));
            }
        }
        return out;
    }

    private JSONObject semesterJson(JSONObject s) throws JSONException {
        return new JSONObject().put("semester", s.getString("code")).put("semesterDesc", t(s))
                .put("studentCurrCode", s.getString("curr"))
                .put("currDesc", t(data.getJSONObject("currencies").getJSONObject(s.getString("curr"))));
    }

    private JSONArray semesters(String module, String item) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject s : list(data.getJSONArray("semesters"))) {
            if (contains(s.getJSONArray("open"), module + item)) {
                out.put(semesterJson(s));
            }
        }
        return out;
    }

    private JSONArray periods(String module, String sem, String item) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject p : list(data.getJSONArray("periods"))) {
            if (p.getString("module").equals(module) && p.getString("semester").equals(sem) && p.getString("item").equals(item)) {
                out.put(new JSONObject().put("peridCode", p.getString("code")).put("periodType", p.getString("type"))
                        .put("startDate", p.getString("start")).put("endDate", p.getString("end"))
                        .put("noOfDays", String.valueOf(span(date(p.getString("start")), date(p.getString("end")))))
                        .put("noOfAllowedBeds", p.getString("beds")).put("noOfAllowedSeats", p.getString("seats")));
            }
        }
        return out;
    }

    /**
     * Why a booking of module/item may not go ahead, as {failureType, message}, or null. With place
     * null only the semester, period, dates, day count and the one-booking-per-semester rule are
     * checked (checkSubmitValidations); otherwise also the room or station and the beds or seats.
     */
    private String[] refuse(String module, String item, String studentNo, String sem, String periodCode,
                            String start, String end, String days, String exclude,
                            String placeNo, String kindCode, String unitCode, String count) throws JSONException {
        boolean h = module.equals("H");
        JSONObject st = student(studentNo);
        if (st == null) {
            return new String[]{"3", msg("noStudent")};
        }
        JSONObject sm = find(data.getJSONArray("semesters"), "code", sem);
        if (sm == null || !contains(sm.getJSONArray("open"), module + item)) {
            return new String[]{"3", msg("closed")};
        }
        JSONObject p = period(module, sem, periodCode, item);
        if (p == null) {
            return new String[]{"3", msg("noPeriod")};
        }
        LocalDate from, to;
        try {
            from = date(start);
            to = date(end);
        } catch (RuntimeException e) {
            from = to = null;
        }
        if (from == null || to.isBefore(from) || from.isBefore(date(p.getString("start"))) || to.isAfter(date(p.getString("end")))) {
            return new String[]{"3", msg("badDates", p.getString("start"), p.getString("end"))};
        }
        if (!String.valueOf(span(from, to)).equals(days.trim())) {
            return new String[]{"3", msg("badDays", days, span(from, to))};
        }
        for (JSONObject t : list(tx)) {
            if (!t.getBoolean("withdrawn") && t.getString("student").equals(studentNo) && t.getString("module").equals(module)
                    && t.getString("semester").equals(sem) && !t.getString("no").equals(exclude)) {
                return new String[]{"1", msg("held" + module)};
            }
        }
        if (placeNo == null) {
            return null;
        }
        JSONObject pl = place(module, placeNo), k = kind(module, kindCode), u = null;
        if (pl != null && k != null && kindsOf(module, pl).contains(kindCode)) {
            u = find(pl.getJSONArray(h ? "rooms" : "stations"), "code", unitCode);
        }
        if (u == null || (h && !(u.getString("model").equals(kindCode) && pl.getString("gender").equals(st.getString("gender"))))) {
            return new String[]{"3", msg("noUnit" + module)};
        }
        int allowed = Integer.parseInt(p.getString(h ? "beds" : "seats"));
        int n = count.matches("\\d{1,4}") ? Integer.parseInt(count) : 0;
        if (n < 1 || n > allowed) {
            return new String[]{"3", msg("count" + module, allowed)};
        }
        int left = free(module, sem, placeNo, k, u, from, to, exclude);
        if (left < n) {
            return new String[]{"2", msg("full" + module, left, n)};
        }
        return null;
    }

    private JSONObject validate(String module, String[] a, String transNo) throws JSONException {
        String[] r = refuse(module, a[4], a[2], a[3], a[5], a[9], a[10], a[11], transNo, null, null, null, null);
        JSONObject p = period(module, a[3], a[5], a[4]);
        if (r == null && !(p.getString("start").equals(a[7]) && p.getString("end").equals(a[8]))) {
            r = new String[]{"3", msg("badDates", p.getString("start"), p.getString("end"))}; // not the period's range
        }
        return new JSONObject().put("isProceed", r == null ? "1" : "0").put("errorMsg", r == null ? "" : r[1]);
    }

    private JSONArray places(String module, String gender, String sem) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject b : list(data.getJSONArray(module.equals("H") ? "buildings" : "cities"))) {
            if (b.optString("closedIn").contains(sem)) {
                continue; // not offered in that semester
            } else if (module.equals("T")) {
                out.put(new JSONObject().put("cityNo", b.getString("no")).put("cityName", t(b)).put("imageName", b.getString("image")));
            } else if (b.getString("gender").equals(gender)) {
                out.put(new JSONObject().put("buildingNo", b.getString("no")).put("buildingDesc", t(b)).put("imageName", b.getString("image")));
            }
        }
        return out;
    }

    private JSONObject listPeriod(String module, String sem, String periodCode) throws JSONException {
        JSONObject p = period(module, sem, periodCode, null);
        if (p == null) {
            throw new IllegalArgumentException("no period " + periodCode + " in semester " + sem);
        }
        return p;
    }

    private JSONArray kinds(String module, String sem, String placeNo, String periodCode, String fromS, String toS) throws JSONException {
        JSONArray out = new JSONArray();
        JSONObject pl = place(module, placeNo);
        if (pl == null) {
            return out;
        }
        JSONObject p = listPeriod(module, sem, periodCode);
        LocalDate from = date(fromS), to = date(toS);
        for (String code : kindsOf(module, pl)) {
            JSONObject k = kind(module, code);
            if (module.equals("T")) {
                out.put(new JSONObject().put("transportationCode", code).put("transportaionDesc", t(k)));
                continue;
            }
            int count = 0;
            for (JSONObject u : unitsOf(module, pl, code)) {
                count += free(module, sem, placeNo, k, u, from, to, null);
            }
            out.put(new JSONObject().put("modelCode", code).put("modelDesc", t(k)).put("count", String.valueOf(count))
                    .put("price", money(price(module, k, null, p, span(from, to)))));
        }
        return out;
    }

    private JSONArray units(String module, String sem, String periodCode, String placeNo, String kindCode, String fromS, String toS) throws JSONException {
        JSONArray out = new JSONArray();
        JSONObject pl = place(module, placeNo), k = kind(module, kindCode);
        if (pl == null || k == null || !kindsOf(module, pl).contains(kindCode)) {
            return out;
        }
        JSONObject p = listPeriod(module, sem, periodCode);
        LocalDate from = date(fromS), to = date(toS);
        for (JSONObject u : unitsOf(module, pl, kindCode)) {
            JSONObject o = new JSONObject().put("availableBeds", String.valueOf(free(module, sem, placeNo, k, u, from, to, null)))
                    .put("imageName", mainImage(u));
            if (module.equals("H")) {
                o.put("roomCode", u.getString("code")).put("roomNo", u.getString("no")).put("floorNo", u.getString("floor"))
                        .put("noOfRoomBeds", u.getString("beds"));
            } else {
                o.put("stationCode", u.getString("code")).put("stationDesc", t(u));
            }
            prices(o, module.equals("H") ? "roomPrice" : "stationPrice", price(module, k, u, p, span(from, to)));
            out.put(o);
        }
        return out;
    }

    private JSONArray images(String module, String placeNo, String unitCode) throws JSONException {
        JSONArray out = new JSONArray();
        JSONObject pl = place(module, placeNo);
        JSONObject u = pl == null ? null : find(pl.getJSONArray(module.equals("H") ? "rooms" : "stations"), "code", unitCode);
        if (u != null) {
            for (JSONObject i : list(u.getJSONArray("images"))) {
                out.put(new JSONObject().put("imageName", i.getString("name")).put("isMain", i.getString("main")));
            }
        }
        return out;
    }

    private static JSONObject answer(String success, String failureType, String message) throws JSONException {
        return new JSONObject().put("isSuccess", success).put("failureType", failureType).put("showMessage", message);
    }

    private JSONObject findTx(String no) throws JSONException {
        return find(tx, "no", no);
    }

    /**
     * Inserts (o = 0) or updates (o = 1, transaction number in a[2]) a booking. Housing slots after
     * student, semester and period: building, room, model, room beds, start, end, days; transport:
     * transportation type, city, station, start, end, days. The bed or seat count is the last slot.
     */
    private JSONObject book(String module, String item, String[] a, int o) throws JSONException {
        boolean h = module.equals("H");
        String student = a[2 + o], sem = a[3 + o], per = a[4 + o];
        String placeNo = a[(h ? 5 : 6) + o], unitCode = a[(h ? 6 : 7) + o], kindCode = a[(h ? 7 : 5) + o];
        int d = (h ? 9 : 8) + o;
        String count = a[a.length - 1];
        JSONObject t = null;
        if (o == 1) {
            t = findTx(a[2]);
            if (t == null || t.getBoolean("withdrawn") || !t.getString("student").equals(student)
                    || !t.getString("module").equals(module) || !t.getString("item").equals(item)) {
                return answer("0", "3", msg("noTrans", a[2]));
            }
            String[] f = flags(t);
            if (!f[2].equals("1")) {
                return answer("0", "3", f[5]);
            }
        }
        String[] r = refuse(module, item, student, sem, per, a[d], a[d + 1], a[d + 2], o == 1 ? a[2] : null,
                placeNo, kindCode, unitCode, count);
        if (r != null) {
            return answer("0", r[0], r[1]);
        }
        JSONObject p = period(module, sem, per, item), k = kind(module, kindCode);
        JSONObject u = find(place(module, placeNo).getJSONArray(h ? "rooms" : "stations"), "code", unitCode);
        long days = span(date(a[d]), date(a[d + 1]));
        if (t == null) {
            int no = 1000;
            for (JSONObject x : list(tx)) {
                no = Math.max(no, Integer.parseInt(x.getString("no")));
            }
            t = new JSONObject().put("no", String.valueOf(no + 1)).put("module", module).put("item", item)
                    .put("student", student).put("confirmed", false).put("withdrawn", false)
                    .put("entry", LocalDate.now().format(DF));
            tx.put(t);
        }
        t.put("semester", sem).put("period", per).put("place", placeNo).put("kind", kindCode).put("unit", unitCode)
                .put("start", a[d]).put("end", a[d + 1]).put("days", String.valueOf(days))
                .put("count", String.valueOf(Integer.parseInt(count)))
                .put("amount", money(price(module, k, u, p, days) * Integer.parseInt(count)));
        return answer("1", "0", msg(o == 1 ? "updated" : "saved" + item, t.getString("no")));
    }

    /** {confirm, withdraw, update allowed, confirm, withdrawal, update error message} of a booking. */
    private String[] flags(JSONObject t) throws JSONException {
        if (t.getString("item").equals("2")) {
            return new String[]{"0", "0", "1", msg("confirmContract"), msg("withdrawContract"), ""};
        }
        if (t.getBoolean("confirmed")) {
            return new String[]{"0", "0", "0", msg("confirmDone"), msg("withdrawConfirmed"), msg("updateConfirmed")};
        }
        return new String[]{"1", "1", "1", "", "", ""};
    }

    private JSONObject change(String module, String no, boolean confirm) throws JSONException {
        JSONObject t = findTx(no);
        if (t == null || t.getBoolean("withdrawn") || !t.getString("module").equals(module)) {
            return answer("0", "3", msg("noTrans", no));
        }
        String[] f = flags(t);
        int i = confirm ? 0 : 1;
        if (!f[i].equals("1")) {
            return answer("0", "3", f[i + 3]);
        }
        t.put(confirm ? "confirmed" : "withdrawn", true);
        return answer("1", "0", msg(confirm ? "confirmed" : "withdrawn", no));
    }

    private JSONArray transactions(String module, String studentNo) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject t : list(tx)) {
            if (t.getBoolean("withdrawn") || !t.getString("student").equals(studentNo) || !t.getString("module").equals(module)) {
                continue;
            }
            JSONObject sm = find(data.getJSONArray("semesters"), "code", t.getString("semester"));
            JSONObject p = period(module, t.getString("semester"), t.getString("period"), null);
            JSONObject pl = place(module, t.getString("place")), k = kind(module, t.getString("kind"));
            JSONObject u = find(pl.getJSONArray(module.equals("H") ? "rooms" : "stations"), "code", t.getString("unit"));
            String[] f = flags(t);
            JSONObject o = semesterJson(sm).put("periodCode", p.getString("code")).put("periodType", p.getString("type"))
                    .put("periodDesc", t(p)).put("transNo", t.getString("no")).put("itemCode", t.getString("item"))
                    .put("transStartDate", t.getString("start")).put("transEndDate", t.getString("end"))
                    .put("entryDate", t.getString("entry")).put("contractAMT", t.getString("amount"))
                    .put("isConfirmAllowed", f[0]).put("isWithdrawalAllowed", f[1]).put("isUpdateAllowed", f[2])
                    .put("confirmErrorMsg", f[3]).put("withDrawalErrorMsg", f[4]).put("updateErrorMsg", f[5]);
            o.put("currCode", o.remove("studentCurrCode")).put("currencyDesc", o.remove("currDesc"));
            if (module.equals("H")) {
                o.put("builingNo", pl.getString("no")).put("builingDesc", t(pl)).put("modelCode", k.getString("code"))
                        .put("modelDesc", t(k)).put("roomCode", u.getString("code")).put("roomNo", u.getString("no"))
                        .put("noOfDays", t.getString("days")).put("noOfBeds", t.getString("count"));
            } else {
                o.put("cityName", t(pl)).put("cityNo", pl.getString("no")).put("countryNo", pl.getString("country"))
                        .put("noOfSeats", t.getString("count")).put("stationCode", u.getString("code"))
                        .put("stationDesc", t(u)).put("transportationDesc", t(k));
            }
            out.put(o);
        }
        return out;
    }
}
