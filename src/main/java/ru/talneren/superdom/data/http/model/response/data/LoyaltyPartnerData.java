/*
 * A partner entry that carries only its id, which is 0 when never set.
 */
package ru.talneren.superdom.data.http.model.response.data;

/** A loyalty partner. */
public class LoyaltyPartnerData {
    private int id;

    public int getId() {
        return id;
    }
}
