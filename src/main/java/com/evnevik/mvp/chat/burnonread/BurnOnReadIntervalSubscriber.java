package com.evnevik.mvp.chat.burnonread;

import com.evnevik.domain.burn.BurningTime;
import com.evnevik.util.schedulers.CallbackSubscriber;

import e.j;

/**
 * Handles the result of one burn time update and keeps the interval that was sent. Only code in
 * this package can create it.
 */
public final class BurnOnReadIntervalSubscriber extends CallbackSubscriber<j>
{
    final BurningTime burningTime;

    BurnOnReadIntervalSubscriber( BurningTime burningTime ) {
        super();
        this.burningTime = burningTime;
    }

    @Override
    public void handleComplete() {

        super.handleComplete();
        // The text reads "Sent with interval " followed by the interval's string form.
        StringBuilder message = new StringBuilder();
        message.append("Sent with interval ");
        message.append(this.burningTime);
        h.a.a_2.b(message.toString());
    }

    @Override
    public void handleError( Throwable e ) {

        h.a.a_2.c(e);
    }
}
