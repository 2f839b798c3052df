/*
 * Builds PersonaInfoPresenter instances for Dagger from one Provider per constructor argument.
 * create only wraps the providers in a factory, and nothing is resolved until get, which delegates
 * to provideNewInstance. That static method calls get on each provider and passes the results to
 * the presenter constructor in its parameter order, so each call to get produces a new presenter.
 */
package com.evnevik.mvp.persona.info.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.evnevik.domain.contacts.ProfileChangesUseCase;
import com.evnevik.domain.messages.NotificationFilter;
import com.evnevik.domain.messages.usecase.MarkReadUseCase;
import com.evnevik.domain.messages.usecase.SendMessageUseCase;
import com.evnevik.domain.repository.ToggleSetting;
import com.evnevik.domain.profile.usecase.LogoutUseCase;
import com.evnevik.domain.profile.usecase.ProfileByIdUseCase;
import com.evnevik.domain.profile.usecase.ProfileLogoutUseCase;
import com.evnevik.domain.common.DateTimeTextFormatter;
import com.evnevik.mvp.persona.info.key.PersonaId;
import com.evnevik.mvp.persona.info.view.PersonaInfoContract;
import com.evnevik.util.android.CameraUriFactory;

public final class PersonaInfoPresenterFactory implements Factory<PersonaInfoPresenter> {
    /**
     * Providers are kept rather than their values, so every get call resolves each dependency
     * again at that moment instead of at construction.
     */
    private final Provider<PersonaInfoContract> viewProvider;
    private final Provider<PersonaId> personaIdProvider;
    private final Provider<ProfileByIdUseCase> getPersonaUseCaseProvider;
    private final Provider<LogoutUseCase> logoutUseCaseProvider;
    private final Provider<CameraUriFactory> schedulersProvider;
    private final Provider<SendMessageUseCase> muteUseCaseProvider;
    private final Provider<MarkReadUseCase> updateProfileUseCaseProvider;
    private final Provider<DateTimeTextFormatter> mediaUrlResolverProvider;
    private final Provider<NotificationFilter> muteCheckerProvider;
    private final Provider<ProfileChangesUseCase> profileUpdatesUseCaseProvider;
    private final Provider<ProfileLogoutUseCase> deletePersonaUseCaseProvider;
    private final Provider<ToggleSetting> clockProvider;

    /**
     * Only stores the twelve providers; it neither calls them nor checks them for null, so a
     * missing provider surfaces when get runs.
     */
    public PersonaInfoPresenterFactory(Provider<PersonaInfoContract> viewProvider,
                                       Provider<PersonaId> personaIdProvider, Provider<ProfileByIdUseCase> getPersonaUseCaseProvider,
                                       Provider<LogoutUseCase> logoutUseCaseProvider, Provider<CameraUriFactory> schedulersProvider,
                                       Provider<SendMessageUseCase> muteUseCaseProvider, Provider<MarkReadUseCase> updateProfileUseCaseProvider,
                                       Provider<DateTimeTextFormatter> mediaUrlResolverProvider,
                                       Provider<NotificationFilter> muteCheckerProvider, Provider<ProfileChangesUseCase> profileUpdatesUseCaseProvider,
                                       Provider<ProfileLogoutUseCase> deletePersonaUseCaseProvider, Provider<ToggleSetting> clockProvider) {
        this.viewProvider = viewProvider;
        this.personaIdProvider = personaIdProvider;
        this.getPersonaUseCaseProvider = getPersonaUseCaseProvider;
        this.logoutUseCaseProvider = logoutUseCaseProvider;
        this.schedulersProvider = schedulersProvider;
        this.muteUseCaseProvider = muteUseCaseProvider;
        this.updateProfileUseCaseProvider = updateProfileUseCaseProvider;
        this.mediaUrlResolverProvider = mediaUrlResolverProvider;
        this.muteCheckerProvider = muteCheckerProvider;
        this.profileUpdatesUseCaseProvider = profileUpdatesUseCaseProvider;
        this.deletePersonaUseCaseProvider = deletePersonaUseCaseProvider;
        this.clockProvider = clockProvider;
    }

    /**
     * Returns a fresh presenter on each call, since provideNewInstance always invokes the
     * constructor; whether the dependencies themselves are shared is up to the providers.
     */
    @Override
    public PersonaInfoPresenter get() {
        // Passes the stored providers, not values, so resolution happens inside
        // provideNewInstance.
        return provideNewInstance(viewProvider, personaIdProvider, getPersonaUseCaseProvider,
                logoutUseCaseProvider, schedulersProvider, muteUseCaseProvider,
                updateProfileUseCaseProvider, mediaUrlResolverProvider, muteCheckerProvider,
                profileUpdatesUseCaseProvider, deletePersonaUseCaseProvider, clockProvider);
    }

    /**
     * Static so callers holding providers can build a presenter without a factory instance; the
     * argument order has to match the presenter constructor, which takes the view first, then the
     * persona id, then the use cases and helpers.
     */
    public static PersonaInfoPresenter provideNewInstance(Provider<PersonaInfoContract> view,
                                                          Provider<PersonaId> personaId, Provider<ProfileByIdUseCase> getPersonaUseCase,
                                                          Provider<LogoutUseCase> logoutUseCase, Provider<CameraUriFactory> schedulers,
                                                          Provider<SendMessageUseCase> muteUseCase, Provider<MarkReadUseCase> updateProfileUseCase,
                                                          Provider<DateTimeTextFormatter> mediaUrlResolver,
                                                          Provider<NotificationFilter> muteChecker,
                                                          Provider<ProfileChangesUseCase> profileUpdatesUseCase,
                                                          Provider<ProfileLogoutUseCase> deletePersonaUseCase,
                                                          Provider<ToggleSetting> clock) {
        // Each provider is called exactly once per presenter, in argument order; if one of them
        // throws, no presenter is created.
        return new PersonaInfoPresenter(view.get(), personaId.get(), getPersonaUseCase.get(),
                logoutUseCase.get(), schedulers.get(), muteUseCase.get(), updateProfileUseCase.get(),
                mediaUrlResolver.get(), muteChecker.get(), profileUpdatesUseCase.get(),
                deletePersonaUseCase.get(), clock.get());
    }

    /**
     * Static entry point that bundles the same twelve providers into a factory, resolving none of
     * them; the resulting factory can then be asked for any number of presenters.
     */
    public static PersonaInfoPresenterFactory create(Provider<PersonaInfoContract> view,
                                                     Provider<PersonaId> personaId, Provider<ProfileByIdUseCase> getPersonaUseCase,
                                                     Provider<LogoutUseCase> logoutUseCase, Provider<CameraUriFactory> schedulers,
                                                     Provider<SendMessageUseCase> muteUseCase, Provider<MarkReadUseCase> updateProfileUseCase,
                                                     Provider<DateTimeTextFormatter> mediaUrlResolver,
                                                     Provider<NotificationFilter> muteChecker,
                                                     Provider<ProfileChangesUseCase> profileUpdatesUseCase,
                                                     Provider<ProfileLogoutUseCase> deletePersonaUseCase,
                                                     Provider<ToggleSetting> clock) {
        return new PersonaInfoPresenterFactory(view, personaId, getPersonaUseCase, logoutUseCase,
                schedulers, muteUseCase, updateProfileUseCase, mediaUrlResolver, muteChecker,
                profileUpdatesUseCase, deletePersonaUseCase, clock);
    }
}
