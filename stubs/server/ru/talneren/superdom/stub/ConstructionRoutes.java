// Stand-in for the backend's construction API (the app's ConstructionService): the events feed
// (the public-zone newsfeed of state["publicZone"], by type), promotions, and projects' quarters and
// buildings with their progress, online broadcasts and monthly photo reports, kept in
// state["construction"] (seeded from seed.json).
package ru.talneren.superdom.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.talneren.superdom.stub.StubServer.Failure;
import ru.talneren.superdom.stub.StubServer.Response;

final class ConstructionRoutes {

    /** Events per page. */
    static final int PAGE = 10;

    private ConstructionRoutes() {
    }

    static void register(StubServer s) {
        // The feed: the newsfeed's items of the type asked for (all without one), a page from fromRow.
        s.route("GET", "construction/events", r -> {
            String type = r.query.get("type");
            JsonArray matching = new JsonArray();
            for (JsonElement e : s.state.getAsJsonObject("publicZone").getAsJsonArray("newsfeed")) {
                if (type == null || type.equals(e.getAsJsonObject().get("newsFeedTypeName").getAsString())) {
                    matching.add(e);
                }
            }
            int from = Integer.parseInt(r.query.getOrDefault("fromRow", "0"));
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(from + PAGE, matching.size()); i++) {
                page.add(matching.get(i));
            }
            JsonObject data = new JsonObject();
            data.add("items", page);
            data.addProperty("nextRow", from + PAGE < matching.size() ? from + PAGE : -1);
            data.add("placeholder", construction(s).get("eventsPlaceholder"));
            return Response.ok(data);
        });
        s.route("GET", "construction/promotions/{id}", r -> Response.ok(find(s, "promotions", r.intParam(0))));

        // A project's quarters, each with its buildings' progress, broadcasts and photo reports.
        s.route("GET", "construction/projects/{projectId}/progress", r -> {
            JsonObject project = find(s, "projects", r.intParam(0));
            JsonArray quarters = new JsonArray();
            for (JsonElement e : project.getAsJsonArray("quarters")) {
                JsonArray buildings = new JsonArray();
                for (JsonElement id : e.getAsJsonObject().getAsJsonArray("buildings")) {
                    JsonObject building = find(s, "buildings", id.getAsInt()).deepCopy();
                    for (JsonElement report : building.getAsJsonArray("photoReports")) {
                        report.getAsJsonObject().remove("photos");
                    }
                    buildings.add(building);
                }
                JsonObject quarter = new JsonObject();
                quarter.add("title", e.getAsJsonObject().get("title"));
                quarter.add("buildings", buildings);
                quarters.add(quarter);
            }
            return Response.ok(titled(project.get("title"), quarters));
        });
        s.route("GET", "construction/buildings/{buildingId}/online-translations", r -> {
            JsonObject building = find(s, "buildings", r.intParam(0));
            return Response.ok(titled(building.get("title"), building.getAsJsonArray("onlineTranslations")));
        });
        s.route("GET", "construction/buildings/{buildingId}/photo-reports", r -> {
            JsonObject building = find(s, "buildings", r.intParam(0));
            JsonArray reports = building.getAsJsonArray("photoReports").deepCopy();
            reports.forEach(report -> report.getAsJsonObject().remove("photos"));
            return Response.ok(titled(building.get("title"), reports));
        });
        // A month's album: its photos as images.
        s.route("GET", "construction/buildings/{buildingId}/photo-reports/{year}/{month}", r -> {
            for (JsonElement e : find(s, "buildings", r.intParam(0)).getAsJsonArray("photoReports")) {
                JsonObject report = e.getAsJsonObject();
                if (report.get("year").getAsInt() == r.intParam(1) && report.get("month").getAsInt() == r.intParam(2)) {
                    JsonArray photos = new JsonArray();
                    for (JsonElement url : report.getAsJsonArray("photos")) {
                        JsonObject photo = new JsonObject();
                        photo.add("url", url);
                        photos.add(photo);
                    }
                    return Response.ok(titled(report.get("title"), photos));
                }
            }
            throw new Failure(404, "Не найдено", "Нет фотоотчёта за " + r.pathParams.get(2) + "." + r.pathParams.get(1));
        });
    }

    private static JsonObject construction(StubServer s) {
        return s.state.getAsJsonObject("construction");
    }

    /** The element of construction[list] with that id, or a 404. */
    private static JsonObject find(StubServer s, String list, int id) {
        for (JsonElement e : construction(s).getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new Failure(404, "Не найдено", "Нет записи " + id);
    }

    private static JsonObject titled(JsonElement title, JsonArray items) {
        JsonObject data = new JsonObject();
        data.add("title", title);
        data.add("items", items);
        return data;
    }
}
