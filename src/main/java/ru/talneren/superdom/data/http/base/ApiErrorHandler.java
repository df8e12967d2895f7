/*
 * Maps any failure from a remote call to a BaseError with a title and a message for the user.
 * handle returns an existing BaseError unchanged and decodes the server's error body for HTTP
 * failures with the same Retrofit instance's converter. I/O failures get the fixed network
 * message, and any other exception keeps its own message. The application supplies only string
 * resources.
 */
package ru.talneren.superdom.data.http.base;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.http.model.response.data.OrderIncident;
import ru.talneren.superdom.data.http.model.response.data.OrderIncidentError;
import ru.talneren.superdom.domain.Constants;

/**
 * Turns HTTP and network failures into BaseError. The server's error body is
 * {"title": ..., "message": ..., "data": ...}; a 409 carries an OrderIncident in "data".
 */
public class ApiErrorHandler {

    private final MyApplication application;
    private final Retrofit retrofit;

    public ApiErrorHandler(MyApplication application, Retrofit retrofit) {
        this.application = application;
        this.retrofit = retrofit;
    }

    /**
     * The title starts as the resource default and is replaced only by a non-null body title. The
     * message falls back to the exception's text when the body or its message is missing.
     */
    public BaseError handle(Throwable throwable) {
        if (throwable instanceof BaseError) {
            return (BaseError) throwable;
        }
        String title = application.getString(R.string.error_title);
        if (throwable instanceof HttpException) {
            ErrorBody body = parse(((HttpException) throwable).response().errorBody());
            if (body != null && body.title != null) {
                title = body.title;
            }
            String message = body != null && body.message != null ? body.message : throwable.getMessage();
            Throwable cause = throwable;
            // Only the incident status with a decoded body swaps the cause for an
            // OrderIncidentError, so callers can spot it through getCause; other statuses keep the
            // HttpException as the cause.
            if (((HttpException) throwable).code() == Constants.INCIDENT_ERROR_REQUEST_CODE && body != null) {
                cause = new OrderIncidentError(body.data);
            }
            return new BaseError(title, message, cause);
        }
        if (throwable instanceof IOException) {
            return new BaseError(title, application.getString(R.string.error_network), throwable);
        }
        return new BaseError(title, throwable.getMessage(), throwable);
    }

    /**
     * A missing body, a decode failure or a runtime failure all yield null, so a bad error body
     * falls back to the defaults instead of throwing.
     */
    private ErrorBody parse(ResponseBody errorBody) {
        if (errorBody == null) {
            return null;
        }
        try {
            return retrofit.<ErrorBody>responseBodyConverter(ErrorBody.class, new Annotation[0]).convert(errorBody);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    static class ErrorBody {
        String title;
        String message;
        OrderIncident data;
    }
}
