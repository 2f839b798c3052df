package com.evnevik.mvp.core;

/**
 * Writes MvpActivity's injected field. The field is package-private, so this class stays in the
 * same package; the components call it for every MvpActivity they inject, before the screen's own
 * fields.
 */
public final class MvpActivity_MembersInjector {

    private MvpActivity_MembersInjector() {
    }

    public static void injectView(MvpActivity<?> instance, MainView view) {
        instance.view = view;
    }
}
