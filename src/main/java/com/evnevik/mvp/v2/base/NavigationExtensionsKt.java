package com.evnevik.mvp.v2.base;

import android.view.View;

import androidx.navigation.Navigation;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationExtensionsKt {

    /**
     * Does nothing when the fragment has no view.
     *
     * @param receiver
     * @param destinationId
     */
    public static final void navigate(androidx.fragment.app.Fragment receiver, int destinationId) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        // When getView() returns null, the navigation is dropped silently and the caller gets no error.
        View view = receiver.getView();
        if (view != null) {
            Navigation.findNavController(view).navigate(destinationId);
        }
    }
}
