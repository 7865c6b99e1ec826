/*
 * Stand-in for the air-quality web service (the geo feed at https://api.waqi.info/): not the real
 * service. A small local HTTP server that answers GET /feed/geo:{lat};{lng}/?token=... with the
 * reading of the nearest station in its own station table, in the JSON shape the app's beans read.
 * Readings are stamped at the start of the current hour (device time), as the service stamps its
 * hourly measurements; forecast days start tomorrow. Runs and tests point the
 * app's base URL (system property airquality.baseUrl) at http://127.0.0.1:PORT/.
 */
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AirQualityStubServer {
    /** One station: where it is and its base sub-indices (pm25, pm10, o3, no2, so2, co). */
    private static final class Station {
        final int idx;
        final String name;
        final double lat;
        final double lng;
        final double[] base;

        Station(int idx, String name, double lat, double lng, double... base) {
            this.idx = idx;
            this.name = name;
            this.lat = lat;
            this.lng = lng;
            this.base = base;
        }
    }

    private static final String[] POLLUTANTS = {"pm25", "pm10", "o3", "no2", "so2", "co"};
    /**
     * The real service finds the nearest of its many monitoring stations; here only these six
     * exist, so any point gets one of them, however far away.
     */
    private static final Station[] STATIONS = {
        new Station(1451, "Beijing Dongsi", 39.9290, 116.4170, 168, 95, 40, 38, 6, 12),
        new Station(1437, "Shanghai Jing'an", 31.2290, 121.4450, 82, 55, 46, 30, 5, 8),
        new Station(1516, "Shenzhen Futian", 22.5410, 114.0580, 38, 30, 42, 18, 3, 5),
        new Station(5724, "London Westminster", 51.4975, -0.1357, 41, 20, 30, 22, 2, 3),
        new Station(3307, "New York Manhattan", 40.7831, -73.9712, 55, 24, 35, 25, 2, 4),
        new Station(3900, "San Francisco Arkansas St", 37.7658, -122.3978, 28, 15, 25, 10, 1, 2),
    };
    private static final Pattern GEO = Pattern.compile("^/feed/geo:(-?[0-9.]+);(-?[0-9.]+)/?$");

    private final Gson gson = new Gson();
    private final AtomicInteger requests = new AtomicInteger();
    private HttpServer server;

    /** Starts on 127.0.0.1 at [port] (0 picks a free one) and returns the bound port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** How many feed requests were answered. */
    public int requestCount() {
        return requests.get();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Matcher m = GEO.matcher(exchange.getRequestURI().getPath());
        String query = exchange.getRequestURI().getQuery();
        int code = 200;
        Object body;
        if (!"GET".equals(exchange.getRequestMethod()) || !m.matches()) {
            code = 404;
            body = error("Unknown route");
        } else if (query == null || !query.matches("(.*&)?token=[^&]+(&.*)?")) {
            // Any non-empty token value gets here, whereas the real service answers with the same
            // Invalid key error for a token it does not recognise.
            body = error("Invalid key");
        } else {
            requests.incrementAndGet();
            body = feed(Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2)));
        }
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, Object> error(String message) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("status", "error");
        result.put("data", message);
        return result;
    }

    /** The answer for a point: the nearest station's reading at this hour and its coming days. */
    public Map<String, Object> feed(double lat, double lng) {
        Station station = STATIONS[0];
        for (Station s : STATIONS) {
            if (distanceKm(lat, lng, s.lat, s.lng) < distanceKm(lat, lng, station.lat, station.lng)) station = s;
        }
        Calendar now = Calendar.getInstance();
        // Readings follow the time of day: highest in the evening, lowest before dawn.
        double hourFactor = 1 + 0.2 * Math.sin(2 * Math.PI * (now.get(Calendar.HOUR_OF_DAY) - 12) / 24.0);
        // Each sub-index is the station's fixed base scaled by the hour factor, not a measurement
        // as the real service reports. For example, at 18:00 the factor is 1 + 0.2 × sin(π/2) =
        // 1.2, so a base of 168 gives 202.
        Map<String, Object> iaqi = new LinkedHashMap<>();
        int aqi = 0;
        String dominant = POLLUTANTS[0];
        for (int i = 0; i < POLLUTANTS.length; i++) {
            int v = (int) Math.round(station.base[i] * hourFactor);
            iaqi.put(POLLUTANTS[i], value(v));
            if (v > aqi) {
                aqi = v;
                dominant = POLLUTANTS[i];
            }
        }
        // Weather readings are not measured either; they are fixed per station from its idx modulo
        // 7, and only the temperature also follows the hour factor.
        int weatherSeed = Math.abs(station.idx % 7);
        iaqi.put("t", value(10 + 3 * weatherSeed + 20 * (hourFactor - 1)));
        iaqi.put("h", value(40 + 5 * weatherSeed));
        iaqi.put("p", value(1012 + weatherSeed));
        iaqi.put("dew", value(2 + weatherSeed));
        iaqi.put("w", value(1.5 + weatherSeed / 2.0));

        Map<String, Object> city = new LinkedHashMap<>();
        city.put("geo", Arrays.asList(station.lat, station.lng));
        city.put("name", station.name);
        // This points at a local placeholder path, not at a station page of the real service.
        city.put("url", "http://127.0.0.1/stand-in/station/" + station.idx);

        Calendar hour = (Calendar) now.clone();
        hour.set(Calendar.MINUTE, 0);
        hour.set(Calendar.SECOND, 0);
        hour.set(Calendar.MILLISECOND, 0);
        long v = hour.getTimeInMillis() / 1000;
        int offsetMinutes = TimeZone.getDefault().getOffset(now.getTimeInMillis()) / 60000;
        Map<String, Object> time = new LinkedHashMap<>();
        time.put("s", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(hour.getTime()));
        time.put("tz", String.format(Locale.ENGLISH, "%s%02d:%02d", offsetMinutes < 0 ? "-" : "+",
                Math.abs(offsetMinutes) / 60, Math.abs(offsetMinutes) % 60));
        time.put("v", v);

        Map<String, Object> daily = new LinkedHashMap<>();
        daily.put("o3", days(station.base[2], 3));
        daily.put("pm10", days(station.base[1], 3));
        daily.put("pm25", days(station.base[0], 3));
        daily.put("uvi", days(2 + weatherSeed % 3, 3));
        Map<String, Object> forecast = new LinkedHashMap<>();
        forecast.put("daily", daily);

        Map<String, Object> data = new LinkedHashMap<>();
        data.put("aqi", aqi);
        data.put("idx", station.idx);
        data.put("city", city);
        data.put("dominentpol", dominant);
        data.put("iaqi", iaqi);
        data.put("time", time);
        data.put("forecast", forecast);
        Map<String, Object> debug = new LinkedHashMap<>();
        debug.put("sync", time.get("s"));
        data.put("debug", debug);

        Map<String, Object> result = new LinkedHashMap<>();
        result.put("status", "ok");
        result.put("data", data);
        return result;
    }

    private static Map<String, Object> value(double v) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("v", Math.round(v * 10) / 10.0);
        return result;
    }

    /** [count] days from tomorrow, swinging around [base] by up to a tenth. */
    private static List<Map<String, Object>> days(double base, int count) {
        List<Map<String, Object>> result = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        for (int d = 1; d <= count; d++) {
            day.add(Calendar.DAY_OF_MONTH, 1);
            int avg = (int) Math.round(base * (1 + 0.1 * ((d % 3) - 1)));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("avg", avg);
            item.put("day", format.format(day.getTime()));
            item.put("max", (int) Math.round(avg * 1.3));
            item.put("min", (int) Math.round(avg * 0.7));
            result.add(item);
        }
        return result;
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Runs the stand-in alone: java stubserver.AirQualityStubServer [port]. */
    public static void main(String[] args) throws IOException {
        int port = new AirQualityStubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Air-quality stand-in listening on http://127.0.0.1:" + port + "/");
    }
}
