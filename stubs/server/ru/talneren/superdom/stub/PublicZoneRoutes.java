// Stand-in for the backend's public-zone API (PublicZoneService and the upload of UploadFileService):
// offers, favourites, comparison, saved searches, bookings, deals, filters, the newsfeed and a
// flat's acceptance, all kept in state["publicZone"] (seeded from seed.json) and changed by the calls.
package ru.talneren.superdom.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.talneren.superdom.stub.StubServer.Failure;
import ru.talneren.superdom.stub.StubServer.Request;
import ru.talneren.superdom.stub.StubServer.Response;

final class PublicZoneRoutes {

    /** Newsfeed items per page. */
    static final int PAGE = 3;

    private PublicZoneRoutes() {
    }

    static void register(StubServer s) {
        // Newsfeed: pages cut by fromRow, and an item's details by its id and entity name.
        s.route("GET", "publiczone/newsfeed", r -> {
            JsonArray all = arr(s, "newsfeed");
            int from = Integer.parseInt(r.query.getOrDefault("fromRow", "0"));
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(from + PAGE, all.size()); i++) {
                page.add(all.get(i));
            }
            JsonObject data = items(page);
            data.addProperty("nextRow", from + PAGE < all.size() ? from + PAGE : -1);
            return Response.ok(data);
        });
        StubServer.Handler details = r -> Response.ok(find(arr(s, "newsfeed"), r.pathParams.get(0), "entityName", r.pathParams.get(1)));
        s.route("GET", "showcase/newsfeed/{id}/{entityName}", details);
        s.route("GET", "publiczone/newsfeed/{id}/{entityName}", details);

