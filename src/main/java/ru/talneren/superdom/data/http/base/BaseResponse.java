/*
 * A generic wrapper; callers unwrap the payload through getData, which is null if never set.
 */
package ru.talneren.superdom.data.http.base;

/** The server's envelope around every answer: {"data": ...}. */
public class BaseResponse<T> {

    private T data;

    public T getData() {
        return data;
    }
}
