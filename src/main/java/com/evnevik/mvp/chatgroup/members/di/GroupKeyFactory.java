/*
 * Supplies the group key to Dagger by asking the module, which reads it from the activity. The
 * get, getGroupKey and provideGroupKey paths all end in proxyProvideGroupKey, so every lookup runs
 * the same null check.
 */
package com.evnevik.mvp.chatgroup.members.di;

import com.evnevik.mvp.chatgroup.members.model.GroupKey;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GroupKeyFactory implements Factory<GroupKey> {
    private final GroupMembersModule module;

    @Override
    public GroupKey get() {
        return getGroupKey();
    }

    public GroupKeyFactory(GroupMembersModule module) {
        this.module = module;
    }

    public GroupKey getGroupKey() {
        return provideGroupKey(this.module);
    }

    public static GroupKey provideGroupKey(GroupMembersModule instance) {
        return proxyProvideGroupKey(instance);
    }

    public static GroupKeyFactory create(GroupMembersModule module) {
        return new GroupKeyFactory(module);
    }

    /**
     * A null key from the module throws NullPointerException with this message, so a missing key
     * fails at lookup time.
     */
    public static GroupKey proxyProvideGroupKey(GroupMembersModule instance) {
        return Preconditions.checkNotNull(instance.provideGroupKey(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
