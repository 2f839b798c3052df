/*
 * Empty Action0 shared as a singleton for the cancel button of the storage denial dialog.
 */
package com.evnevik.mvp.imageselector.view;

final class NoOpStorageAction implements rx.functions.Action0 {

    public static final NoOpStorageAction INSTANCE = new NoOpStorageAction();

    @Override
    final public void call() {
    }
}
