/*
 * Checks the headers that the app's two Retrofit clients attach. A probe route records each call's
 * values for the names in NAMES. Three calls then run in order: only an unauthorized token, then a
 * token, then the parking client. Each recorded map is compared with the one headers() builds, and
 * a log handler checks that nothing gets logged.
 */
package ru.talneren.superdom.stub;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import ru.talneren.superdom.AppLauncher;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.data.db.User;
import ru.talneren.superdom.di.AppComponent;

/** In the stub's package: it adds a route that keeps the headers each call brings. */
@RunWith(RobolectricTestRunner.class)
public class HttpStackTest {

    /**
     * headers() pairs its values with these names by index, so a new name needs a slot there at
     * the same position.
     */
    private static final String[] NAMES = {"TimeZone", "AppName", "AppVersion", "AppTheme", "placeId", "buildingId",
            "customerExtId", "unauthorizedToken", "Authorization"};
    private final List<Map<String, String>> seen = new ArrayList<>();

    @Test
    public void bothClientsSendTheAppHeadersAndTheUnauthorizedTokenOnlyWithoutAToken() throws Exception {
        AppLauncher.startServer();
        StubServer server = StubServer.start(API.getBaseUrl());
        server.route("GET", "probe/headers", r -> {
            Map<String, String> headers = new LinkedHashMap<>();
            for (String name : NAMES) {
                // The expected maps hold null for headers a call must not carry, so a header that
                // is absent has to come back as null here.
                headers.put(name, r.header(name));
            }
            seen.add(headers);
            return StubServer.Response.noContent();
        });
        List<String> logged = new ArrayList<>();
        Logger.getLogger(OkHttpClient.class.getName()).addHandler(new Handler() {
            @Override public void publish(LogRecord record) { logged.add(record.getMessage()); }
            @Override public void flush() {}
            @Override public void close() {}
        });
        AppComponent component = MyApplication.getAppComponent();
        User user = MyApplication.getInstance().getUser();
        user.setCurrentPlace("101");
        user.setCurrentBuilding("7");
        // This comes from issueToken(false), as the bootstrap route issues it; with no token set
        // yet, the first call expects it next to an empty Authorization.
        user.setUnAuthorizedToken(server.issueToken(false));
        call(component.retrofit());
        String token = server.issueToken(true);
        user.setToken(token);
        call(component.retrofit());
        call(component.parkingRetrofit());

        String zone = TimeZone.getDefault().getID();
        assertEquals(headers(zone, "101", "7", null, user.getUnAuthorizedToken(), ""), seen.get(0));
        assertEquals(headers(zone, "101", "7", null, null, token), seen.get(1));
        assertEquals(headers(zone, null, null, "", null, token), seen.get(2));
        // A release build logs no call.
        assertEquals(List.of(), logged);
    }

    private void call(Retrofit retrofit) throws Exception {
        // The request is built here rather than through an API interface, so only the client's own
        // setup shapes its headers. execute() is synchronous, so the route has recorded this call
        // before the next one starts.
        retrofit.callFactory().newCall(new Request.Builder().url(API.getBaseUrl() + "probe/headers").build()).execute().close();
    }

    private static Map<String, String> headers(String... values) {
        // The six values go in order: time zone, placeId, buildingId, customerExtId,
        // unauthorizedToken, Authorization; the app name, version and theme are fixed. For
        // example, headers(zone, "101", "7", null, t, "") expects AppName = APP_KEY, placeId =
        // "101" and an empty Authorization.
        String[] all = {values[0], StubServer.APP_KEY, "2.103.0", "light", values[1], values[2], values[3], values[4], values[5]};
        Map<String, String> headers = new LinkedHashMap<>();
        for (int i = 0; i < NAMES.length; i++) {
            headers.put(NAMES[i], all[i]);
        }
        return headers;
    }
}
