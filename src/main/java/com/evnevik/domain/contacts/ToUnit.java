package com.evnevik.domain.contacts;

import com.j.a.f.c_2;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

/**
 * Turns a matching event into a payload-free signal.
 */
final class ToUnit implements Function<ObserveReceivedContactRequests.EventWithCurrentProfileHandle, c_2> {
    public static final ToUnit INSTANCE = new ToUnit();

    @Override
    public final c_2 apply(ObserveReceivedContactRequests.EventWithCurrentProfileHandle eventWithCurrentProfileHandle) {
        Intrinsics.checkParameterIsNotNull(eventWithCurrentProfileHandle, "it");
        return c_2.a;
    }
}