        // Offers, favourites and comparison.
        s.route("GET", "showcase/offers/recently-viewed", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement id : arr(s, "recentlyViewed")) {
                if (!id.getAsString().equals(r.query.get("excludeId"))) {
                    list.add(offerItem(offer(s, id.getAsInt())));
                }
            }
            return Response.ok(items(list));
        });
        s.route("GET", "showcase/offers/{id}", r -> {
            JsonObject offer = offer(s, r.intParam(0)).deepCopy();
            offer.addProperty("inFavorite", contains(arr(s, "favorites"), r.intParam(0)));
            offer.addProperty("inComparison", contains(arr(s, "comparison"), r.intParam(0)));
            JsonArray viewed = arr(s, "recentlyViewed");
            remove(viewed, r.intParam(0));
            viewed.add(r.intParam(0));
            return Response.ok(offer);
        });
        s.route("GET", "showcase/offers/{offerId}/similar", r -> {
            JsonObject current = offer(s, r.intParam(0));
            boolean sameProject = "1".equals(r.query.get("similarCriteria"));
            JsonArray list = new JsonArray();
            for (JsonElement e : arr(s, "offers")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("id").getAsInt() != r.intParam(0)
                        && (!sameProject || o.get("buildingProjectId").equals(current.get("buildingProjectId")))) {
                    list.add(offerItem(o));
                }
            }
            return Response.ok(items(list));
        });
        s.route("GET", "showcase/building-projects/{buildingId}/offers", r -> {
            Map<String, String> criteria = new HashMap<>();
            criteria.put("buildingProjectId", r.pathParams.get(0));
            return Response.ok(items(offerItems(s, criteria, false)));
        });
        s.route("POST", "showcase/favorites", r -> add(s, "favorites", r.json().get("offerId").getAsInt()));
        s.route("DELETE", "showcase/favorites/{offerId}", r -> {
            remove(arr(s, "favorites"), r.intParam(0));
            return Response.noContent();
        });
        s.route("GET", "publiczone/favorites", r -> {
            JsonArray list = new JsonArray();
            arr(s, "favorites").forEach(id -> list.add(offerItem(offer(s, id.getAsInt()))));
            return Response.ok(items(list));
        });
        s.route("POST", "showcase/offers/compare", r -> add(s, "comparison", r.json().get("offerId").getAsInt()));
        s.route("DELETE", "showcase/offers/compare", r -> {
            remove(arr(s, "comparison"), Integer.parseInt(r.query.get("offerId")));
            return Response.noContent();
        });

        // Saved searches.
        s.route("GET", "construction/filter-favorites", r -> Response.ok(items(arr(s, "savedSearches"))));
        s.route("POST", "construction/filter-favorites", r -> {
            JsonObject search = r.json();
            search.addProperty("id", nextId(s));
            arr(s, "savedSearches").add(search);
            JsonObject data = new JsonObject();
            data.add("id", search.get("id"));
            return Response.ok(data);
        });
        s.route("PATCH", "construction/filter-favorites/{id}", r -> {
            JsonObject search = find(arr(s, "savedSearches"), r.pathParams.get(0), null, null);
            r.json().entrySet().forEach(e -> search.add(e.getKey(), e.getValue()));
            return Response.noContent();
        });
        s.route("DELETE", "construction/filter-favorites/{id}", r -> {
            arr(s, "savedSearches").remove(find(arr(s, "savedSearches"), r.pathParams.get(0), null, null));
            return Response.noContent();
        });

        // Search filters and the offers they match.
        s.route("GET", "publiczone/booking/filters", r -> {
            JsonArray filters = new JsonArray();
            for (JsonElement e : arr(s, "bookingFilters")) {
                JsonObject filter = e.getAsJsonObject().deepCopy();
                Set<String> values = new TreeSet<>();
                arr(s, "offers").forEach(o -> {
                    JsonElement v = o.getAsJsonObject().get(filter.get("key").getAsString());
                    if (v != null) {
                        values.add(v.getAsString());
                    }
                });
                JsonArray list = new JsonArray();
                values.forEach(list::add);
                filter.add("values", list);
                filters.add(filter);
            }
            return Response.ok(items(filters));
        });
        s.route("GET", "publiczone/booking", r -> {
            if (r.header("Authorization") == null || r.header("Authorization").isEmpty()) {
                throw new Failure(401, "Требуется вход", "Поиск для вошедших пользователей");
            }
            return Response.ok(items(offerItems(s, r.query, true)));
        });
        s.route("GET", "publiczone/booking/non-authorized", r -> Response.ok(items(offerItems(s, r.query, true))));
        s.route("GET", "showcase/filters/{filter_type}", r -> filter(s, r.pathParams.get(0), r.query));
        s.route("POST", "showcase/filters/{filter_type}", r -> {
            Map<String, String> criteria = new HashMap<>(r.query);
            JsonArray form = formOf(s, r.pathParams.get(0));
            for (JsonElement item : r.json().getAsJsonArray("items")) {
                JsonObject field = find(form, item.getAsJsonObject().get("id").getAsString(), null, null);
                criteria.put(field.get("type").getAsString(), item.getAsJsonObject().get("value").getAsString());
            }
            return filter(s, r.pathParams.get(0), criteria);
        });
        s.route("GET", "showcase/filter-values/{source}", r -> {
            JsonElement values = pz(s).getAsJsonObject("filterValues").get(r.pathParams.get(0));
            if (values == null) {
                throw new Failure(404, "Не найдено", "Нет списка " + r.pathParams.get(0));
            }
            String parent = r.query.get("influenceFormElementValue");
            JsonArray list = new JsonArray();
            for (JsonElement e : values.getAsJsonArray()) {
                if (parent == null || parent.isEmpty() || parent.equals(e.getAsJsonObject().get("parent").getAsString())) {
                    list.add(e);
                }
            }
            return Response.ok(items(list));
        });

        // Bookings: rates, creation, change, summary, form and confirmation.
        s.route("GET", "showcase/booking-options", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("offerId", offer(s, Integer.parseInt(r.query.get("offerId"))).get("id").getAsInt());
            data.add("rates", arr(s, "rates"));
            return Response.ok(data);
        });
        s.route("POST", "showcase/bookings", r -> {
            JsonObject body = r.json();
            checkBooking(s, body);
            JsonObject booking = new JsonObject();
            booking.addProperty("id", nextId(s));
            booking.add("offerId", body.get("offerId"));
            booking.add("rateId", body.get("rateId"));
            booking.addProperty("status", "created");
            arr(s, "bookings").add(booking);
            return Response.ok(booking);
        });
        s.route("PATCH", "showcase/bookings/{id}", r -> {
            JsonObject booking = createdBooking(s, r.pathParams.get(0));
            JsonObject body = r.json();
            checkBooking(s, body);
            booking.add("offerId", body.get("offerId"));
            booking.add("rateId", body.get("rateId"));
            return Response.noContent();
        });
        s.route("GET", "showcase/bookings/{bookingId}/summary", r -> {
            JsonObject booking = find(arr(s, "bookings"), r.pathParams.get(0), null, null);
            JsonObject rate = find(arr(s, "rates"), booking.get("rateId").getAsString(), null, null);
            JsonObject data = new JsonObject();
            data.add("bookingId", booking.get("id"));
            data.add("offerTitle", offer(s, booking.get("offerId").getAsInt()).get("buildingTitle"));
            data.add("rateTitle", rate.get("title"));
            data.add("price", rate.get("price"));
            return Response.ok(data);
        });
        s.route("POST", "showcase/bookings/{id}/confirm", r -> {
            JsonObject booking = createdBooking(s, r.pathParams.get(0));
            booking.addProperty("status", "confirmed");
            return Response.ok(booking);
        });
        s.route("GET", "showcase/booking-form", r -> {
            JsonObject data = new JsonObject();
            data.add("bookingId", find(arr(s, "bookings"), r.query.get("bookingId"), null, null).get("id"));
            data.add("items", arr(s, "bookingForm"));
            return Response.ok(data);
        });
        s.route("POST", "showcase/booking-form", r -> {
            JsonObject booking = find(arr(s, "bookings"), r.query.get("bookingId"), null, null);
            JsonArray filled = r.json().getAsJsonArray("items");
            Set<String> given = new HashSet<>();
            filled.forEach(e -> {
                JsonElement value = e.getAsJsonObject().get("value");
                if (value != null && !value.isJsonNull() && !value.getAsString().isEmpty()) {
                    given.add(e.getAsJsonObject().get("id").getAsString());
                }
            });
            JsonArray errors = new JsonArray();
            arr(s, "bookingForm").forEach(f -> {
                if (!given.contains(f.getAsJsonObject().get("id").getAsString())) {
                    errors.add(f.getAsJsonObject().get("title"));
                }
            });
            if (errors.isEmpty()) {
                booking.add("form", filled);
            }
            JsonObject data = new JsonObject();
            data.add("errors", errors);
            return Response.ok(data);
        });
        s.route("GET", "showcase/bookings/{booking_id}/renovations", r -> Response.ok(items(renovations(offer(s,
                find(arr(s, "bookings"), r.pathParams.get(0), null, null).get("offerId").getAsInt())))));
        s.route("GET", "showcase/offers/{offer_id}/renovations", r -> Response.ok(items(renovations(offer(s, r.intParam(0))))));

        // Deals: the deal, its stages (a sent stage form completes the stage) and its invoices.
        s.route("GET", "showcase/deals/{deal-id}", r -> {
            JsonObject deal = find(arr(s, "deals"), r.pathParams.get(0), null, null);
            JsonObject data = new JsonObject();
            for (String key : new String[]{"id", "title", "offerId"}) {
                data.add(key, deal.get(key));
            }
            return Response.ok(data);
        });
        s.route("GET", "showcase/deal-stages/{deal-id}", r -> Response.ok(stages(find(arr(s, "deals"), r.pathParams.get(0), null, null))));
        s.route("POST", "showcase/deal-stage-form", r -> {
            for (JsonElement deal : arr(s, "deals")) {
                for (JsonElement stage : deal.getAsJsonObject().getAsJsonArray("stages")) {
                    if (stage.getAsJsonObject().get("id").getAsString().equals(r.query.get("dealStageId"))) {
                        stage.getAsJsonObject().addProperty("isDone", true);
                        stage.getAsJsonObject().add("form", r.json().get("items"));
                        return Response.ok(stages(deal.getAsJsonObject()));
                    }
                }
            }
            throw new Failure(404, "Не найдено", "Нет этапа " + r.query.get("dealStageId"));
        });
        s.route("GET", "showcase/deal-invoices", r -> Response.ok(items(
                find(arr(s, "deals"), r.query.get("dealId"), null, null).getAsJsonArray("bills"))));

        // A flat's acceptance: its status, the days and slots to record on, records and their
        // cancellation, defects, documents and history.
        s.route("GET", "showcase/offers/{id}/acceptance", r -> {
            int id = acceptanceOffer(s, r.intParam(0));
            JsonObject record = record(s, id);
            JsonObject data = new JsonObject();
            JsonArray buttons = new JsonArray();
            JsonArray descriptionButtons = new JsonArray();
            if (contains(acceptance(s).getAsJsonArray("finished"), id)) {
                data.addProperty("title", "Приёмка завершена");
            } else if (record != null) {
                data.addProperty("title", "Вы записаны на приёмку");
                data.addProperty("description", DateTimeFormatter.ofPattern("d MMMM, HH:mm", Locale.forLanguageTag("ru"))
                        .format(Instant.ofEpochSecond(record.get("date").getAsLong()).atZone(zone(s))));
                buttons.add(button("Отменить запись", "cancel"));
                descriptionButtons.add(button("Перенести запись", "record"));
            } else {
                data.addProperty("title", "Приёмка квартиры");
                data.addProperty("description", "Выберите удобные день и время");
                buttons.add(button("Записаться на приёмку", "record"));
            }
            data.add("subTitle", offer(s, id).get("buildingTitle"));
            data.addProperty("hasDefectsHistory", !listOf(acceptance(s), "defects", id).isEmpty());
            data.add("buttons", buttons);
            data.add("descriptionButtons", descriptionButtons);
            return Response.ok(data);
        });
        s.route("GET", "showcase/offers/{id}/acceptance/record", r -> {
            int requested = acceptanceOffer(s, r.intParam(0));
            List<Integer> ids = new ArrayList<>();
            ids.add(requested);
            for (JsonElement id : acceptance(s).getAsJsonArray("offers")) {
                if (id.getAsInt() != requested && !contains(acceptance(s).getAsJsonArray("finished"), id.getAsInt())) {
                    ids.add(id.getAsInt());
                }
            }
            JsonArray dates = new JsonArray();
            for (int id : ids) {
                JsonObject offer = offer(s, id);
                JsonArray days = new JsonArray();
                for (long day : days(s)) {
                    boolean free = false;
                    for (JsonElement slot : slots(s, day)) {
                        free |= slot.getAsJsonObject().get("isAvailable").getAsBoolean();
                    }
                    JsonObject item = new JsonObject();
                    item.addProperty("isAvailable", free);
                    item.addProperty("isSelected", false);
                    item.addProperty("timestamp", day);
                    days.add(item);
                }
                JsonObject available = new JsonObject();
                available.add("items", days);
                available.add("timezone", acceptance(s).get("timezone"));
                JsonObject date = new JsonObject();
                date.addProperty("offerId", id);
                date.add("title", offer.get("buildingTitle"));
                date.add("subTitle", offer.get("buildingProjectTitle"));
                date.add("icon", offer.has("images") ? offer.getAsJsonArray("images").get(0) : null);
                date.add("availableDates", available);
                dates.add(date);
            }
            JsonObject data = new JsonObject();
            data.addProperty("title", "Запись на приёмку");
            data.addProperty("subTitle", "Выберите день и время");
            data.addProperty("description", "Приёмку проведёт сотрудник застройщика, она займёт около часа");
            data.add("acceptanceDates", dates);
            return Response.ok(data);
        });
        s.route("GET", "showcase/offers/{id}/acceptance/record/available-time-slots", r -> {
            acceptanceOffer(s, r.intParam(0));
            long day = Long.parseLong(r.query.get("date"));
            if (!days(s).contains(day)) {
                throw new Failure(404, "Нет записи", "На этот день записи нет");
            }
            JsonObject data = new JsonObject();
            data.add("items", slots(s, day));
            data.add("timezone", acceptance(s).get("timezone"));
            return Response.ok(data);
        });
        s.route("POST", "showcase/offers/acceptance/record/multiple", r -> {
            JsonArray items = r.json().getAsJsonArray("items");
            Set<Integer> offers = new HashSet<>();
            items.forEach(e -> offers.add(acceptanceOffer(s, e.getAsJsonObject().get("offerId").getAsInt())));
            Set<Long> taken = new HashSet<>();
            JsonArray records = acceptance(s).getAsJsonArray("records");
            records.forEach(e -> {
                if (!offers.contains(e.getAsJsonObject().get("offerId").getAsInt())) {
                    taken.add(e.getAsJsonObject().get("date").getAsLong());
                }
            });
            long start = Long.MAX_VALUE;
            long end = 0;
            List<String> titles = new ArrayList<>();
            for (JsonElement e : items) {
                long date = e.getAsJsonObject().get("date").getAsLong();
                if (!slotTimes(s).contains(date) || !taken.add(date)) {
                    throw new Failure(400, "Время занято", "Выберите другое время");
                }
                start = Math.min(start, date);
                end = Math.max(end, date + 3600);
                titles.add(offer(s, e.getAsJsonObject().get("offerId").getAsInt()).get("buildingTitle").getAsString());
            }
            for (int id : offers) {
                records.remove(record(s, id));
            }
            for (JsonElement e : items) {
                records.add(e);
                history(s, e.getAsJsonObject().get("offerId").getAsInt(), "Запись на приёмку");
            }
            JsonObject data = new JsonObject();
            data.addProperty("eventTitle", "Приёмка квартиры: " + String.join(", ", titles));
            data.add("timezone", acceptance(s).get("timezone"));
            data.addProperty("startAt", start);
            data.addProperty("endAt", end);
            return Response.ok(data);
        });
        s.route("POST", "showcase/offers/{id}/acceptance/record/cancel-record", r -> {
            JsonObject record = record(s, acceptanceOffer(s, r.intParam(0)));
            if (record == null) {
                throw new Failure(404, "Нет записи", "Запись на приёмку не найдена");
            }
            acceptance(s).getAsJsonArray("records").remove(record);
            history(s, r.intParam(0), "Запись отменена: " + r.json().get("reason").getAsString());
            return Response.noContent();
        });
        s.route("GET", "showcase/offers/{id}/acceptance/history", r ->
                Response.ok(items(listOf(acceptance(s), "history", acceptanceOffer(s, r.intParam(0))))));
        s.route("GET", "showcase/offers/{id}/acceptance/documents", r -> {
            acceptanceOffer(s, r.intParam(0));
            return Response.ok(items(acceptance(s).getAsJsonArray("documents")));
        });
        s.route("GET", "showcase/offers/{id}/acceptance/get", r -> {
            int id = acceptanceOffer(s, r.intParam(0));
            JsonObject found = null;
            for (JsonElement e : arr(s, "bookings")) {
                if (e.getAsJsonObject().get("offerId").getAsInt() == id) {
                    found = e.getAsJsonObject();
                }
            }
            if (found == null) {
                throw new Failure(404, "Не найдено", "Нет брони этой квартиры");
            }
            return Response.ok(found);
        });
        s.route("GET", "showcase/offers/{id}/acceptance/form", r -> {
            JsonObject data = new JsonObject();
            data.add("defects", listOf(acceptance(s), "defects", acceptanceOffer(s, r.intParam(0))));
            return Response.ok(data);
        });
        s.route("POST", "showcase/offers/{id}/acceptance/form", r -> {
            listOf(acceptance(s), "defects", acceptanceOffer(s, r.intParam(0))).add(r.json());
            return Response.noContent();
        });
        s.route("POST", "showcase/offers/{id}/acceptance/form/save", r -> {
            acceptance(s).getAsJsonArray("finished").add(acceptanceOffer(s, r.intParam(0)));
            history(s, r.intParam(0), "Приёмка завершена");
            return Response.noContent();
        });

        // Uploads: a multipart POST stores the file's bytes; GET serves them back.
        s.route("POST", "uploads", r -> {
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(r.header("Content-Type"));
            if (!boundary.find()) {
                throw new Failure(400, "Нет файла", "Ожидается multipart/form-data");
            }
            String body = new String(r.body, StandardCharsets.ISO_8859_1);
            int headersEnd = body.indexOf("\r\n\r\n");
            int partEnd = body.indexOf("\r\n--" + boundary.group(1), headersEnd);
            String headers = body.substring(0, headersEnd);
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            Matcher type = Pattern.compile("(?i)Content-Type: *(\\S+)").matcher(headers);
            String name = nextId(s) + "-" + (fileName.find() ? fileName.group(1) : "file");
            JsonObject file = new JsonObject();
            file.addProperty("type", type.find() ? type.group(1) : "application/octet-stream");
            file.addProperty("data", Base64.getEncoder().encodeToString(
                    Arrays.copyOfRange(r.body, headersEnd + 4, partEnd)));
            pz(s).getAsJsonObject("uploads").add(name, file);
            JsonObject stored = new JsonObject();
            stored.addProperty("name", name);
            stored.addProperty("url", "http://" + r.header("Host") + "/uploads/" + name);
            JsonArray list = new JsonArray();
            list.add(stored);
            return Response.ok(items(list));
        });
        s.route("GET", "uploads/{name}", r -> {
            JsonObject file = pz(s).getAsJsonObject("uploads").getAsJsonObject(r.pathParams.get(0));
            if (file == null) {
                throw new Failure(404, "Не найдено", "Нет файла " + r.pathParams.get(0));
            }
            return new Response(200, Base64.getDecoder().decode(file.get("data").getAsString()), file.get("type").getAsString());
        });
    }

    private static JsonObject pz(StubServer s) {
        return s.state.getAsJsonObject("publicZone");
    }

    private static JsonArray arr(StubServer s, String key) {
        return pz(s).getAsJsonArray(key);
    }

    private static JsonObject items(JsonArray list) {
        JsonObject data = new JsonObject();
        data.add("items", list);
        return data;
    }

    private static int nextId(StubServer s) {
        int id = pz(s).get("nextId").getAsInt();
        pz(s).addProperty("nextId", id + 1);
        return id;
    }

    /** The element whose "id" is id (and whose key equals value, when a key is given), or a 404. */
    private static JsonObject find(JsonArray list, String id, String key, String value) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsString().equals(id) && (key == null || value.equals(o.get(key).getAsString()))) {
                return o;
            }
        }
        throw new Failure(404, "Не найдено", "Нет записи " + id);
    }

    private static boolean contains(JsonArray ids, int id) {
        for (JsonElement e : ids) {
            if (e.getAsInt() == id) {
                return true;
            }
        }
        return false;
    }

    private static void remove(JsonArray ids, int id) {
        for (int i = ids.size() - 1; i >= 0; i--) {
            if (ids.get(i).getAsInt() == id) {
                ids.remove(i);
            }
        }
    }

    /** Adds an existing offer's id to a list (favourites, comparison) once. */
    private static Response add(StubServer s, String list, int offerId) {
        offer(s, offerId);
        if (!contains(arr(s, list), offerId)) {
            arr(s, list).add(offerId);
        }
        return Response.noContent();
    }

    private static JsonObject offer(StubServer s, int id) {
        return find(arr(s, "offers"), String.valueOf(id), null, null);
    }

    private static JsonObject offerItem(JsonObject offer) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"id", "buildingTitle", "price"}) {
            item.add(key, offer.get(key));
        }
        item.add("image", offer.has("images") ? offer.getAsJsonArray("images").get(0) : null);
        return item;
    }

    /**
     * The offers whose fields equal every criterion they have (other keys, such as region for an
     * offer with none, do not narrow); onlyFree leaves out offers with a confirmed booking.
     */
    private static JsonArray offerItems(StubServer s, Map<String, String> criteria, boolean onlyFree) {
        Set<Integer> booked = new HashSet<>();
        arr(s, "bookings").forEach(b -> {
            if ("confirmed".equals(b.getAsJsonObject().get("status").getAsString())) {
                booked.add(b.getAsJsonObject().get("offerId").getAsInt());
            }
        });
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(s, "offers")) {
            JsonObject offer = e.getAsJsonObject();
            boolean matches = !(onlyFree && booked.contains(offer.get("id").getAsInt()));
            for (Map.Entry<String, String> c : criteria.entrySet()) {
                matches &= !offer.has(c.getKey()) || offer.get(c.getKey()).getAsString().equals(c.getValue());
            }
            if (matches) {
                list.add(offerItem(offer));
            }
        }
        return list;
    }

    private static JsonArray formOf(StubServer s, String type) {
        JsonElement form = pz(s).getAsJsonObject("filterForms").get(type);
        if (form == null) {
            throw new Failure(404, "Не найдено", "Нет фильтра " + type);
        }
        return form.getAsJsonArray();
    }

    private static Response filter(StubServer s, String type, Map<String, String> criteria) {
        JsonObject data = new JsonObject();
        data.add("form", formOf(s, type));
        data.addProperty("offersCount", offerItems(s, criteria, false).size());
        return Response.ok(data);
    }

    private static void checkBooking(StubServer s, JsonObject body) {
        offer(s, body.get("offerId").getAsInt());
        find(arr(s, "rates"), body.get("rateId").getAsString(), null, null);
    }

    /** A booking that is not confirmed yet; a confirmed one can be neither changed nor confirmed again. */
    private static JsonObject createdBooking(StubServer s, String id) {
        JsonObject booking = find(arr(s, "bookings"), id, null, null);
        if (!"created".equals(booking.get("status").getAsString())) {
            throw new Failure(400, "Бронь подтверждена", "Подтверждённую бронь изменить нельзя");
        }
        return booking;
    }

    private static JsonArray renovations(JsonObject offer) {
        return offer.has("renovations") ? offer.getAsJsonArray("renovations") : new JsonArray();
    }

    private static JsonObject stages(JsonObject deal) {
        JsonObject data = new JsonObject();
        data.add("dealId", deal.get("id"));
        data.add("stages", deal.getAsJsonArray("stages"));
        return data;
    }

    private static JsonObject acceptance(StubServer s) {
        return pz(s).getAsJsonObject("acceptance");
    }

    private static ZoneId zone(StubServer s) {
        return ZoneId.of(acceptance(s).get("timezone").getAsString());
    }

    /** The id of an offer whose acceptance the user can book, or a 404. */
    private static int acceptanceOffer(StubServer s, int id) {
        if (!contains(acceptance(s).getAsJsonArray("offers"), id)) {
            throw new Failure(404, "Не найдено", "Приёмки квартиры " + id + " нет");
        }
        return id;
    }

    private static JsonObject record(StubServer s, int offerId) {
        for (JsonElement e : acceptance(s).getAsJsonArray("records")) {
            if (e.getAsJsonObject().get("offerId").getAsInt() == offerId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The days open for acceptance (their starts, in seconds): the next "days" days, from tomorrow. */
    private static List<Long> days(StubServer s) {
        List<Long> days = new ArrayList<>();
        LocalDate tomorrow = LocalDate.now(zone(s)).plusDays(1);
        for (int i = 0; i < acceptance(s).get("days").getAsInt(); i++) {
            days.add(tomorrow.plusDays(i).atStartOfDay(zone(s)).toEpochSecond());
        }
        return days;
    }

    private static Set<Long> slotTimes(StubServer s) {
        Set<Long> times = new HashSet<>();
        for (long day : days(s)) {
            acceptance(s).getAsJsonArray("hours").forEach(h -> times.add(day + h.getAsLong() * 3600));
        }
        return times;
    }

    /** A day's slots; a slot somebody has recorded on is no longer available. */
    private static JsonArray slots(StubServer s, long day) {
        Set<Long> taken = new HashSet<>();
        acceptance(s).getAsJsonArray("records").forEach(e -> taken.add(e.getAsJsonObject().get("date").getAsLong()));
        JsonArray slots = new JsonArray();
        for (JsonElement hour : acceptance(s).getAsJsonArray("hours")) {
            long time = day + hour.getAsLong() * 3600;
            JsonObject slot = new JsonObject();
            slot.addProperty("isAvailable", !taken.contains(time));
            slot.addProperty("isSelected", false);
            slot.addProperty("timestamp", time);
            slot.add("availableUsers", acceptance(s).getAsJsonArray("users"));
            slots.add(slot);
        }
        return slots;
    }

    /** The list kept per offer under key (defects, history), made empty on first use. */
    private static JsonArray listOf(JsonObject parent, String key, int offerId) {
        JsonObject byOffer = parent.getAsJsonObject(key);
        if (!byOffer.has(String.valueOf(offerId))) {
            byOffer.add(String.valueOf(offerId), new JsonArray());
        }
        return byOffer.getAsJsonArray(String.valueOf(offerId));
    }

    private static void history(StubServer s, int offerId, String title) {
        JsonObject entry = new JsonObject();
        entry.addProperty("date", Instant.now().getEpochSecond());
        entry.addProperty("title", title);
        listOf(acceptance(s), "history", offerId).add(entry);
    }

    private static JsonObject button(String title, String action) {
        JsonObject button = new JsonObject();
        button.addProperty("title", title);
        button.addProperty("action", action);
        return button;
    }
}
