/*
 * Declares the single injection entry point that fills the add/remove group members activity.
 */
package com.evnevik.mvp.chatgroup.members.di;

import com.evnevik.mvp.chatgroup.members.AddRemoveGroupMembersActivity;

public interface ActivityInjector {
    void inject(AddRemoveGroupMembersActivity addRemoveGroupMembersActivity);
}
