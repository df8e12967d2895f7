package ru.talneren.superdom.data.http.model.response.item;

/** One choice of a form element; no code here reads its fields. */
public class ServiceFormValueItem {
}
