package com.evnevik.mvp.v2.base;

import android.view.View;

import androidx.navigation.q;

import e.e.b.j;

public final class NavigationExtensionsKt {

    /**
     * Does nothing when the fragment has no view.
     *
     * @param receiver
     * @param destinationId
     */
    public static final void navigate(androidx.fragment.app.d_2 receiver, int destinationId) {
        j.b(receiver, "receiver$0");
        // When y() returns null, the navigation is dropped silently and the caller gets no error.
        View view = receiver.y();
        if (view != null) {
            q.a(view).c(destinationId);
        }
    }
}
