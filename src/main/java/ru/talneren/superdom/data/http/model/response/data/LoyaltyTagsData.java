/*
 * Wraps the list of filter tags.
 */
package ru.talneren.superdom.data.http.model.response.data;

import java.util.ArrayList;

/** The tags a category's partners can be filtered by. */
public class LoyaltyTagsData {
    private ArrayList<Tag> items;

    public ArrayList<Tag> getItems() {
        return items;
    }

    /**
     * A tag that holds only its id. Being an int, the id is 0 when never set.
     */
    public static class Tag {
        private int id;

        public int getId() {
            return id;
        }
    }
}
