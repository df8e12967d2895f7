package ru.talneren.superdom.data.http.model.response.item;

/** A date a form element offers; no code here reads its fields. */
public class AvailableDateItem {
}
