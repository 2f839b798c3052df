/*
 * Rx predicate that passes only params whose writing flag is true. UpdateWritingStatusUseCase uses
 * the single INSTANCE to pick out ongoing writing before throttling it.
 */
package com.evnevik.domain.typing;

import io.reactivex.functions.Predicate;

final class ActiveWritingFilter implements Predicate<UpdateWritingStatusUseCaseParam> {
    public static final ActiveWritingFilter INSTANCE = new ActiveWritingFilter();

    public final boolean isWriting(UpdateWritingStatusUseCaseParam it) {
        return it.getWritingStatus();
    }


    @Override
    public boolean test(UpdateWritingStatusUseCaseParam param) {
        return this.isWriting(param);
    }
}
