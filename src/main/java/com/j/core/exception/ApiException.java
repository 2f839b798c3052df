package com.j.core.exception;

/**
 * An error answered by the server's API, with the API's error code (0 when it gave none).
 */
public class ApiException extends RuntimeException {

    private final int code;

    public ApiException() {
        this.code = 0;
    }

    public ApiException(String message) {
        super(message);
        this.code = 0;
    }

    public ApiException(Throwable cause) {
        super(cause);
        this.code = 0;
    }

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
