/*
 * Drives an AppCompatActivity's support action bar. It sets a bold-highlighted title and the
 * home-button state, and it wires a navigation drawer toggle plus a listener that shows an options
 * panel when the drawer closes. setUp installs the given toolbar and creates drawerToggle;
 * setHomeIndicator needs that toggle and does nothing before setUp. Title calls can come first,
 * because getActionBar installs the layout's R.id.toolbar when the activity has no action bar yet.
 */
package com.evnevik.mvp.toolbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.tungsten.app.R;
import com.evnevik.mvp.widgets.DrawerLogListener;
import com.evnevik.util.android.TextHighlighter;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarViewImpl implements ToolbarView {
    private final AppCompatActivity activity;
    /**
     * Null until setUp runs.
     */
    private ActionBarDrawerToggle drawerToggle;

    /**
     * Reuses the current support action bar and otherwise installs the view with id toolbar. The
     * result may still be null, so callers check it.
     */
    private final ActionBar getActionBar() {
        ActionBar actionbar = ((AppCompatActivity)this.activity).getSupportActionBar();
        if (actionbar == null) {
            Toolbar toolbarView = (Toolbar)this.activity.findViewById(R.id.toolbar);
            this.activity.setSupportActionBar(toolbarView);
            actionbar = this.activity.getSupportActionBar();
        }

        return actionbar;
    }

    @Override
    public void setTitle(int toolbarTitleResId, Boolean showHomeAsUp) {
        String title = activity.getString(toolbarTitleResId);
        Intrinsics.checkExpressionValueIsNotNull(title, "activity.getString(toolbarTitleResId)");
        setTitle((CharSequence)title, showHomeAsUp);
    }

    public void setTitle(CharSequence toolbarTitle, Boolean showHomeAsUp) {
        Intrinsics.checkParameterIsNotNull(toolbarTitle, "toolbarTitle");
        ActionBar actionBar = this.getActionBar();
        if (actionBar != null) {
            actionBar.setTitle((CharSequence) TextHighlighter.highlightBold(toolbarTitle.toString(), (Context) activity));
        }

        if (showHomeAsUp != null) {
            ActionBar homeActionBar = this.getActionBar();
            if (homeActionBar != null) {
                // The flag is inverted for the up arrow: true disables the up arrow and enables
                // the home button, and false does the reverse. A null flag leaves both unchanged.
                homeActionBar.setDisplayHomeAsUpEnabled(showHomeAsUp.booleanValue() ^ true);
            }

            homeActionBar = this.getActionBar();
            if (homeActionBar != null) {
                homeActionBar.setHomeButtonEnabled(showHomeAsUp.booleanValue());
            }
        }

    }

    @Override
    public void setUp(Toolbar toolbar, DrawerLayout drawerLayout, View optionsPanel) {
        Intrinsics.checkParameterIsNotNull(toolbar, "toolbar");
        Intrinsics.checkParameterIsNotNull(drawerLayout, "drawerLayout");
        Intrinsics.checkParameterIsNotNull(optionsPanel, "optionsPanel");
        // Installing the toolbar first means later getActionBar calls return this toolbar's action
        // bar.
        this.activity.setSupportActionBar(toolbar);
        this.drawerToggle = new ActionBarDrawerToggle((Activity)this.activity, (DrawerLayout)drawerLayout, (Toolbar)toolbar, R.string.open_drawer, R.string.close_drawer);
        ActionBarDrawerToggle toggle = this.drawerToggle;
        if (toggle == null) {
            Intrinsics.throwNpe();
        }

        // syncState matches the indicator to the drawer's current state. setupDrawerToggle then
        // turns the built-in indicator off and takes over navigation clicks. It does nothing
        // unless drawerToggle is already assigned, so this order must hold.
        toggle.syncState();
        this.setupDrawerToggle(toolbar, drawerLayout);
        toggle = this.drawerToggle;
        if (toggle == null) {
            Intrinsics.throwNpe();
        }

        // The toggle is registered so it follows drawer movement. The second listener makes the
        // options panel visible each time the drawer closes.
        drawerLayout.addDrawerListener((DrawerLayout.DrawerListener)toggle);
        drawerLayout.addDrawerListener(new DrawerLogListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                Intrinsics.checkParameterIsNotNull(drawerView, "drawerView");
                super.onDrawerClosed(drawerView);
                optionsPanel.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void setHomeIndicator(Drawable drawable) {
        // Throws if drawable is null, and is skipped when setUp has not created the toggle.
        Intrinsics.checkParameterIsNotNull(drawable, "drawable");
        ActionBarDrawerToggle toggle = this.drawerToggle;
        if (toggle != null) {
            toggle.setHomeAsUpIndicator(drawable);
        }
    }

    private final void setupDrawerToggle(Toolbar toolbar, final DrawerLayout drawerLayout) {
        if (this.drawerToggle != null) {
            ActionBarDrawerToggle toggle = this.drawerToggle;
            if (toggle == null) {
                Intrinsics.throwNpe();
            }

            toggle.setDrawerIndicatorEnabled(false);
            // Navigation clicks toggle the start-side drawer, opening it when closed and closing
            // it when open.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    if (drawerLayout.isDrawerOpen(Gravity.START)) {
                        drawerLayout.closeDrawer(Gravity.START);
                    } else {
                        drawerLayout.openDrawer(Gravity.START);
                    }

                }
            });
        }

    }

    public ToolbarViewImpl(AppCompatActivity activity) {
        // Throws on a null activity.
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.activity = activity;
    }

}
