package ru.talneren.superdom.data.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.http.model.response.data.CurrentCustomerPlaceData;

/**
 * The user's login and zone state, kept in SharedPreferences, so every User object reads the same
 * values. Strings are never null: they go out as HTTP headers.
 */
public class User {

    private static final String PREFERENCES = "user";
    private static final String TOKEN = "token";
    private static final String UNAUTHORIZED_TOKEN = "unauthorizedToken";
    private static final String CURRENT_PLACE = "currentPlace";
    private static final String CURRENT_BUILDING = "currentBuilding";
    private static final String AVAILABLE_PUBLICZONE = "availablePubliczone";
    private static final String NEED_START_PUBLICZONE = "needStartPubliczone";
    private static final String PZ_CURRENT_REGION = "pzCurrentRegion";
    private static final String USER_PLACES = "userPlaces";
    private static final String PARKING_PLACES = "parkingPlaces";
    private static final String AVATAR = "avatar";
    private static final String CUSTOMER_EXT_ID = "customerExtId";
    private static final String NIGHT_MODE = "nightMode";
    private static final String DEFAULT_REGION = "msk";

    /** Set while MainActivity is alive; not kept across process starts. */
    private static boolean lkZoneStarted;

    private final SharedPreferences preferences =
            MyApplication.getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);

    public String getToken() {
        return getString(TOKEN, "");
    }

    public void setToken(String token) {
        putString(TOKEN, token);
    }

    public String getUnAuthorizedToken() {
        return getString(UNAUTHORIZED_TOKEN, "");
    }

    public void setUnAuthorizedToken(String token) {
        putString(UNAUTHORIZED_TOKEN, token);
    }

    public String getCurrentPlace() {
        return getString(CURRENT_PLACE, "");
    }

    public void setCurrentPlace(String placeId) {
        putString(CURRENT_PLACE, placeId);
    }

    public String getCurrentBuilding() {
        return getString(CURRENT_BUILDING, "");
    }

    public void setCurrentBuilding(String buildingId) {
        putString(CURRENT_BUILDING, buildingId);
    }

    public boolean isAvailablePubliczone() {
        return preferences.getBoolean(AVAILABLE_PUBLICZONE, true);
    }

    public void setAvailablePubliczone(boolean available) {
        preferences.edit().putBoolean(AVAILABLE_PUBLICZONE, available).apply();
    }

    public boolean isNeedStartPubliczone() {
        return preferences.getBoolean(NEED_START_PUBLICZONE, true);
    }

    /** The same value as isNeedStartPubliczone(), so that Kotlin sees a needStartPubliczone property. */
    public boolean getNeedStartPubliczone() {
        return isNeedStartPubliczone();
    }

    public void setNeedStartPubliczone(boolean needStart) {
        preferences.edit().putBoolean(NEED_START_PUBLICZONE, needStart).apply();
    }

    public boolean isLKZoneNotStarted() {
        return !lkZoneStarted;
    }

    public void setLKZoneStarted(boolean started) {
        lkZoneStarted = started;
    }

    public String getPzCurrentRegion() {
        return getString(PZ_CURRENT_REGION, DEFAULT_REGION);
    }

    public List<CurrentCustomerPlaceData> getUserPlaces() {
        return getPlaces(USER_PLACES);
    }

    public void setUserPlaces(List<CurrentCustomerPlaceData> places) {
        putString(USER_PLACES, new Gson().toJson(places));
    }

    public List<CurrentCustomerPlaceData> getParkingPlaces() {
        return getPlaces(PARKING_PLACES);
    }

    public void setParkingPlaces(List<CurrentCustomerPlaceData> places) {
        putString(PARKING_PLACES, new Gson().toJson(places));
    }

    public String getAvatar() {
        return getString(AVATAR, "");
    }

    public void setAvatar(String avatar) {
        putString(AVATAR, avatar);
    }

    public String getCustomerExtId() {
        return getString(CUSTOMER_EXT_ID, "");
    }

    public boolean isNightMode() {
        return preferences.getBoolean(NIGHT_MODE, false);
    }

    private List<CurrentCustomerPlaceData> getPlaces(String key) {
        return new Gson().fromJson(getString(key, "[]"),
                new TypeToken<ArrayList<CurrentCustomerPlaceData>>() {}.getType());
    }

    private String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    private void putString(String key, String value) {
        preferences.edit().putString(key, value == null ? "" : value).apply();
    }
}
