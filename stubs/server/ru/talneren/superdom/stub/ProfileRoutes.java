// Stand-in for the backend's public-zone profile API (ProfileService): the profile of a signed-in
// user or of a guest, kept in state["profile"] (seeded from seed.json), the avatar, and the sessions
// it opens (bootstrap: an unauthorized token; login: a token).
package ru.talneren.superdom.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import ru.talneren.superdom.stub.StubServer.Failure;
import ru.talneren.superdom.stub.StubServer.Request;
import ru.talneren.superdom.stub.StubServer.Response;

final class ProfileRoutes {

    /** The profile buttons that show a count, and the public-zone list each one counts. */
    private static final Map<String, String> COUNTED = Map.of(
            "favorites", "favorites", "compare", "comparison", "booking", "bookings");

    private ProfileRoutes() {
    }

    static void register(StubServer s) {
        s.route("GET", "publiczone/profile", r -> {
            JsonObject profile = profiles(s).getAsJsonObject(signedIn(r) ? "customer" : "guest").deepCopy();
            for (JsonElement item : profile.getAsJsonArray("items")) {
                String list = COUNTED.get(item.getAsJsonObject().get("buttonType").getAsString());
                if (list != null) {
                    item.getAsJsonObject().addProperty("count",
                            s.state.getAsJsonObject("publicZone").getAsJsonArray(list).size());
                }
            }
            return Response.ok(profile);
        });
        s.route("POST", "publiczone/bootstrap", r -> Response.ok(token("unauthorizedToken", s.issueToken(false))));
        s.route("POST", "publiczone/login", r -> Response.ok(token("token", s.issueToken(true))));
        s.route("POST", "publiczone/profile/avatar", r -> {
            customer(s, r).add("avatar", r.json().get("url"));
            return Response.noContent();
        });
        s.route("DELETE", "publiczone/profile/avatar", r -> {
            customer(s, r).add("avatar", null);
            return Response.noContent();
        });
    }

    private static JsonObject profiles(StubServer s) {
        return s.state.getAsJsonObject("profile");
    }

    /** The server has already turned away tokens it did not issue. */
    private static boolean signedIn(Request r) {
        String token = r.header("Authorization");
        return token != null && !token.isEmpty();
    }

    private static JsonObject customer(StubServer s, Request r) {
        if (!signedIn(r)) {
            throw new Failure(401, "Требуется вход", "Фото профиля меняет только вошедший пользователь");
        }
        return profiles(s).getAsJsonObject("customer").getAsJsonObject("user");
    }

    private static JsonObject token(String name, String value) {
        JsonObject data = new JsonObject();
        data.addProperty(name, value);
        return data;
    }
}
