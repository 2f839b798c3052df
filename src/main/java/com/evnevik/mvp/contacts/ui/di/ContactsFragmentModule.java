/*
 * Supplies the contacts screen's dependencies from the fragment it wraps: a newly built contacts
 * list view, the state taken from the fragment's params, and a link repository built over an
 * RxPermissions instance for the fragment's activity. Each method builds or reads its value at
 * call time. The fragment must therefore be attached to an activity when provideClient runs, and
 * its params are read when provideParams runs, not when the module is created.
 */
package com.evnevik.mvp.contacts.ui.di;

import android.app.Activity;

import com.j.core.config.DebugFlags;
import com.evnevik.mvp.contacts.ui.ContactsFragment;
import com.evnevik.mvp.contacts.state.ContactsState;
import com.evnevik.mvp.contacts.state.DefaultContactsState;
import com.evnevik.mvp.contacts.list.ContactsView;
import com.evnevik.mvp.core.ApiLinkRepository;
import com.evnevik.mvp.core.LinkRepository;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.toolbar.ToolbarView;

import kotlin.jvm.internal.Intrinsics;

public final class ContactsFragmentModule {

    private final ContactsFragment fragment;

    public ContactsFragmentModule(ContactsFragment instance) {
        fragment = instance;
    }

    private Activity getActivity() {
        Activity activity = fragment.getActivity();
        return activity;
    }

    /**
     * Builds a new contacts view (list.ContactsFragment) on every call and never returns null.
     */
    public ContactsView provideMvpView(MainView activityDelegate, Navigator navigator,
                                       ToolbarView toolbarDelegate) {
        return new com.evnevik.mvp.contacts.list.ContactsFragment(activityDelegate, navigator, toolbarDelegate);
    }

    /**
     * Provides the fragment's params or a default ContactsState, when none are set.
     *
     * @return ContactsState to use with this fragment.
     */
    public ContactsState provideParams() {
        // The cast throws ClassCastException if params are set but are not a ContactsState; only
        // null takes the default path below.
        ContactsState params = (ContactsState) fragment.getParams();

        if (params == null) {
            timber.log.Timber.w("Cannot find ContactsListParam extra, returning default");
            params = new DefaultContactsState();
        }

        return params;
    }

    public LinkRepository provideClient() {
        Activity activity = getActivity();
        if (activity == null) {
            // A detached fragment has no activity, so this throws rather than building the
            // permissions helper with null.
            Intrinsics.throwNpe();
        }

        com.tbruyelle.rxpermissions2.RxPermissions builder = new com.tbruyelle.rxpermissions2.RxPermissions(activity);
        // Permission logging is switched on only when the debug flag is set.
        builder.setLogging(DebugFlags.isDebug());

        return new ApiLinkRepository(builder);
    }
}
