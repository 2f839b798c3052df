/*
 * Declares the dashboard DI graph: inject fills DashboardActivity's fields, and each other method
 * takes a feature module and returns that feature's child component or injector for chat list,
 * chat, contacts, chat groups and settings.
 */
package com.evnevik.mvp.dashboard.di;

import com.evnevik.mvp.chat.di.ChatComponent;
import com.evnevik.mvp.chat.di.ChatModule;
import com.evnevik.mvp.chatgroup.list.di.ChatGroupModule;
import com.evnevik.mvp.chatlist.di.ChatListModule;
import com.evnevik.mvp.chatlist.di.FragmentInjector;
import com.evnevik.mvp.contacts.ui.di.ContactsFragmentModule;
import com.evnevik.mvp.contacts.ui.di.ContactsInjector;
import com.evnevik.mvp.dashboard.DashboardActivity;
import com.evnevik.mvp.settings.di.SettingsModule;
import com.evnevik.mvp.settings.di.SettingsSubcomponent;

public interface DashboardComponent {

    void inject(DashboardActivity activity);

    FragmentInjector chatListComponent(ChatListModule module);

    ChatComponent chatComponent(ChatModule module);

    ContactsInjector contactsComponent(ContactsFragmentModule module);

    /**
     * Written fully qualified because a different FragmentInjector, from chatlist.di, is already
     * imported.
     */
    com.evnevik.mvp.chatgroup.list.di.FragmentInjector chatGroupComponent(ChatGroupModule module);

    SettingsSubcomponent settingsComponent(SettingsModule module);
}
