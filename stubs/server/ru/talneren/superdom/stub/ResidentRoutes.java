// Stand-in for the backend's resident (LK) zone: the current place, the orders and their time
// slots, the dynamic service forms, parking places and cars, and the loyalty programme of both
// zones. All of it works on the "resident" object of the stub's state (seed.json).
package ru.talneren.superdom.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Serves resident routes from the stub's shared JSON state, so a PUT or POST changes what later
 * GETs return: setting an order time clears its confirmation, and confirming needs a time already
 * set. Orders are matched by title, sorted and cut into pages of three, and a time slot is free
 * unless another order holds that exact second. Sending a form checks the required values, answers
 * 409 with the form's incident unless force is 1, then adds a pass (forms 1001 and 1002) or an
 * order with id one above the highest, and prices numbers and chosen options. Saving a parking
 * place takes the chosen cars off every other place, and loyalty routes are registered twice, the
 * public prefix showing only partners not marked residentOnly that list the region query. Any
 * lookup that finds nothing throws a 404 Failure.
 */
final class ResidentRoutes {

    private static final int PAGE_SIZE = 3;
    /** The named forms; any other form is asked for by its number. */
    private static final Map<String, String> FORM_KINDS =
            Map.of("pass", "1001", "permanent-pass", "1002", "pretension", "1003");

    private ResidentRoutes() {
    }

    static void register(StubServer s) {
        s.route("GET", "currentplace/info", r -> StubServer.Response.ok(find(list(s, "places"),
                p -> p.get("placeId").getAsString().equals(r.header("placeId"))
                        && p.get("buildingId").getAsString().equals(r.header("buildingId")), "Место не найдено")));

        s.route("GET", "orders", r -> StubServer.Response.ok(orders(s, r)));
        s.route("GET", "orders/order-dates/{id}", r -> StubServer.Response.ok(orderSlots(s, r, null)));
        s.route("GET", "orders/order-time/{id}", r -> StubServer.Response.ok(orderSlots(s, r,
                day(Long.parseLong(r.query.get("date")), r))));
        s.route("PUT", "orders/set-order-time/{id}", r -> setOrderTime(s, r));
        s.route("PUT", "orders/{orderId}/confirm-time", r -> {
            JsonObject order = order(s, r.intParam(0));
            if (order.get("time").isJsonNull()) {
                throw new StubServer.Failure(400, "Время не выбрано", "Сначала выберите время визита");
            }
            order.addProperty("confirmed", true);
            return StubServer.Response.noContent();
        });

        s.route("GET", "services/{kind}/form", r -> StubServer.Response.ok(form(s, r.pathParams.get(0))));
        s.route("GET", "services/{kind}/form/{passId}", r -> StubServer.Response.ok(retryForm(s, r)));
        s.route("POST", "services/{kind}/form", r -> sendForm(s, r));
        s.route("POST", "services/{formId}/price", r -> {
            JsonObject price = new JsonObject();
            price.addProperty("price", price(form(s, r.pathParams.get(0)), values(r.json())));
            price.addProperty("currencySign", "₽");
            return StubServer.Response.ok(price);
        });

        s.route("GET", "parking/places/{placeId}", r -> StubServer.Response.ok(parkingView(s, parkingPlace(s, r))));
        s.route("PUT", "parking/places/{placeId}", r -> StubServer.Response.ok(setParking(s, r)));
        s.route("GET", "parking/cars", r -> {
            String placeId = r.query.get("placeId");
            JsonArray cars = new JsonArray();
            for (JsonObject car : list(s.state.getAsJsonObject("resident").getAsJsonObject("parking"), "cars")) {
                if (placeId == null || boundTo(s, car, placeId)) {
                    cars.add(car);
                }
            }
            JsonObject data = new JsonObject();
            data.add("items", cars);
            return StubServer.Response.ok(data);
        });

        registerLoyalty(s, "loyalty-program", false);
        registerLoyalty(s, "publiczone/loyalty-program", true);
    }

