/*
 * Holds two HashMaps keyed by profile id, one for factories and one for built components, with
 * every method synchronized on this object. A put replaces any earlier entry for the same id.
 * getComponent and getFactory throw NoSuchElementException for an unknown id, and remove drops
 * both entries under one lock.
 */
package com.evnevik.profile.component;

import com.annimon.stream.Stream;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public class ProfileComponentRegistry {
    private final Map<String, ProfileComponent> components = new HashMap<>();
    private final Map<String, ProfileComponentFactory> factories = new HashMap<>();

    /**
     * Builds a new list from the current values, so later puts or removes do not change a list
     * already returned.
     */
    public synchronized List<ProfileComponent> getComponents() {
        //noinspection unchecked
        return Stream.of(components.values()).toList();
    }

    public synchronized void putFactory(ProfileComponentFactory componentFactory, String profileId) {
        factories.put(profileId, componentFactory);
    }

    public synchronized void putComponent(ProfileComponent component, String profileId) {
        components.put(profileId, component);
    }

    public synchronized ProfileComponent getComponent(String profileId) {
        // The check and the read run under the same monitor, since synchronized is reentrant, so
        // no other registry call can remove the entry between them.
        if (!hasComponent(profileId)) {
            throw new NoSuchElementException("Cannot find component for profileId " + profileId);
        }
        return components.get(profileId);
    }

    public synchronized ProfileComponentFactory getFactory(String profileId) {
        if (!hasFactory(profileId)) {
            throw new NoSuchElementException("Cannot find component for profileId " + profileId);
        }
        return factories.get(profileId);
    }

    public synchronized boolean hasComponent(String profileId) {
        return components.containsKey(profileId);
    }

    public synchronized boolean hasFactory(String profileId) {
        return factories.containsKey(profileId);
    }

    public synchronized void remove(String profileId) {
        components.remove(profileId);
        factories.remove(profileId);
    }
}
