/*
 * Carries a single price for a filled form; being a primitive long, it reads 0 when unset.
 */
package ru.talneren.superdom.data.http.model.response.data;

/** The price of a filled service form. */
public class ServicePriceData {
    private long price;

    public long getPrice() {
        return price;
    }
}
