/*
 * Holds the server's answer to a sent form, with one field for each possible next step: a calendar
 * event, a payment link with its context, a post message, or an order id with its scope type id.
 * There are no setters. Unset ids read 0 and unset objects read null, so callers check each field
 * to find which step applies.
 */
package ru.talneren.superdom.data.http.model.response.data;

import ru.talneren.superdom.data.http.model.response.item.PostMessage;

/**
 * The answer to a sent form: what comes next (a calendar event, a payment, a pass page or the
 * order's details).
 */
public class ServiceSendOrderData {
    private CalendarEventData calendarEvent;
    private String paymentLink;
    private String paymentContext;
    private PostMessage postMessage;
    private int orderId;
    private int scopeTypeId;

    public CalendarEventData getCalendarEvent() {
        return calendarEvent;
    }

    public String getPaymentLink() {
        return paymentLink;
    }

    public String getPaymentContext() {
        return paymentContext;
    }

    public PostMessage getPostMessage() {
        return postMessage;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getScopeTypeId() {
        return scopeTypeId;
    }
}
