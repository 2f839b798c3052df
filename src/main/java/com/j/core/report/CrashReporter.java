package com.j.core.report;

import timber.log.Timber;

/**
 * Records non-fatal problems: states the code should never reach but can survive. Each report goes
 * to the log as an error with its own stack trace, so the caller can be found; nothing is thrown.
 */
public final class CrashReporter {

    private CrashReporter() {
    }

    public static void report(String message) {
        Timber.e(new NonFatalReport(message), "Non-fatal: %s", message);
    }

    /**
     * Reports the message only when the condition holds, e.g. report(item == null, "item is null").
     */
    public static void report(boolean condition, String message) {
        if (condition) {
            report(message);
        }
    }

    public static void log(String message) {
        report(message);
    }

    public static void reportMessage(String message) {
        report(message);
    }

    /**
     * Carries the caller's stack trace into the log.
     */
    static final class NonFatalReport extends RuntimeException {
        NonFatalReport(String message) {
            super(message);
        }
    }
}
