package com.evnevik.domain.stickers.interactors;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

// Lets a Kotlin function be used where RxJava expects a Function.
final class FunctionAdapter implements Function {
    /**
     * Raw types mean nothing checks that the wrapped function's argument and result types match
     * the operator it is given to.
     */
    private final Function1 function;

    FunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object p1) {
        return function.invoke(p1);
    }
}
