package com.evnevik.data.keys.di;

/**
 * Per-profile module that DefaultProfileComponentProvider hands to
 * ProfileComponentFactory.createComponent. The profile's key stores are bound by StoreModule, so
 * this module binds nothing of its own.
 */
public class KeyModule {
}