    // Orders: searchQuery filters by title, order picks the field ("title" or the date), sort the
    // direction ("asc", or else descending), and fromRow cuts out a page.
    private static JsonObject orders(StubServer s, StubServer.Request r) {
        String query = r.query.getOrDefault("searchQuery", "").toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : list(s, "orders")) {
            if (order.get("title").getAsString().toLowerCase(Locale.ROOT).contains(query)) {
                found.add(order);
            }
        }
        Comparator<JsonObject> by = "title".equals(r.query.get("order"))
                ? Comparator.comparing(o -> o.get("title").getAsString())
                : Comparator.comparingLong(o -> o.get("createdAt").getAsLong());
        found.sort("asc".equals(r.query.get("sort")) ? by : by.reversed());
        return page(found, Integer.parseInt(r.query.getOrDefault("fromRow", "0")));
    }

    /** A page of PAGE_SIZE items from fromRow on; nextRow is -1 after the last. */
    private static JsonObject page(List<JsonObject> items, int fromRow) {
        JsonArray out = new JsonArray();
        for (int i = fromRow; i < Math.min(items.size(), fromRow + PAGE_SIZE); i++) {
            out.add(items.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("items", out);
        page.addProperty("nextRow", fromRow + PAGE_SIZE < items.size() ? fromRow + PAGE_SIZE : -1);
        return page;
    }

    /**
     * With no day: each day (its start in the caller's TimeZone) that has slots, available if one
     * is free. With a day: that day's slots. A slot is free unless another order holds it.
     */
    private static JsonObject orderSlots(StubServer s, StubServer.Request r, LocalDate onDay) {
        JsonObject order = order(s, r.intParam(0));
        Map<Long, Boolean> items = new LinkedHashMap<>();
        ZoneId zone = ZoneId.of(r.header("TimeZone"));
        for (JsonElement slot : s.state.getAsJsonObject("resident").getAsJsonArray("orderSlots")) {
            long time = slot.getAsLong();
            LocalDate day = day(time, r);
            if (onDay == null || day.equals(onDay)) {
                long key = onDay == null ? day.atStartOfDay(zone).toEpochSecond() : time;
                items.merge(key, isFree(s, time, order), Boolean::logicalOr);
            }
        }
        JsonArray out = new JsonArray();
        items.forEach((time, available) -> {
            JsonObject item = new JsonObject();
            item.addProperty("timestamp", time);
            item.addProperty("available", available);
            out.add(item);
        });
        JsonObject data = new JsonObject();
        data.add("items", out);
        data.add("selected", order.get("time"));
        data.add("confirmed", order.get("confirmed"));
        return data;
    }

    private static StubServer.Response setOrderTime(StubServer s, StubServer.Request r) {
        JsonObject order = order(s, r.intParam(0));
        long time = Long.parseLong(r.query.get("date"));
        boolean slot = false;
        for (JsonElement element : s.state.getAsJsonObject("resident").getAsJsonArray("orderSlots")) {
            slot |= element.getAsLong() == time;
        }
        if (!slot || !isFree(s, time, order)) {
            throw new StubServer.Failure(400, "Время недоступно", "Это время уже занято, выберите другое");
        }
        order.addProperty("time", time);
        order.addProperty("confirmed", false);
        return StubServer.Response.noContent();
    }

    private static boolean isFree(StubServer s, long time, JsonObject order) {
        for (JsonObject other : list(s, "orders")) {
            if (other != order && !other.get("time").isJsonNull() && other.get("time").getAsLong() == time) {
                return false;
            }
        }
        return true;
    }

    private static LocalDate day(long seconds, StubServer.Request r) {
        return Instant.ofEpochSecond(seconds).atZone(ZoneId.of(r.header("TimeZone"))).toLocalDate();
    }

    private static JsonObject order(StubServer s, int id) {
        return find(list(s, "orders"), o -> o.get("id").getAsInt() == id, "Заявка не найдена");
    }

    // Forms. A form's items may carry what only the server reads: "required", a "price" per unit
    // of a number, a "price" or "paymentContext" on a choice; a form may carry an open "incident".

    private static JsonObject form(StubServer s, String kind) {
        JsonElement form = s.state.getAsJsonObject("resident").getAsJsonObject("forms")
                .get(FORM_KINDS.getOrDefault(kind, kind));
        if (form == null) {
            throw new StubServer.Failure(404, "Не найдено", "Нет такой формы");
        }
        return form.getAsJsonObject();
    }

    /** The form filled in with the values of an earlier pass made on it. */
    private static JsonObject retryForm(StubServer s, StubServer.Request r) {
        String formId = FORM_KINDS.getOrDefault(r.pathParams.get(0), r.pathParams.get(0));
        JsonObject pass = find(list(s, "passes"), p -> p.get("id").getAsInt() == r.intParam(1)
                && p.get("formId").getAsString().equals(formId), "Пропуск не найден");
        JsonObject form = form(s, formId).deepCopy();
        for (JsonObject item : list(form, "items")) {
            JsonElement value = pass.getAsJsonObject("values").get(item.get("id").getAsString());
            if (value != null) {
                item.add("value", value);
            }
        }
        return form;
    }

    /**
     * Checks the required values; answers 409 with the form's incident unless force is 1; keeps
     * the new pass or order; then says what comes next: a calendar event for a date, a payment
     * when there is a price (in the app if the chosen payment has a context), a pass message.
     */
    private static StubServer.Response sendForm(StubServer s, StubServer.Request r) {
        String formId = FORM_KINDS.getOrDefault(r.pathParams.get(0), r.pathParams.get(0));
        JsonObject form = form(s, formId);
        JsonObject body = r.json();
        Map<String, String> values = values(body);
        for (JsonObject item : list(form, "items")) {
            if (item.has("required") && values.getOrDefault(item.get("id").getAsString(), "").isBlank()) {
                throw new StubServer.Failure(400, "Не заполнено поле",
                        "Заполните поле «" + item.get("title").getAsString() + "»");
            }
        }
        if (form.has("incident") && body.get("force").getAsInt() != 1) {
            JsonObject error = new JsonObject();
            error.addProperty("title", "Есть открытый инцидент");
            error.addProperty("message", "Отправьте заявку ещё раз, если она о другом");
            error.add("data", form.get("incident"));
            return new StubServer.Response(409, StubServer.GSON.toJson(error).getBytes(StandardCharsets.UTF_8),
                    "application/json");
        }
        boolean pass = formId.equals("1001") || formId.equals("1002");
        JsonArray kept = s.state.getAsJsonObject("resident").getAsJsonArray(pass ? "passes" : "orders");
        int id = 1;
        for (JsonElement element : kept) {
            id = Math.max(id, element.getAsJsonObject().get("id").getAsInt() + 1);
        }
        JsonObject created = new JsonObject();
        created.addProperty("id", id);
        if (pass) {
            created.addProperty("formId", formId);
            created.add("values", StubServer.GSON.toJsonTree(values));
        } else {
            created.add("title", form.get("title"));
            created.addProperty("createdAt", Instant.now().getEpochSecond());
            created.add("time", null);
            created.addProperty("confirmed", false);
        }
        kept.add(created);

        JsonObject data = new JsonObject();
        data.addProperty("orderId", id);
        data.addProperty("scopeTypeId", form.has("scopeTypeId") ? form.get("scopeTypeId").getAsInt() : 0);
        String paymentContext = "";
        for (JsonObject item : list(form, "items")) {
            String value = values.get(item.get("id").getAsString());
            if (value != null && "date".equals(item.get("type").getAsString())) {
                JsonObject event = new JsonObject();
                event.add("eventTitle", form.get("title"));
                event.addProperty("timezone", r.header("TimeZone"));
                event.addProperty("startAt", Long.parseLong(value) * 1000);
                event.addProperty("endAt", (Long.parseLong(value) + 3600) * 1000);
                data.add("calendarEvent", event);
            }
            JsonObject choice = choice(item, value);
            if (choice != null && choice.has("paymentContext")) {
                paymentContext = choice.get("paymentContext").getAsString();
            }
        }
        if (price(form, values) > 0) {
            data.addProperty("paymentLink", "http://" + r.header("Host") + "/payments/" + id);
            data.addProperty("paymentContext", paymentContext);
        }
        if (pass) {
            JsonObject message = new JsonObject();
            message.addProperty("title", "Пропуск оформлен");
            message.addProperty("message", "Пропуск № " + id + " на " + values.get("1"));
            data.add("postMessage", message);
        }
        return StubServer.Response.ok(data);
    }

    /** Each number times its item's price, plus the price of each chosen choice. */
    private static long price(JsonObject form, Map<String, String> values) {
        long total = 0;
        for (JsonObject item : list(form, "items")) {
            String value = values.get(item.get("id").getAsString());
            JsonObject choice = choice(item, value);
            if (value != null && !item.has("values") && item.has("price")) {
                total += item.get("price").getAsLong() * Long.parseLong(value);
            } else if (choice != null && choice.has("price")) {
                total += choice.get("price").getAsLong();
            }
        }
        return total;
    }

    private static JsonObject choice(JsonObject item, String value) {
        if (value == null || !item.has("values")) {
            return null;
        }
        for (JsonObject choice : list(item, "values")) {
            if (choice.get("id").getAsString().equals(value)) {
                return choice;
            }
        }
        return null;
    }

    /** The filled values of a ServiceFormData body, by element id. */
    private static Map<String, String> values(JsonObject body) {
        Map<String, String> values = new HashMap<>();
        for (JsonObject item : list(body, "items")) {
            if (!item.get("value").isJsonNull()) {
                values.put(item.get("id").getAsString(), item.get("value").getAsString());
            }
        }
        return values;
    }

    // Parking: a place holds up to maxCars cars, and a car stands at one place at most.

    private static JsonObject parkingPlace(StubServer s, StubServer.Request r) {
        return find(list(s.state.getAsJsonObject("resident").getAsJsonObject("parking"), "places"),
                p -> p.get("placeId").getAsString().equals(r.pathParams.get(0))
                        && p.get("buildingId").getAsString().equals(r.query.get("buildingId")),
                "Парковочное место не найдено");
    }

    private static JsonObject parkingView(StubServer s, JsonObject place) {
        JsonArray cars = new JsonArray();
        for (JsonObject car : list(s.state.getAsJsonObject("resident").getAsJsonObject("parking"), "cars")) {
            if (place.getAsJsonArray("carIds").contains(car.get("id"))) {
                cars.add(car);
            }
        }
        JsonObject view = new JsonObject();
        view.add("placeId", place.get("placeId"));
        view.add("buildingId", place.get("buildingId"));
        view.add("cars", cars);
        return view;
    }

    private static JsonObject setParking(StubServer s, StubServer.Request r) {
        JsonObject parking = s.state.getAsJsonObject("resident").getAsJsonObject("parking");
        JsonObject place = parkingPlace(s, r);
        JsonArray carIds = r.json().getAsJsonArray("carIds");
        for (JsonElement carId : carIds) {
            find(list(parking, "cars"), c -> c.get("id").equals(carId), "Машина не найдена");
        }
        if (carIds.size() > place.get("maxCars").getAsInt()) {
            throw new StubServer.Failure(400, "Слишком много машин",
                    "На этом месте помещается машин: " + place.get("maxCars").getAsInt());
        }
        for (JsonObject other : list(parking, "places")) {
            for (JsonElement carId : carIds) {
                other.getAsJsonArray("carIds").remove(carId);
            }
        }
        place.add("carIds", carIds);
        return parkingView(s, place);
    }

    private static boolean boundTo(StubServer s, JsonObject car, String placeId) {
        for (JsonObject place : list(s.state.getAsJsonObject("resident").getAsJsonObject("parking"), "places")) {
            if (place.get("placeId").getAsString().equals(placeId) && place.getAsJsonArray("carIds").contains(car.get("id"))) {
                return true;
            }
        }
        return false;
    }

    // Loyalty: the LK zone sees every partner; the public zone (with a region) sees only the
    // partners open to all in that region. Categories and tags show when a visible partner has them.

    private static void registerLoyalty(StubServer s, String prefix, boolean publicZone) {
        s.route("GET", prefix, r -> {
            JsonObject programme = loyalty(s);
            JsonArray categories = new JsonArray();
            for (JsonObject category : list(programme, "categories")) {
                if (!partners(s, r, publicZone, category.get("id").getAsInt(), null).isEmpty()) {
                    categories.add(category);
                }
            }
            JsonObject data = new JsonObject();
            data.add("title", programme.get("title"));
            data.add("categories", categories);
            return StubServer.Response.ok(data);
        });
        s.route("GET", prefix + "/categories/{id}", r -> {
            JsonObject category = find(list(loyalty(s), "categories"),
                    c -> c.get("id").getAsInt() == r.intParam(0), "Категория не найдена").deepCopy();
            JsonObject page = page(partners(s, r, publicZone, r.intParam(0), r.query.get("tagId")),
                    Integer.parseInt(r.query.getOrDefault("fromRow", "0")));
            page.entrySet().forEach(e -> category.add(e.getKey(), e.getValue()));
            return StubServer.Response.ok(category);
        });
        s.route("GET", prefix + "/categories/{id}/tags", r -> {
            JsonArray tags = new JsonArray();
            for (JsonObject tag : list(loyalty(s), "tags")) {
                if (!partners(s, r, publicZone, r.intParam(0), tag.get("id").getAsString()).isEmpty()) {
                    tags.add(tag);
                }
            }
            JsonObject data = new JsonObject();
            data.add("items", tags);
            return StubServer.Response.ok(data);
        });
        s.route("GET", prefix + "/partners/{id}", r -> StubServer.Response.ok(find(partners(s, r, publicZone, null, null),
                p -> p.get("id").getAsInt() == r.intParam(0), "Партнёр не найден")));
    }

    /** The partners this zone sees, of a category (or all) with a tag (or any). */
    private static List<JsonObject> partners(StubServer s, StubServer.Request r, boolean publicZone,
                                             Integer categoryId, String tagId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject partner : list(loyalty(s), "partners")) {
            boolean visible = !publicZone || !partner.has("residentOnly")
                    && partner.getAsJsonArray("regions").contains(new JsonPrimitive(r.query.get("region")));
            if (visible && (categoryId == null || partner.get("categoryId").getAsInt() == categoryId)
                    && (tagId == null || partner.getAsJsonArray("tagIds").contains(new JsonPrimitive(Integer.parseInt(tagId))))) {
                found.add(partner);
            }
        }
        return found;
    }

    private static JsonObject loyalty(StubServer s) {
        return s.state.getAsJsonObject("resident").getAsJsonObject("loyalty");
    }

    private static List<JsonObject> list(StubServer s, String key) {
        return list(s.state.getAsJsonObject("resident"), key);
    }

    private static List<JsonObject> list(JsonObject owner, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (owner.has(key)) {
            owner.getAsJsonArray(key).forEach(e -> out.add(e.getAsJsonObject()));
        }
        return out;
    }

    private static JsonObject find(List<JsonObject> items, Predicate<JsonObject> match, String missing) {
        for (JsonObject item : items) {
            if (match.test(item)) {
                return item;
            }
        }
        throw new StubServer.Failure(404, "Не найдено", missing);
    }
}
