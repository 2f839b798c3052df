/*
 * Builds the edit screen's PersonaEditView as a Dagger Factory from the module and three
 * providers. Each get resolves the delegate, navigator and dialogs providers, passes the results
 * to the module, which constructs a new view, and then checks the result for null. The static
 * create and provideInstance methods build the factory, or a single instance, from given providers
 * without an existing factory.
 */
package com.evnevik.mvp.persona.edit.di;

import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.persona.edit.view.PersonaEditView;
import com.evnevik.util.android.Dialogs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditPresenterFactory implements Factory<PersonaEditView> {
    private final PersonaEditModule module;
    /**
     * Held as providers rather than values, so each get obtains its dependencies from whatever
     * binding supplies them at that moment.
     */
    private final Provider<MainView> activityDelegateProvider;
    private final Provider<Navigator> navigatorProvider;
    private final Provider<Dialogs> alertProviderProvider;

    @Override
    public PersonaEditView get() {
        return provideInstance(module, activityDelegateProvider, navigatorProvider, alertProviderProvider);
    }

    public static PersonaEditView provideInstance(PersonaEditModule module, Provider<MainView> activityDelegateProvider,
                                                  Provider<Navigator> navigatorProvider, Provider<Dialogs> alertProviderProvider) {
        // Java evaluates arguments left to right, so the delegate provider is resolved first, then
        // the navigator, then the dialogs; every get calls all three.
        return checkedProvide(module, activityDelegateProvider.get(), navigatorProvider.get(), alertProviderProvider.get());
    }

    public static EditPresenterFactory create(PersonaEditModule module, Provider<MainView> activityDelegateProvider,
                                              Provider<Navigator> navigatorProvider, Provider<Dialogs> alertProviderProvider){
        return new EditPresenterFactory(module, activityDelegateProvider, navigatorProvider, alertProviderProvider);
    }

    public static PersonaEditView checkedProvide(PersonaEditModule module,
                                                 MainView activityDelegate, Navigator navigator, Dialogs alertProvider) {
        PersonaEditView editView = module.provideView(activityDelegate, navigator, alertProvider);
        return Preconditions.checkNotNull(editView, "Cannot return null from a non-@Nullable @Provides method");
    }

    public EditPresenterFactory(PersonaEditModule module,
                                Provider<MainView> activityDelegateProvider, Provider<Navigator> navigatorProvider, Provider<Dialogs> alertProviderProvider) {
        this.module = module;
        this.activityDelegateProvider = activityDelegateProvider;
        this.navigatorProvider = navigatorProvider;
        this.alertProviderProvider = alertProviderProvider;
    }
}
