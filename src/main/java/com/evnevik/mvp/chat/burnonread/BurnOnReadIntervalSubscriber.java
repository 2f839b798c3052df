package com.evnevik.mvp.chat.burnonread;

import com.evnevik.domain.burn.BurningTime;
import com.evnevik.util.schedulers.CallbackSubscriber;

import kotlin.Unit;

/**
 * Handles the result of one burn time update and keeps the interval that was sent. Only code in
 * this package can create it.
 */
public final class BurnOnReadIntervalSubscriber extends CallbackSubscriber<Unit>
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
        timber.log.Timber.d(message.toString());
    }

    @Override
    public void handleError( Throwable e ) {

        timber.log.Timber.i(e);
    }
}
