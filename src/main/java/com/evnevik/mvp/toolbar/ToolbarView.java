/*
 * Contract for setting the toolbar title and home indicator and for wiring a navigation drawer.
 * DefaultImpls forwards calls that leave showHomeAsUp at its default value.
 */
package com.evnevik.mvp.toolbar;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Interface for Toolbar
 */
public interface ToolbarView {

    void setTitle(int toolbarTitleResId, Boolean showHomeAsUp);

    void setHomeIndicator(Drawable drawable);

    void setUp(Toolbar toolbar, DrawerLayout drawerLayout, View actionsPanel);


    public final static class DefaultImpls {
        // Default-argument bridge: showHomeAsUp falls back to true when its mask bit is set
        public static void setTitle(ToolbarView view, int toolbarTitleResId, Boolean showHomeAsUp, int mask, Object handler) {
            // A non-null handler marks a super call with defaults, which this bridge rejects.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setTitle");
            } else {
                // Bit 2 marks the second argument as omitted, so the passed value is replaced:
                // mask 2 with null yields true, while mask 0 forwards the given value, null
                // included.
                if ((mask & 2) != 0) {
                    showHomeAsUp = Boolean.valueOf(true);
                }

                view.setTitle(toolbarTitleResId, showHomeAsUp);
            }
        }
    }
}
