package com.evnevik.util.android.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class ViewUtilsKt {

    @Nullable
    public static final Activity findActivity(@NonNull View view) {
        Context context = view.getContext();

        // Unwraps base contexts until it finds an Activity. Returns null when the chain ends in a
        // non-wrapper context or a null base.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }

            context = ((ContextWrapper) context).getBaseContext();
        }

        return null;
    }

    /**
     * Returns the view itself at index 0, then its descendants in breadth-first order. A view that
     * is not a ViewGroup yields a one-element list.
     */
    @NonNull
    public static final List<View> collectDescendants(@NonNull View view) {
        List<View> collected = new ArrayList<>();

        // Do a basic queue-based breadth-first-search traversal of the view tree.
        List<View> queue = new ArrayList<>();

        queue.add(view);

        while (!queue.isEmpty()) {
            // Taking from the front keeps FIFO order, so the output runs level by level.
            View node = queue.remove(0);

            // Collect this node as a descendant of view.
            collected.add(node);

            if (node instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) node;

                // Add all children for further traversal.
                for (int i = 0, count = viewGroup.getChildCount(); i < count; i++) {
                    View child = viewGroup.getChildAt(i);

                    queue.add(child);
                }
            }
        }

        return collected;
    }
}
