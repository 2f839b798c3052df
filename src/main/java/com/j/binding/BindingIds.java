package com.j.binding;

import com.tungsten.app.BR;

/**
 * Variable ids that ListBinder sets on every row binding. The row layouts declare the item as
 * "data" and the click handler as "listener", so these are the app's BR ids of those names.
 */
public final class BindingIds {

    public static final int item = BR.data;
    public static final int handler = BR.listener;

    private BindingIds() {
    }
}
