package com.evnevik.mvp.settings.view;

import g.b.a_2;

/**
 * Cancel action for the logout confirmation. It deliberately does nothing.
 */
final class NoOpLogoutAction implements a_2 {

    public static final NoOpLogoutAction INSTANCE = new NoOpLogoutAction();

    @Override
    public final void call() {

    }
}
