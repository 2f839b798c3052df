/*
 * Builds a new fragment for a dashboard tab on every call, so each caller gets its own instance. A
 * null tag is rejected before the switch, and CHAT_LIST maps to UpdateFragment.
 */
package com.evnevik.mvp.dashboard;

import com.evnevik.mvp.chatgroup.list2.ChatGroupFragment;
import com.evnevik.mvp.update.UpdateFragment;
import com.evnevik.mvp.contacts.ui.ContactsFragment;
import com.evnevik.mvp.core.BaseFragment;
import com.evnevik.mvp.settings.SettingsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardTabPresenterFactory {

    public final BaseFragment<?> createTabPresenter(DashboardTab tag) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        BaseFragment fragment;
        switch (tag) {
            case CHAT_LIST:
                fragment = new UpdateFragment();
                break;
            case CONTACTS_LIST:
                fragment = new ContactsFragment();
                break;
            case CHAT_GROUP_LIST:
                fragment = new ChatGroupFragment();
                break;
            case SETTINGS:
                fragment = new SettingsFragment();
                break;
            // Reached only by a DashboardTab constant with no case here; all four current
            // constants are covered.
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        return fragment;
    }
}
