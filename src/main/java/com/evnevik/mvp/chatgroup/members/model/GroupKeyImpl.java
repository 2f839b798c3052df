/*
 * Holds the id string given at construction and returns it unchanged.
 */
package com.evnevik.mvp.chatgroup.members.model;

import java.io.Serializable;

public final class GroupKeyImpl implements GroupKey, Serializable {
    private final String id;

    public GroupKeyImpl(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return this.id;
    }
}
