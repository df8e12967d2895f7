/*
 * The request body for a dynamic form's answers plus a force flag.
 */
package ru.talneren.superdom.data.http.model.request;

import java.util.ArrayList;

import ru.talneren.superdom.data.http.model.request.item.DynamicResultFormItem;

/** The body of a filled dynamic form; force 1 sends it even over a warning. */
public class ServiceFormData {

    private final ArrayList<DynamicResultFormItem<Object>> items;
    private final int force;

    /**
     * Delegates with force 0, so a plain submit never overrides a warning.
     */
    public ServiceFormData(ArrayList<DynamicResultFormItem<Object>> items) {
        this(items, 0);
    }

    public ServiceFormData(ArrayList<DynamicResultFormItem<Object>> items, int force) {
        this.items = items;
        this.force = force;
    }
}
