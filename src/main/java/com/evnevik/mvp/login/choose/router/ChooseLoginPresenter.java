/*
 * Drives the login-choice screen. The constructor builds a view model from the screen parameter
 * and pushes the model and the addPersona flag to the view. restoreState registers this presenter
 * as the view's click listener and starts loading logged-in users, and that result toggles the
 * model's loading flag. Each user choice is forwarded to a view navigation method; the device-id
 * path first reads the label from profileManager. No state is saved.
 */
package com.evnevik.mvp.login.choose.router;

import com.annimon.stream.Stream;
import com.evnevik.domain.label.Labeled;
import com.evnevik.domain.profile.model3.LoggedInUser;
import com.evnevik.domain.profile.usecase.LoggedInUsersUseCase;
import com.evnevik.mvp.core.LifecyclePresenter;
import com.evnevik.mvp.login.choose.param.LoginChooseParam;
import com.evnevik.mvp.login.choose.presenter.ChooseLoginView;
import com.evnevik.mvp.login.choose.viewmodel.ChooseLoginViewModel;
import com.evnevik.util.schedulers.CallbackSubscriber;
import timber.log.Timber;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ChooseLoginPresenter extends LifecyclePresenter<ChooseLoginView> implements ChooseLoginView.ChooseLoginListener {

    private final LoggedInUsersUseCase interactor;
    private final ChooseLoginView view;
    private final Labeled profileManager;
    private final ChooseLoginViewModel viewModel;

    ChooseLoginPresenter(LoggedInUsersUseCase interactor,
                         ChooseLoginView view,
                         Labeled profileManager,
                         LoginChooseParam param) {
        super(view);
        this.interactor = interactor;
        this.view = view;
        this.profileManager = profileManager;
        // One flag feeds both the view model and the view title, so they agree from the start.
        boolean addPersona = param.getShouldShowCreateNewPersona();
        this.viewModel = new ChooseLoginViewModel(addPersona);
        this.view.bindViewModel(viewModel);
        this.view.setAddPersona(addPersona);
    }

    @Override
    public void restoreState(Map<String, Serializable> state) {
        super.restoreState(state);
        // The listener is set here rather than in the constructor, so clicks reach this presenter
        // only once state has been restored.
        view.setListener(this);
        interactor.execute(new ProfileSubscriber());
    }

    @Override
    public Map<String, Serializable> saveState() {
        // Nothing to persist, because the screen is rebuilt from the injected parameter.
        return Collections.emptyMap();
    }

    @Override
    public void start() {
        super.start();
        interactor.dispose();
    }

    @Override
    public void onDeviceIdRequested() {
        // The label from profileManager is the device id passed on to the set-phone-number screen.
        String deviceId = profileManager.getLabel();
        view.navigateWithDeviceId(deviceId);
    }

    @Override
    public void onLogInSelected() {
        view.showLogin();
    }

    @Override
    public void onAddPersonaSelected() {
        view.showAddPersona();
    }

    private class ProfileSubscriber extends CallbackSubscriber {

        @Override
        public void onNext(Object param) {
            // The use case emits the user list as Object; this cast expects a List of
            // LoggedInUser.
            onProfilesLoaded((List<LoggedInUser>)param);
        }

        public void onProfilesLoaded(List<LoggedInUser> profiles) {
            // Users with an empty phone number are dropped. Example: three users, one without a
            // phone number, leave two.
            List<LoggedInUser> filteredProfiles = Stream.of(profiles)
                    .filter(ChooseLoginPresenter.ProfileSubscriber::isNotHidden)
                    .toList();
            // Loading becomes true exactly when no users remain after filtering, and false
            // otherwise; setLoading notifies the binding each time.
            viewModel.setLoading(filteredProfiles.isEmpty());
        }

        private static boolean isNotHidden(LoggedInUser userPersona) {
            return !userPersona.isPhoneNumberEmpty();
        }

        @Override
        public void handleError(Throwable e) {
            // Errors are only logged, so the loading flag keeps its previous value.
            Timber.e(e, "Cannot get profile list");
        }
    }
}
