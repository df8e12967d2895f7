/*
 * A request body whose only content is the list of car ids, fixed at construction.
 */
package ru.talneren.superdom.data.http.model.request;

import java.util.ArrayList;

/** The body that binds these cars to a parking place. */
public class ParkingUpdateData {

    private final ArrayList<Integer> carIds;

    public ParkingUpdateData(ArrayList<Integer> carIds) {
        this.carIds = carIds;
    }
}
