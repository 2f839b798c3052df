/*
 * Empty Action0 shared as a singleton for the cancel button of the camera denial dialog.
 */
package com.evnevik.mvp.imageselector.view;

final class NoOpCameraAction implements rx.functions.Action0 {

    public static final NoOpCameraAction INSTANCE = new NoOpCameraAction();

    @Override
    final public void call() {
    }
}
