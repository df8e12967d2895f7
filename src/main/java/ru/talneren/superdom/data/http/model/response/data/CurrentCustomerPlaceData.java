/*
 * Holds a place's ids and address. placeId and buildingId are strings, the same form that
 * ParkingData's setters take.
 */
package ru.talneren.superdom.data.http.model.response.data;

/** One of the user's LK places: a place in a building. */
public class CurrentCustomerPlaceData {
    private String placeId;
    private String buildingId;
    private String address;

    public String getPlaceId() {
        return placeId;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public String getAddress() {
        return address;
    }
}
