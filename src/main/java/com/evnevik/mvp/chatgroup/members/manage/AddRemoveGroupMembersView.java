/*
 * Contract between the members presenter and its screen: the presenter pushes state, asks for
 * errors and hands back the chosen ids, and Navigator also extends ChatGroupInjector.
 */
package com.evnevik.mvp.chatgroup.members.manage;

import com.evnevik.mvp.chatgroup.di.ChatGroupInjector;
import com.evnevik.mvp.chatgroup.members.manage.item.AddRemoveGroupMembersViewModel;
import com.evnevik.mvp.core.ScreenView;

import java.util.Set;

public interface AddRemoveGroupMembersView extends ScreenView {

  void setViewModel(AddRemoveGroupMembersViewModel viewModel);

  void setNavigator(Navigator muteMemberNavigator);

  void returnSelectedMembers(Set<String> selectedMembers);

  void showTooManyMembersError();

  void showNotEnoughMembersError();

  interface Navigator extends ChatGroupInjector {
    void onDoneClick();
  }
}
