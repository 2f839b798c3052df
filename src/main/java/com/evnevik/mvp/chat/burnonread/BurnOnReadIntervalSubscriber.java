package com.evnevik.mvp.chat.burnonread;

import com.evnevik.domain.burn.BurningTime;
import com.evnevik.util.schedulers.CallbackSubscriber;

import kotlin.Unit;

/**
 * Handles the result of one burn time update and keeps the interval that was sent; a failed send
 * puts the previous interval back. Only code in this package can create it.
 */
public final class BurnOnReadIntervalSubscriber extends CallbackSubscriber<Unit>
{
    final BurningTime burningTime;
    private final BurningTime previousTime;
    private final BurnOnReadPresenter presenter;

    BurnOnReadIntervalSubscriber( BurningTime burningTime, BurningTime previousTime, BurnOnReadPresenter presenter ) {
        super();
        this.burningTime = burningTime;
        this.previousTime = previousTime;
        this.presenter = presenter;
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
        // Not sent, so the chooser shows the interval in effect again.
        this.presenter.applyInterval(this.previousTime);
    }
}
