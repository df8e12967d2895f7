/*
 * Wraps the programme's category list. getCategories returns the held list, which is null when the
 * answer has none.
 */
package ru.talneren.superdom.data.http.model.response.data;

import java.util.ArrayList;

/** The loyalty programme: its categories that have partners for this user. */
public class LoyaltyProgramData {
    private ArrayList<LoyaltyCategoryData> categories;

    public ArrayList<LoyaltyCategoryData> getCategories() {
        return categories;
    }
}
