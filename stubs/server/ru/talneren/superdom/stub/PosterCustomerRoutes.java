// Stand-in for the backend's poster (events near the house: a category's list with its filters,
// one event's card, the filter values) and for the customers of a place (the people a resident
// added: their card, removal, payment day and share link). It works on the "posters" and
// "customers" parts of the stub's state (seed.json). Dates are shown in Moscow time.
package ru.talneren.superdom.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class PosterCustomerRoutes {

    private static final ZoneId ZONE = ZoneId.of("Europe/Moscow");
    private static final Locale RU = new Locale("ru");
    private static final int FREE = 1;
    private static final int PAID = 2;
    /** The status whose customers pay on a day of the month. */
    private static final int TENANT = 4;

    private PosterCustomerRoutes() {
    }

    static void register(StubServer s) {
        s.route("GET", "posters/events", r -> StubServer.Response.ok(category(s, r)));
        s.route("GET", "posters/events/{id}", r -> StubServer.Response.ok(card(s, r.intParam(0))));
        s.route("GET", "posters/filters", r -> {
            JsonObject filters = new JsonObject();
            for (String key : new String[]{"categories", "ageLimits", "costs"}) {
                filters.add(key, posters(s).get(key));
            }
            return StubServer.Response.ok(filters);
        });

        s.route("GET", "customers/{id}", r -> StubServer.Response.ok(customer(s, r.intParam(0))));
        s.route("DELETE", "customers/{id}", r -> {
            JsonObject customer = customer(s, r.intParam(0));
            if (!customer.get("isDeleteAllowed").getAsBoolean()) {
                throw new StubServer.Failure(403, "Нельзя удалить", "Этого пользователя удалить нельзя");
            }
            s.state.getAsJsonArray("customers").remove(customer);
            return StubServer.Response.noContent();
        });
        s.route("PUT", "customers/{id}/payment-day", r -> {
            JsonObject customer = customer(s, r.intParam(0));
            JsonObject body = r.json();
            int day = body.get("paymentDay").getAsInt();
            if (!customer.get("isEditAllowed").getAsBoolean()
                    || body.get("statusId").getAsInt() != TENANT
                    || customer.get("placeToCustomerStatusId").getAsInt() != TENANT) {
                throw new StubServer.Failure(403, "Нельзя изменить", "День оплаты задаётся только арендатору");
            }
            if (day < 1 || day > 31) {
                throw new StubServer.Failure(400, "Неверный день", "Выберите день с 1 по 31");
            }
            customer.addProperty("paymentDay", day);
            return StubServer.Response.ok(customer);
        });
        s.route("POST", "customers/{id}/share", r -> {
            JsonObject customer = customer(s, r.intParam(0));
            customer.addProperty("shares", customer.get("shares").getAsInt() + 1);
            return StubServer.Response.noContent();
        });
    }

    /**
     * The events of the asked categories (a comma list), narrowed by the optional startTime range
     * ("fromSec,toSec", either end may be "null"), search (in the title), ageLimitId and cost
     * (comma lists of ids); ordered by start time, or recommended first with order=isRecommend.
     */
    private static JsonObject category(StubServer s, StubServer.Request r) {
        List<String> categories = ids(r.query.get("categoryId"));
        List<String> ages = ids(r.query.get("ageLimitId"));
        List<String> costs = ids(r.query.get("cost"));
        String[] range = r.query.getOrDefault("startTime", "null,null").split(",", -1);
        String search = r.query.getOrDefault("search", "").toLowerCase(RU);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject event : list(posters(s), "events")) {
            long start = event.get("startTime").getAsLong();
            if ((categories == null || categories.contains(event.get("categoryId").getAsString()))
                    && (ages == null || ages.contains(event.get("ageLimitId").getAsString()))
                    && (costs == null || costs.contains(String.valueOf(costId(event))))
                    && (range[0].equals("null") || start >= Long.parseLong(range[0]))
                    && (range.length < 2 || range[1].equals("null") || start <= Long.parseLong(range[1]))
                    && event.get("title").getAsString().toLowerCase(RU).contains(search)) {
                found.add(event);
            }
        }
        Comparator<JsonObject> byTime = Comparator.comparingLong(e -> e.get("startTime").getAsLong());
        found.sort("isRecommend".equals(r.query.get("order"))
                ? Comparator.<JsonObject, Boolean>comparing(e -> !e.get("isRecommend").getAsBoolean()).thenComparing(byTime)
                : byTime);
        JsonArray items = new JsonArray();
        for (JsonObject event : found) {
            JsonObject item = new JsonObject();
            item.add("id", event.get("id"));
            item.add("title", event.get("title"));
            item.addProperty("titleTime", format(event, "d MMMM"));
            item.addProperty("time", format(event, "HH:mm"));
            item.add("place", event.get("place"));
            item.addProperty("price", price(event));
            item.addProperty("ageLimit", title(s, "ageLimits", event.get("ageLimitId").getAsInt()));
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("title", categories != null && categories.size() == 1
                ? title(s, "categories", Integer.parseInt(categories.get(0))) : "Афиша");
        data.add("categories", items);
        return data;
    }

    private static JsonObject card(StubServer s, int id) {
        for (JsonObject event : list(posters(s), "events")) {
            if (event.get("id").getAsInt() == id) {
                JsonObject card = new JsonObject();
                card.add("id", event.get("id"));
                card.add("title", event.get("title"));
                card.addProperty("category", title(s, "categories", event.get("categoryId").getAsInt()));
                card.addProperty("date", format(event, "d MMMM, HH:mm"));
                card.add("place", event.get("place"));
                card.addProperty("price", price(event));
                card.addProperty("ageLimit", title(s, "ageLimits", event.get("ageLimitId").getAsInt()));
                card.add("description", event.get("description"));
                return card;
            }
        }
        throw new StubServer.Failure(404, "Не найдено", "Событие не найдено");
    }

    private static JsonObject customer(StubServer s, int id) {
        for (JsonObject customer : list(s.state, "customers")) {
            if (customer.get("id").getAsInt() == id) {
                return customer;
            }
        }
        throw new StubServer.Failure(404, "Не найдено", "Пользователь не найден");
    }

    private static JsonObject posters(StubServer s) {
        return s.state.getAsJsonObject("posters");
    }

    private static List<String> ids(String commaList) {
        return commaList == null ? null : Arrays.asList(commaList.split(","));
    }

    private static int costId(JsonObject event) {
        return event.get("price").getAsInt() == 0 ? FREE : PAID;
    }

    private static String price(JsonObject event) {
        int price = event.get("price").getAsInt();
        return price == 0 ? "Бесплатно" : price + " ₽";
    }

    private static String format(JsonObject event, String pattern) {
        return DateTimeFormatter.ofPattern(pattern, RU)
                .format(Instant.ofEpochSecond(event.get("startTime").getAsLong()).atZone(ZONE));
    }

    private static String title(StubServer s, String key, int id) {
        for (JsonObject value : list(posters(s), key)) {
            if (value.get("id").getAsInt() == id) {
                return value.get("title").getAsString();
            }
        }
        return "";
    }

    private static List<JsonObject> list(JsonObject owner, String key) {
        List<JsonObject> out = new ArrayList<>();
        owner.getAsJsonArray(key).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }
}
