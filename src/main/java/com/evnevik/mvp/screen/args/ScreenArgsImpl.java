/*
 * Immutable ScreenArgs holding the three strings passed to the constructor, with nulls kept as
 * given.
 */
package com.evnevik.mvp.screen.args;

import java.io.Serializable;

public class ScreenArgsImpl implements Serializable, ScreenArgs{
    
    private final String title;
    private final String subtitle;
    private final String description;


    /**
     * BaseScreenPresenter concatenates title and subtitle into the phone number and sends
     * description as the device id, so the argument order matters.
     */
    public ScreenArgsImpl(String title, String subtitle, String description) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public String getDescription() {
        return description;
    }
}
