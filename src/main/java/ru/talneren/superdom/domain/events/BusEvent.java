/*
 * Holds an event type plus string values keyed by name. Adding a key that is already present
 * replaces its value, and reading a key never added returns null.
 */
package ru.talneren.superdom.domain.events;

import java.util.HashMap;
import java.util.Map;

/** What travels on the EventBus: a type and its string values. */
public class BusEvent {

    private final BusEventType eventType;
    private final Map<String, String> values = new HashMap<>();

    public BusEvent(BusEventType eventType) {
        this.eventType = eventType;
    }

    public void addValue(String key, String value) {
        values.put(key, value);
    }

    public String getValue(String key) {
        return values.get(key);
    }

    public BusEventType getEventType() {
        return eventType;
    }
}
