package com.evnevik.mvp.imageselector.view;

/**
 * Shared stateless instance used as the camera dialog's cancel action.
 */
final class NoOpCameraAction implements g.b.a_2 {

    public static final NoOpCameraAction INSTANCE = new NoOpCameraAction();

    @Override
    final public void call() {
    }
}
