// Stand-in for the app's backend server, which can't be had here: a small HTTP server on this
// machine with in-memory state seeded from stubs/server/seed.json. It serves the endpoints of the
// app's Retrofit services with the same envelope ({"data": ...}) and error body
// ({"title", "message", "data"}) that ApiErrorHandler reads.
package ru.talneren.superdom.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    /** The AppName header the app sends (its @string/app_key). */
    static final String APP_KEY = "superdom-android";

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static StubServer running;

    /** The state the routes read and change, seeded from seed.json at each start. */
    final JsonObject state;
    final Set<String> tokens = new HashSet<>();
    final Set<String> unauthorizedTokens = new HashSet<>();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer server;
    private int issued;

    /** Starts the server once per process on the port of the app's api_base_url setting. */
    public static synchronized StubServer start(String baseUrl) throws IOException {
        if (running == null) {
            running = new StubServer(URI.create(baseUrl).getPort());
        }
        return running;
    }

    /** Drops the state that earlier calls changed, back to the seed. */
    public static synchronized void reset() {
        if (running != null) {
            JsonObject seed = readSeed();
            for (String key : new HashSet<>(running.state.keySet())) {
                running.state.remove(key);
            }
            seed.entrySet().forEach(e -> running.state.add(e.getKey(), e.getValue()));
            running.tokens.clear();
            running.unauthorizedTokens.clear();
        }
    }

    private StubServer(int port) throws IOException {
        state = readSeed();
        ResidentRoutes.register(this);
        PosterCustomerRoutes.register(this);
        PublicZoneRoutes.register(this);
        ProfileRoutes.register(this);
        MyPlacesRoutes.register(this);
        ConstructionRoutes.register(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    private static JsonObject readSeed() {
        InputStream in = StubServer.class.getResourceAsStream("/seed.json");
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Registers a handler for a method and a path such as "showcase/offers/{id}/acceptance". */
    void route(String method, String path, Handler handler) {
        String regex = path.replaceAll("^/", "").replaceAll("\\{[^/]+}", "([^/]+)");
        routes.add(new Route(method, Pattern.compile(regex), handler));
    }

    /** A fresh token; unauthorized ones let a user with no account call the public zone. */
    String issueToken(boolean authorized) {
        String token = (authorized ? "token-" : "unauthorized-") + (++issued);
        (authorized ? tokens : unauthorizedTokens).add(token);
        return token;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Response response;
        try {
            response = dispatch(new Request(exchange));
        } catch (Failure failure) {
            response = failure.response;
        } catch (RuntimeException e) {
            response = Response.error(500, "Ошибка сервера", String.valueOf(e));
        }
        byte[] body = response.body;
        exchange.getResponseHeaders().add("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Response dispatch(Request request) {
        boolean uploadedFile = request.method.equals("GET") && request.path.startsWith("uploads/");
        if (!uploadedFile && !APP_KEY.equals(request.header("AppName"))) {
            return Response.error(400, "Неизвестное приложение", "Заголовок AppName не принят");
        }
        String token = request.header("Authorization");
        if (token != null && !token.isEmpty() && !tokens.contains(token)) {
            return Response.error(401, "Требуется вход", "Токен не принят");
        }
        for (Route route : routes) {
            Matcher matcher = route.pattern.matcher(request.path);
            if (route.method.equals(request.method) && matcher.matches()) {
                for (int i = 1; i <= matcher.groupCount(); i++) {
                    request.pathParams.add(URLDecoder.decode(matcher.group(i), StandardCharsets.UTF_8));
                }
                return route.handler.handle(request);
            }
        }
        return Response.error(404, "Не найдено", request.method + " " + request.path);
    }

    interface Handler {
        Response handle(Request request);
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    /** A call's method, path (no leading "/"), path parameters in order, query, headers and body. */
    static class Request {
        final String method;
        final String path;
        final List<String> pathParams = new ArrayList<>();
        final Map<String, String> query = new HashMap<>();
        final byte[] body;
        private final HttpExchange exchange;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getRawPath().replaceAll("^/+", "");
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                    query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            body = exchange.getRequestBody().readAllBytes();
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        int intParam(int index) {
            return Integer.parseInt(pathParams.get(index));
        }

        JsonObject json() {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    static class Response {
        final int status;
        final byte[] body;
        final String contentType;

        Response(int status, byte[] body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }

        /** A success in the envelope the app's BaseResponse reads. */
        static Response ok(Object data) {
            JsonObject envelope = new JsonObject();
            envelope.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
            return new Response(200, GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8), "application/json");
        }

        /** A 2xx with no body, for the app's Completable calls. */
        static Response noContent() {
            return new Response(204, new byte[0], "application/json");
        }

        static Response error(int status, String title, String message) {
            JsonObject body = new JsonObject();
            body.addProperty("title", title);
            body.addProperty("message", message);
            return new Response(status, GSON.toJson(body).getBytes(StandardCharsets.UTF_8), "application/json");
        }
    }

    /** Thrown by a route to answer with an error. */
    static class Failure extends RuntimeException {
        final Response response;

        Failure(int status, String title, String message) {
            super(message);
            response = Response.error(status, title, message);
        }
    }
}
