package com.j.core.exception;

/**
 * Thrown from the default branch of a switch that should cover every case, naming the case that
 * was not handled.
 */
public class UnhandledCaseException extends RuntimeException {

    public UnhandledCaseException(Object unhandledCase) {
        super(String.valueOf(unhandledCase));
    }
}
