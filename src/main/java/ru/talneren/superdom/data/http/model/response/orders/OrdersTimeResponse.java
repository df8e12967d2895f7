/*
 * Holds a list of timestamped slots, each marked available or not, together with the chosen slot
 * and a confirmation flag.
 */
package ru.talneren.superdom.data.http.model.response.orders;

import java.util.ArrayList;

/**
 * An order's dates (each day's start) or the times of one day, in seconds, with the time the
 * order has now (null if none) and whether it is confirmed.
 */
public class OrdersTimeResponse {
    private ArrayList<Item> items;
    /**
     * Boxed Long rather than long, so that "no selection" can be null instead of being confused
     * with a timestamp of 0.
     */
    private Long selected;
    private boolean confirmed;

    public ArrayList<Item> getItems() {
        return items;
    }

    public Long getSelected() {
        return selected;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public static class Item {
        private long timestamp;
        private boolean available;

        public long getTimestamp() {
            return timestamp;
        }

        public boolean isAvailable() {
            return available;
        }
    }
}
