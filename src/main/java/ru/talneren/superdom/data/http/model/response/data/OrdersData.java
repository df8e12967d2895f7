/*
 * A paged response. Callers pass getNextRow as the next fromRow and stop at the end marker.
 */
package ru.talneren.superdom.data.http.model.response.data;

import java.util.ArrayList;

/** One page of the orders list; nextRow is the fromRow of the next page, -1 after the last. */
public class OrdersData {
    private ArrayList<Order> items;
    private int nextRow;

    public ArrayList<Order> getItems() {
        return items;
    }

    public int getNextRow() {
        return nextRow;
    }

    /** An order of the user's place. */
    public static class Order {
        /**
         * Here an order carries only its id, which is 0 when never set.
         */
        private int id;

        public int getId() {
            return id;
        }
    }
}
