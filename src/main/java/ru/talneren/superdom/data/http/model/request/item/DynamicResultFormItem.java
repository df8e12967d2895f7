/*
 * Pairs a form element id with its answer. The generic value lets answers of different types share
 * one list, as ServiceFormData's Object items do.
 */
package ru.talneren.superdom.data.http.model.request.item;

import java.io.Serializable;

/** One filled element of a dynamic form: the element's id and the value given. */
public class DynamicResultFormItem<T> implements Serializable {

    private final int id;
    private final T value;

    public DynamicResultFormItem(int id, T value) {
        this.id = id;
        this.value = value;
    }
}
