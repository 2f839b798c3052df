/*
 * Assigns an already-built view and presenter into a PersonaEditActivity's injected fields through
 * two static methods. The constructor only stores three providers, and the static methods take
 * their values as arguments.
 */
package com.evnevik.mvp.persona.edit;

import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.persona.edit.factory.PersonaEditPresenter;
import com.evnevik.mvp.persona.edit.view.PersonaEditView;

import javax.inject.Provider;

public final class PersonaEditActivityMembersInjector {

    private final Provider<MainView> activityDelegateProvider;
    private final Provider<PersonaEditView> presenterProvider;
    private final Provider<PersonaEditPresenter> viewModelProvider;

    public PersonaEditActivityMembersInjector(Provider<MainView> activityDelegateProvider,
                                              Provider<PersonaEditView> presenterProvider, Provider<PersonaEditPresenter> viewModelProvider) {
        this.activityDelegateProvider = activityDelegateProvider;
        this.presenterProvider = presenterProvider;
        this.viewModelProvider = viewModelProvider;
    }

    public static void injectView(PersonaEditActivity instance, PersonaEditView PersonaEditView) {
        // Writes the field directly, so the field must be visible from this package, and each call
        // overwrites the previous value.
        instance.injectedView = PersonaEditView;
    }

    public static void injectPresenter(PersonaEditActivity instance, PersonaEditPresenter PersonaEditPresenter) {
        instance.injectedPresenter = PersonaEditPresenter;
    }
}
