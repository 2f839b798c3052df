package com.evnevik.mvp.settings.view;

import g.b.a_2;

/**
 * Cancel action for the diagnostic feedback dialog. It deliberately does nothing.
 */
final class NoOpFeedbackAction implements a_2 {

    public static final NoOpFeedbackAction INSTANCE = new NoOpFeedbackAction();

    @Override
    public final void call() {

    }
}
