/*
 * Rx consumer that logs each writing-status param at debug level through Timber just before it is
 * sent. The use case reuses the single INSTANCE in doOnNext, and the logged text is the param's
 * toString with the conversation id and flag.
 */
package com.evnevik.domain.typing;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

final class WritingStatusLogger implements Consumer<UpdateWritingStatusUseCaseParam> {
    public static final WritingStatusLogger INSTANCE = new WritingStatusLogger();

    public final void logStatus(UpdateWritingStatusUseCaseParam param) {
        Timber.d("Sending new typing status %s", param);
    }


    @Override
    public void accept(UpdateWritingStatusUseCaseParam param) {
        this.logStatus(param);
    }
}
