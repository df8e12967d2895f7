/*
 * Holds a category id and its partner list. getItems returns that list itself, not a copy.
 */
package ru.talneren.superdom.data.http.model.response.data;

import java.util.ArrayList;

/** A loyalty category; getCategory fills in its partners from fromRow on. */
public class LoyaltyCategoryData {
    private int id;
    private ArrayList<LoyaltyPartnerData> items;

    public int getId() {
        return id;
    }

    public ArrayList<LoyaltyPartnerData> getItems() {
        return items;
    }
}
