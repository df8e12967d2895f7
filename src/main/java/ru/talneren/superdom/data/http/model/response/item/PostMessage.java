/*
 * Holds only the title a pass page shows; it reads null when unset.
 */
package ru.talneren.superdom.data.http.model.response.item;

/** The message a pass page shows after a pass form was sent. */
public class PostMessage {
    private String title;

    public String getTitle() {
        return title;
    }
}
