/*
 * Holds a service form as read from a response: its title and its list of elements, exposed only
 * through getters with no setters.
 */
package ru.talneren.superdom.data.http.model.response.data;

import java.util.ArrayList;

import ru.talneren.superdom.data.http.model.response.item.ServiceFormItem;

/** A dynamic service form: its title and elements. */
public class ServiceDetailsData {
    private String title;
    private ArrayList<ServiceFormItem> items;

    public String getTitle() {
        return title;
    }

    public ArrayList<ServiceFormItem> getItems() {
        return items;
    }
}
