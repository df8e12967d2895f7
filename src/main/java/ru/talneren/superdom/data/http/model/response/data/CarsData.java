/*
 * Wraps the car list. getItems returns the held list itself, or null if it is absent.
 */
package ru.talneren.superdom.data.http.model.response.data;

import java.util.ArrayList;

import ru.talneren.superdom.data.http.model.response.item.UserCarItem;

/** The customer's cars. */
public class CarsData {
    private ArrayList<UserCarItem> items;

    public ArrayList<UserCarItem> getItems() {
        return items;
    }
}
