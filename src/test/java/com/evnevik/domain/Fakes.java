/*
 * Builds interface test doubles with java.lang.reflect.Proxy, looking each call up by method name
 * in a map of answers. immediateSchedulers gives a SchedulerProvider whose io and ui both return
 * the trampoline scheduler, so Rx chains finish on the calling thread before the test asserts.
 */
package com.evnevik.domain;

import com.evnevik.domain.scheduling.SchedulerProvider;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Test doubles for the domain's repository interfaces: each answers only the methods a test
 * names, and fails loudly on any other call.
 */
public final class Fakes {

    private Fakes() {
    }

    public static <T> T of(Class<T> type, Map<String, Function<Object[], Object>> answers) {
        // Dispatch is by method name only, so overloads share one answer; a call with no arguments
        // gets an empty array rather than null.
        Object proxy = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, method, args) -> {
            Function<Object[], Object> answer = answers.get(method.getName());
            if (answer != null) {
                return answer.apply(args == null ? new Object[0] : args);
            }
            // An unanswered toString returns a readable name, while equals and hashCode have no
            // such fallback and throw unless a test answers them.
            if (method.getName().equals("toString")) {
                return "Fake " + type.getSimpleName();
            }
            throw new UnsupportedOperationException("unexpected call " + method.getName());
        });
        return type.cast(proxy);
    }

    /**
     * Returns a mutable HashMap; the proxy reads it on every call, so answers put after of() still
     * apply.
     */
    public static Map<String, Function<Object[], Object>> answers() {
        return new HashMap<>();
    }

    /** Runs subscription and observation on the calling thread. */
    public static SchedulerProvider immediateSchedulers() {
        return new SchedulerProvider() {
            @Override
            public Scheduler io() {
                return Schedulers.trampoline();
            }

            @Override
            public Scheduler ui() {
                return Schedulers.trampoline();
            }
        };
    }
}
