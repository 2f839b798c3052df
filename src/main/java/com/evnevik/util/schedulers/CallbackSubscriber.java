package com.evnevik.util.schedulers;

import io.reactivex.observers.DisposableObserver;

/**
 * A subscription where only callbacks are attached
 *
 * @param <T> The type of object the observer handles
 */
public abstract class CallbackSubscriber<T> extends DisposableObserver<T> {

  /**
   * {@inheritDoc}
   */
  @Override
  public void onNext(T value) {
    //Nothing to do for callback-style
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void onError(Throwable error) {
    // Final so every error reaches handleError; subclasses override that instead.
    handleError(error);
  }

  /**
   * Deals with handling the error. Called by onError
   */
  public abstract void handleError(Throwable message);

  /**
   * {@inheritDoc}
   */
  @Override
  public final void onComplete() {
    // Final for the same reason; handleComplete defaults to doing nothing.
    handleComplete();
  }

  /**
   * Deals with handling the completion. Called by onComplete
   */
  public void handleComplete() {
    //Nothing to do for most callback-styles
  }
}
