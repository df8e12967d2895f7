/*
 * Mixes server data, the cars list, with fields the app fills in afterwards through setters. Only
 * addressTitle and cars can be read back from this class.
 */
package ru.talneren.superdom.data.http.model.response.data;

import java.util.ArrayList;

import ru.talneren.superdom.data.http.model.response.item.UserCarItem;

/** A parking place and the cars bound to it; the address and ids are set by the app. */
public class ParkingData {
    private String addressTitle;
    private String placeId;
    private String buildingId;
    private ArrayList<UserCarItem> cars;

    public String getAddressTitle() {
        return addressTitle;
    }

    public void setAddressTitle(String addressTitle) {
        this.addressTitle = addressTitle;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    /**
     * Returns the held list itself, so changing the returned list changes this object's cars.
     */
    public ArrayList<UserCarItem> getCars() {
        return cars;
    }
}
