/*
 * A Throwable wrapper that lets an incident travel as a BaseError's cause. getData returns the
 * incident, which may be null.
 */
package ru.talneren.superdom.data.http.model.response.data;

/** The cause of a BaseError for a 409: the order incident the server reported. */
public class OrderIncidentError extends Throwable {

    private final OrderIncident data;

    public OrderIncidentError(OrderIncident data) {
        this.data = data;
    }

    public OrderIncident getData() {
        return data;
    }
}
