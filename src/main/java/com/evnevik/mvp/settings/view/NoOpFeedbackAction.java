/*
 * Shared do-nothing action, used as the cancel choice of the diagnostic feedback dialog.
 */
package com.evnevik.mvp.settings.view;

import rx.functions.Action0;

final class NoOpFeedbackAction implements Action0 {

    public static final NoOpFeedbackAction INSTANCE = new NoOpFeedbackAction();

    @Override
    public final void call() {

    }
}
