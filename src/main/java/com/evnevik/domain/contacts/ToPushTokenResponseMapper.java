/*
 * Maps each EventWithCurrentProfileHandle that SentContactRequestsUseCase lets through to
 * Unit.INSTANCE, discarding the event and handle. The cast in apply accepts only that type.
 */
package com.evnevik.domain.contacts;

import kotlin.Unit;
import io.reactivex.functions.Function;

final class ToPushTokenResponseMapper<T, R> implements Function<T, R> {

  public static final ToPushTokenResponseMapper INSTANCE = new ToPushTokenResponseMapper();

  @Override
  public Object apply(Object event) {
    return toPushTokenResponse((SentContactRequestsUseCase.EventWithCurrentProfileHandle) event);
  }

  public final Unit toPushTokenResponse(SentContactRequestsUseCase.EventWithCurrentProfileHandle it) {
    return Unit.INSTANCE;
  }
}
