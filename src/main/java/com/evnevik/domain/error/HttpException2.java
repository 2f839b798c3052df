/*
 * Domain error carrying an HTTP status code, with its message either given or copied from the
 * cause.
 */
package com.evnevik.domain.error;

public class HttpException2 extends DomainException {
    private final int statusCode;
    private final String message;

    public HttpException2(int statusCode, String message) {
        super();
        this.statusCode = statusCode;
        this.message = message;
    }

    public HttpException2(Throwable cause, int statusCode) {
        super(cause);
        this.statusCode = statusCode;
        // getMessage returns this copy, so it is null when the cause had no message.
        this.message = cause.getMessage();
    }

    @Override
    public String getMessage() {
        return message;
    }

    public int getCode() {
        return statusCode;
    }

    public boolean isUnauthorized() {
        int statusCode = this.statusCode;
        // Both 401 and 403 count as unauthorized, while only 404 counts as not found.
        return statusCode == 401 || statusCode == 403;
    }

    public boolean isNotFound() {
        return statusCode == 404;
    }
}
