/*
 * Declares one injection method, for the group member list item view model.
 */
package com.evnevik.mvp.chatgroup.di;

import com.evnevik.mvp.chatgroup.members.manage.item.GroupMemberListItemViewModel;

public interface ChatGroupInjector {

	void inject(GroupMemberListItemViewModel avatarView);
}
