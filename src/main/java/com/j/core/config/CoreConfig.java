package com.j.core.config;

/**
 * How the core library reacts to errors: in debug mode it shows the details (or fails loudly),
 * in log-only mode it only logs what the user would otherwise see as a generic dialog.
 */
public interface CoreConfig {

    boolean isDebug();

    boolean isLogOnly();
}
