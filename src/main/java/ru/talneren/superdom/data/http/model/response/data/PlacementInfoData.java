/*
 * Holds only the current place's address, which is read through getAddress.
 */
package ru.talneren.superdom.data.http.model.response.data;

/** The current place (the placeId and buildingId headers) as the server describes it. */
public class PlacementInfoData {
    private String address;

    public String getAddress() {
        return address;
    }
}
