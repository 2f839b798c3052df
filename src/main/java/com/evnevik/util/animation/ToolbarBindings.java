package com.evnevik.util.animation;

import androidx.appcompat.widget.Toolbar;

import java.util.Objects;

public final class ToolbarBindings {

    /**
     * Shortcut method for setting listener for back navigation to activity's onBackPressed.
     */
    public static final void setBackNavigation(Toolbar toolbar, Boolean backNavigation) {
        if (Objects.equals(backNavigation, Boolean.valueOf(true))) {
            toolbar.setNavigationOnClickListener(BackClickListener.instance);
        }

    }
}
