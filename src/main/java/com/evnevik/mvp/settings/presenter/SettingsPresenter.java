/*
 * Drives the settings screen. It binds a SettingsViewModel and itself as listener to the view,
 * forwards link clicks to view navigation, and runs three use cases whose results return through
 * CallbackSubscriber observers. Logout and log export set the view model's enabled flag to true
 * before executing and back to false when their observer gets a result or an error. The visible
 * profile is loaded on every resume, its use case is disposed on pause, and the result is kept in
 * visibleProfile for showProfileName. restoreState must run before any click arrives, since it
 * creates the view model and registers this presenter as listener.
 */
package com.evnevik.mvp.settings.presenter;

import android.net.Uri;

import com.evnevik.domain.device.usecase.ZipLogsUseCase;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.profile.usecase.LogoutProfilesUseCase;
import com.evnevik.domain.profile.usecase.VisibleProfileUseCase;
import com.evnevik.mvp.core.LifecyclePresenter;
import com.evnevik.mvp.settings.view.SettingsView;
import com.evnevik.mvp.settings.view.model.SettingsViewModel;
import com.evnevik.util.schedulers.CallbackSubscriber;

import kotlin.Unit;
import kotlin.collections.MapsKt;

import java.io.Serializable;
import java.util.Map;

public final class SettingsPresenter extends LifecyclePresenter implements SettingsView.SettingsListener {

    private final SettingsView view;

    private final LogoutProfilesUseCase logoutAllUsersUseCase;

    private final ZipLogsUseCase zipDiagnosticLogsUseCase;

    private final VisibleProfileUseCase getVisibleProfileUseCase;

    /**
     * Created lazily in restoreState and null before then, which is why every write to it is
     * null-guarded. Its enabled flag is true while logout or log export is running.
     */
    private SettingsViewModel progress;

    /**
     * Last profile delivered by the visible-profile use case; it stays null until the first result
     * and keeps its old value after a load error.
     */
    private Profile visibleProfile;

    @Override
    public void restoreState(Map state) {
        super.restoreState(null);
        // Reuses the existing view model on later restores, so the enabled flag survives the view
        // being rebound.
        if(this.progress == null) {
            this.progress = new SettingsViewModel();
        }
        if(this.progress != null) {
            this.view.bindViewModel(this.progress);
        }
        this.view.setListener(this);
    }

    @Override
    public void start() {
        super.start();
        // dispose is called on the logout and zip use cases on every start.
        this.logoutAllUsersUseCase.dispose();
        this.zipDiagnosticLogsUseCase.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the profile load and then refreshes the view at once; the refresh does not wait
        // for the profile, which arrives later through the observer.
        this.loadVisibleProfile();
        this.view.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.getVisibleProfileUseCase.dispose();
    }

    @Override
    public Map<String, Serializable> saveState() {
        // Nothing is persisted: the view model is recreated in restoreState and the profile is
        // reloaded on resume.
        return MapsKt.emptyMap();
    }

    @Override
    public void exportDiagnosticLogs() {
        SettingsViewModel viewModel = this.progress;
        if(viewModel != null) {
            viewModel.setEnabled(true);
        }
        // A new observer is created for each export, so each call subscribes separately.
        this.zipDiagnosticLogsUseCase.execute(this.zipLogsObserver());
    }

    @Override
    public void onPrivacyClicked() {
        this.view.openPrivacyPolicy();
    }

    @Override
    public void onTermsClicked() {
        this.view.openTerms();
    }

    @Override
    public void onSupportClicked() {
        this.view.openSupport();
    }

    @Override
    public void onHelpClicked() {
        this.view.openHelp();
    }

    @Override
    public void onFeedbackClicked() {
        this.view.openFeedback();
    }

    @Override
    public void showProfileName() {
        SettingsView settingsView = this.view;
        Profile profile = this.visibleProfile;
        String profileName;
        if(profile != null) {
            profileName = profile.getName();
        } else {
            // Before the first profile arrives, the view receives an empty name instead of null.
            profileName = "";
        }
        settingsView.showProfileName(profileName);
    }



