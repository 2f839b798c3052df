/*
 * Stateless action whose call does nothing; INSTANCE is a prebuilt shared object.
 */
package com.evnevik.mvp.settings.view;

import rx.functions.Action0;

final class NoOpLogoutAction implements Action0 {

    public static final NoOpLogoutAction INSTANCE = new NoOpLogoutAction();

    @Override
    public final void call() {

    }
}
