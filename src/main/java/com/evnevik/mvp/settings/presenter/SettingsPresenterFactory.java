/*
 * Dagger factory for SettingsPresenter. It stores one provider per constructor argument, and on
 * each get it resolves all four and constructs a new presenter. get calls provideInstance, which
 * calls the static newInstance, so the static methods also work without a factory instance.
 * Nothing is cached, so each get yields a separate presenter that starts with no view model until
 * its restoreState runs.
 */
package com.evnevik.mvp.settings.presenter;

import dagger.internal.Factory;

import com.evnevik.domain.device.usecase.ZipLogsUseCase;
import com.evnevik.domain.profile.usecase.LogoutProfilesUseCase;
import com.evnevik.domain.profile.usecase.VisibleProfileUseCase;
import com.evnevik.mvp.settings.view.SettingsView;

import javax.inject.Provider;

public final class SettingsPresenterFactory implements Factory<SettingsPresenter> {

    private final Provider<SettingsView> viewProvider;

    private final Provider<LogoutProfilesUseCase> logoutAllUsersUseCaseProvider;

    private final Provider<ZipLogsUseCase> zipDiagnosticLogsUseCaseProvider;

    private final Provider<VisibleProfileUseCase> getVisibleProfileUseCaseProvider;

    public SettingsPresenterFactory(Provider<SettingsView> viewProvider, Provider<LogoutProfilesUseCase> logoutAllUsersUseCaseProvider, Provider<ZipLogsUseCase> zipDiagnosticLogsUseCaseProvider, Provider<VisibleProfileUseCase> getVisibleProfileUseCaseProvider) {

        this.viewProvider = viewProvider;
        this.logoutAllUsersUseCaseProvider = logoutAllUsersUseCaseProvider;
        this.zipDiagnosticLogsUseCaseProvider = zipDiagnosticLogsUseCaseProvider;
        this.getVisibleProfileUseCaseProvider = getVisibleProfileUseCaseProvider;
    }

    public SettingsPresenter provideInstance() {
        return newInstance(viewProvider, logoutAllUsersUseCaseProvider, zipDiagnosticLogsUseCaseProvider, getVisibleProfileUseCaseProvider);
    }

    public static SettingsPresenter newInstance(Provider<SettingsView> viewProvider, Provider<LogoutProfilesUseCase> logoutAllUsersUseCaseProvider, Provider<ZipLogsUseCase> zipDiagnosticLogsUseCaseProvider, Provider<VisibleProfileUseCase> getVisibleProfileUseCaseProvider) {
        // Providers are resolved in argument order: view, logout, zip, then visible profile. A
        // provider that throws stops construction before the presenter exists.
        return new SettingsPresenter(viewProvider.get(), logoutAllUsersUseCaseProvider.get(), zipDiagnosticLogsUseCaseProvider.get(), getVisibleProfileUseCaseProvider.get());
    }

    /**
     * Only stores the providers; none is read until get is called.
     */
    public static SettingsPresenterFactory create(Provider<SettingsView> viewProvider, Provider<LogoutProfilesUseCase> logoutAllUsersUseCaseProvider, Provider<ZipLogsUseCase> zipDiagnosticLogsUseCaseProvider, Provider<VisibleProfileUseCase> getVisibleProfileUseCaseProvider) {
        return new SettingsPresenterFactory(viewProvider, logoutAllUsersUseCaseProvider, zipDiagnosticLogsUseCaseProvider, getVisibleProfileUseCaseProvider);
    }

    @Override
    public SettingsPresenter get() {
        return this.provideInstance();
    }
}
