// Stand-in for the backend's "my places" and booking-cancellation API: the places are the user's
// confirmed bookings (state["publicZone"]) of flats with an acceptance; a cancelled booking leaves
// those bookings and is kept, with its reason and comment, in state["myPlaces"].
package ru.talneren.superdom.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.talneren.superdom.stub.StubServer.Failure;
import ru.talneren.superdom.stub.StubServer.Response;

final class MyPlacesRoutes {

    private MyPlacesRoutes() {
    }

    static void register(StubServer s) {
        s.route("GET", "showcase/my-places", r -> {
            JsonArray acceptanceOffers = pz(s).getAsJsonObject("acceptance").getAsJsonArray("offers");
            JsonArray items = new JsonArray();
            for (JsonElement e : pz(s).getAsJsonArray("bookings")) {
                JsonObject booking = e.getAsJsonObject();
                if ("confirmed".equals(booking.get("status").getAsString()) && acceptanceOffers.contains(booking.get("offerId"))) {
                    JsonObject offer = offer(s, booking.get("offerId").getAsInt());
                    JsonObject item = new JsonObject();
                    item.add("offerId", booking.get("offerId"));
                    item.add("title", offer.get("buildingTitle"));
                    item.add("subTitle", offer.get("buildingProjectTitle"));
                    items.add(item);
                }
            }
            JsonObject data = new JsonObject();
            data.add("title", places(s).get("title"));
            data.add("items", items);
            data.add("placeholder", places(s).get("placeholder"));
            return Response.ok(data);
        });
        s.route("GET", "showcase/bookings/{id}/cancel-form", r -> {
            booking(s, r.intParam(0));
            JsonObject data = places(s).getAsJsonObject("cancelForm").deepCopy();
            JsonArray reasons = new JsonArray();
            for (JsonElement e : places(s).getAsJsonArray("reasons")) {
                JsonObject reason = e.getAsJsonObject().deepCopy();
                reason.addProperty("isSelected", false);
                reasons.add(reason);
            }
            data.add("reasons", reasons);
            return Response.ok(data);
        });
        s.route("POST", "showcase/bookings/{id}/cancel", r -> {
            JsonObject booking = booking(s, r.intParam(0));
            JsonObject body = r.json();
            boolean known = false;
            for (JsonElement e : places(s).getAsJsonArray("reasons")) {
                known |= body.has("reasonId") && e.getAsJsonObject().get("id").equals(body.get("reasonId"));
            }
            if (!known) {
                throw new Failure(400, "Не указана причина", "Выберите причину отмены");
            }
            pz(s).getAsJsonArray("bookings").remove(booking);
            body.add("bookingId", booking.get("id"));
            places(s).getAsJsonArray("cancelled").add(body);
            return Response.noContent();
        });
    }

    private static JsonObject pz(StubServer s) {
        return s.state.getAsJsonObject("publicZone");
    }

    private static JsonObject places(StubServer s) {
        return s.state.getAsJsonObject("myPlaces");
    }

    private static JsonObject offer(StubServer s, int id) {
        for (JsonElement e : pz(s).getAsJsonArray("offers")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new Failure(404, "Не найдено", "Нет квартиры " + id);
    }

    private static JsonObject booking(StubServer s, int id) {
        for (JsonElement e : pz(s).getAsJsonArray("bookings")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new Failure(404, "Не найдено", "Нет брони " + id);
    }
}
