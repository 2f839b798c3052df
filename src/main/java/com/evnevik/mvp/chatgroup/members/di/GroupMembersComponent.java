package com.evnevik.mvp.chatgroup.members.di;

/**
 * The group members screen's subcomponent, built by ProfileComponent.createGroupMembersComponent;
 * it fills the activity through {@link ActivityInjector}.
 */
public interface GroupMembersComponent extends ActivityInjector {
}
