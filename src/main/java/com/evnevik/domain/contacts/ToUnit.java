package com.evnevik.domain.contacts;

import kotlin.Unit;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

/**
 * Turns a matching event into a payload-free signal.
 */
final class ToUnit implements Function<ObserveReceivedContactRequests.EventWithCurrentProfileHandle, Unit> {
    public static final ToUnit INSTANCE = new ToUnit();

    @Override
    public final Unit apply(ObserveReceivedContactRequests.EventWithCurrentProfileHandle eventWithCurrentProfileHandle) {
        Intrinsics.checkParameterIsNotNull(eventWithCurrentProfileHandle, "it");
        return Unit.INSTANCE;
    }
}
