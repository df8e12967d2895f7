/*
 * An unchecked exception that carries a title for the user beside its message, so it can travel
 * through RxJava error channels.
 */
package ru.talneren.superdom.data.http.base;

/** A failed call, with the title and message to show; the cause may be an OrderIncidentError. */
public class BaseError extends RuntimeException {

    private final String title;

    public BaseError(String title, String message, Throwable cause) {
        super(message, cause);
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