    @Override
    public void logoutAllUsers() {
        SettingsViewModel viewModel = this.progress;
        if(viewModel != null) {
            viewModel.setEnabled(true);
        }
        this.logoutAllUsersUseCase.execute(this.logoutObserver());
    }
    @Override
    public void onAboutClicked() {
        this.view.openAbout();
    }

    @Override
    public void onProfileClicked() {
        this.view.openProfile();
    }

    /**
     * Reached from both the success and the error path of logout, so the view shows the logged-out
     * state even when logout failed.
     */
    private final void onLogoutComplete() {
        SettingsViewModel viewModel = this.progress;
        if(viewModel != null) {
            viewModel.setEnabled(false);
        }
        ((SettingsView)this.getView()).showLoggedOut();
    }

    private final void loadVisibleProfile() {
        this.getVisibleProfileUseCase.execute(this.visibleProfileObserver());
    }


    private final void setVisibleProfile(Profile profile) {
        this.visibleProfile = profile;
    }


    private final CallbackSubscriber logoutObserver() {
        return new CallbackSubscriber<Unit>() {
            @Override
            public void handleComplete() {
                timber.log.Timber.i("Logged out all users");
                // Goes through the static accessor to reach the private onLogoutComplete from the
                // anonymous class.
                SettingsPresenter.onLogoutFinished(SettingsPresenter.this);
            }

            @Override
            public void handleError(Throwable e) {
                timber.log.Timber.e(e, "Cannot logout all users");
                SettingsPresenter.onLogoutFinished(SettingsPresenter.this);
            }
        };
    }

    private final CallbackSubscriber visibleProfileObserver() {
        return new CallbackSubscriber<Profile>() {
            @Override
            public void onNext(Profile profile) {
                // Only stores the profile; the view is not updated until showProfileName is called
                // again.
                SettingsPresenter.applyVisibleProfile(SettingsPresenter.this, profile);
            }

            @Override
            public void handleError(Throwable e) {
                timber.log.Timber.e(e, "Cannot load visible profile");
            }
        };
    }

    private final CallbackSubscriber zipLogsObserver() {
        return new CallbackSubscriber<Uri>() {
            @Override
            public void onNext(Uri zipFileUri) {
                // Clears the enabled flag before sharing the zip file URI through the view.
                SettingsViewModel viewModel = SettingsPresenter.getProgress(SettingsPresenter.this);
                if(viewModel != null) {
                    viewModel.setEnabled(false);
                }
                SettingsPresenter.getView(SettingsPresenter.this).shareDiagnosticLogs(zipFileUri);
            }

            @Override
            public void handleError(Throwable e) {
                SettingsViewModel viewModel = SettingsPresenter.getProgress(SettingsPresenter.this);
                if(viewModel != null) {
                    viewModel.setEnabled(false);
                }
                timber.log.Timber.e(e, "Cannot zip diagnostic logs");
                // fall back to contacting support without the logs
                SettingsPresenter.this.onSupportClicked();
            }
        };
    }

    public SettingsPresenter(SettingsView view, LogoutProfilesUseCase logoutAllUsersUseCase, ZipLogsUseCase zipDiagnosticLogsUseCase, VisibleProfileUseCase getVisibleProfileUseCase) {
        super(view);
        this.view = view;
        this.logoutAllUsersUseCase = logoutAllUsersUseCase;
        this.zipDiagnosticLogsUseCase = zipDiagnosticLogsUseCase;
        this.getVisibleProfileUseCase = getVisibleProfileUseCase;

    }

    /**
     * These static accessors let the anonymous observers reach private members and add no logic of
     * their own.
     */
    public static final void onLogoutFinished(SettingsPresenter presenter) {
        presenter.onLogoutComplete();
    }

    public static final void applyVisibleProfile(SettingsPresenter presenter, Profile profile) {
        presenter.setVisibleProfile(profile);
    }

    public static final SettingsViewModel getProgress(SettingsPresenter presenter) {
        return presenter.progress;
    }

    public  static final SettingsView getView(SettingsPresenter presenter) {
        return presenter.view;
    }

}
