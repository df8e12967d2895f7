/*
 * Carries only a car's id, which reads 0 when unset.
 */
package ru.talneren.superdom.data.http.model.response.item;

/** One of the customer's cars. */
public class UserCarItem {
    private int id;

    public int getId() {
        return id;
    }
}
