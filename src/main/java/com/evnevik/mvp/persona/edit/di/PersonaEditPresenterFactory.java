/*
 * Dagger factory for PersonaEditPresenter: it keeps one provider per constructor argument and, on
 * each get(), pulls a value from every provider and constructs a new presenter, so no presenter is
 * cached here. The static create only wraps the five providers into a factory.
 */
package com.evnevik.mvp.persona.edit.di;

import com.evnevik.domain.profile.usecase.AvatarUpdateUseCase;
import com.evnevik.mvp.core.LinkRepository;
import com.evnevik.mvp.persona.edit.factory.PersonaEditPresenter;
import com.evnevik.mvp.persona.edit.param.PersonaEditParam;
import com.evnevik.mvp.persona.edit.profile.ProfileInfo;
import com.evnevik.mvp.persona.edit.view.PersonaEditView;
import com.evnevik.util.android.CameraUriFactory;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds the persona edit presenter. The profile info comes from PersonaEditModule, which hands on
 * the activity's PersonaEditParam.
 */
public final class PersonaEditPresenterFactory implements Factory<PersonaEditPresenter> {
    private final Provider<PersonaEditView> viewProvider;
    private final Provider<ProfileInfo> paramProvider;
    private final Provider<CameraUriFactory> filesProvider;
    private final Provider<AvatarUpdateUseCase> updateProfileUseCaseProvider;
    private final Provider<LinkRepository> permissionsProvider;

    /**
     * The providers are stored, not called; their values are read only when get() runs.
     */
    public PersonaEditPresenterFactory(Provider<PersonaEditView> viewProvider, Provider<ProfileInfo> paramProvider,
                                       Provider<CameraUriFactory> filesProvider,
                                       Provider<AvatarUpdateUseCase> updateProfileUseCaseProvider,
                                       Provider<LinkRepository> permissionsProvider) {
        this.viewProvider = viewProvider;
        this.paramProvider = paramProvider;
        this.filesProvider = filesProvider;
        this.updateProfileUseCaseProvider = updateProfileUseCaseProvider;
        this.permissionsProvider = permissionsProvider;
    }

    @Override
    public PersonaEditPresenter get() {
        // The profile provider is typed as ProfileInfo, but the presenter takes a
        // PersonaEditParam, so the value is cast; a ProfileInfo that is not a PersonaEditParam
        // throws ClassCastException here, while SimpleProfileInfo passes because it implements
        // PersonaEditParam.
        return new PersonaEditPresenter(viewProvider.get(), (PersonaEditParam) paramProvider.get(),
                filesProvider.get(), updateProfileUseCaseProvider.get(), permissionsProvider.get());
    }

    public static PersonaEditPresenterFactory create(Provider<PersonaEditView> viewProvider, Provider<ProfileInfo> paramProvider,
                                                     Provider<CameraUriFactory> filesProvider,
                                                     Provider<AvatarUpdateUseCase> updateProfileUseCaseProvider,
                                                     Provider<LinkRepository> permissionsProvider) {
        // Same as calling the constructor; the argument order must match it.
        return new PersonaEditPresenterFactory(viewProvider, paramProvider, filesProvider, updateProfileUseCaseProvider, permissionsProvider);
    }
}
