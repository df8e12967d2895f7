package ru.talneren.superdom.data.http.model.response.data;

/** An incident that blocks an order (HTTP 409). */
public class OrderIncident {
}
