/*
 * Drives the anonymous sign-up step: it answers the view's listener callbacks, checks entered
 * names with the inherited isValidInput, fills the view with a generated persona and hands valid
 * names on to the next screen. requestPersona runs the session use case and turns each
 * FakeUserName into a display name and a handle for view.showNames. The presenter is its own
 * listener, so createListener returns this and view events land on the methods below. It also
 * reports itself as not public and resets the gender title to the male label on restore.
 */
package com.evnevik.mvp.signup.createprofile.anonymousprofile.presenter;

import com.tungsten.app.R;
import com.evnevik.domain.common.ErrorMessageMapper;
import com.evnevik.domain.common.model.FakeUserName;
import com.evnevik.domain.registration.interactor.AssertHandleAvailabilityUseCase;
import com.evnevik.domain.profile.upload.SessionUseCase;
import com.evnevik.mvp.signup.presenter.BasePresenter;
import com.evnevik.mvp.signup.presenter.TextFormatter;
import com.evnevik.mvp.signup.view.SignupView;
import com.evnevik.mvp.core.LinkRepository;
import com.evnevik.mvp.signup.createprofile.anonymousprofile.view.AnonymousProfileView;
import com.evnevik.util.HandleValidator;
import com.evnevik.util.android.CameraUriFactory;
import com.evnevik.util.android.ResourceProvider;
import com.evnevik.util.schedulers.CallbackSubscriber;

import java.util.Map;

public class AnonymousProfilePresenter extends BasePresenter<AnonymousProfileView, AnonymousProfileView.AnonymousProfileListener>
        implements AnonymousProfileView.AnonymousProfileListener {

    /**
     * Run by requestPersona to fetch FakeUserName values; start() also disposes it.
     */
    private final SessionUseCase useCase;
    /**
     * Supplies the gender label text that onGenderSwitched puts in the title.
     */
    private final ResourceProvider resources;

    public AnonymousProfilePresenter(AnonymousProfileView view, TextFormatter formatter,
                                     SessionUseCase useCase, HandleValidator validator,
                                     LinkRepository linkRepository, CameraUriFactory uriFactory,
                                     AssertHandleAvailabilityUseCase handleAvailabilityUseCase,
                                     ErrorMessageMapper errorMapper, ResourceProvider resources) {
        super(view, formatter, validator, linkRepository, uriFactory, handleAvailabilityUseCase, errorMapper);
        this.useCase = useCase;
        this.resources = resources;
    }

    @Override
    protected boolean isPublic() {
        // Returns false so the base class treats this flow as the non-public one.
        return false;
    }

    @Override
    public void restoreState(Map<String, java.io.Serializable> params) {
        super.restoreState(params);
        onGenderSwitched(false); // show the male label by default
    }

    @Override
    public void start() {
        super.start();
        // Runs after super.start(), so the base start-up work happens before the session use case
        // is disposed.
        useCase.dispose();
    }

    @Override
    public void onSubmit(String name, String username, String login) {
        // Invalid input only disables submit: no message is set and continueWithNames is skipped.
        // Valid input forwards login as the view's third parameter, which the view names password.
        if (!isValidInput(name, username)) {
            view.setSubmitEnabled(false);
        } else {
            view.continueWithNames(name, username, login);
        }
    }

    @Override
    public void onGenderSwitched(boolean isFemale) {
        // true selects sign_up__gender_switch_female and false the male string.
        view.setTitle(resources.getText(
                isFemale ? R.string.sign_up__gender_switch_female : R.string.sign_up__gender_switch_male));
    }

    @Override
    public void onNamesEntered(String name, String username) {
        // Invalid pairs are dropped silently. Valid ones are copied back into the view, with name
        // going to setUsername and username to setHandle.
        if (isValidInput(name, username)) {
            view.setUsername(name);
            view.setHandle(username);
        }
    }

    @Override
    public void requestPersona() {
        // Each call starts a new execution. Results arrive in onNext, and failures are only logged
        // at verbose level, so the view keeps whatever it showed before.
        useCase.execute(new CallbackSubscriber<FakeUserName>() {
            @Override
            public void onNext(FakeUserName userName) {
                handleUserName(userName);
            }

            @Override
            public void handleError(Throwable throwable) {
                timber.log.Timber.v(throwable);
            }

            public void handleUserName(FakeUserName userName) {
                String name = formatter.join(userName.getFirstName(), userName.getLastName());
                // The number is appended to the joined name before normalizing, so the handle
                // carries the digits while the display name does not.
                String username = formatter.normalize(name + userName.getNumber());
                view.showNames(name, username);
            }
        });
    }

    /**
     * Returning this makes the view's listener and the presenter the same object.
     */
    protected AnonymousProfileView.AnonymousProfileListener createViewProxy() {
        return this;
    }

    @Override
    protected AnonymousProfileView.AnonymousProfileListener createListener() {
        return createViewProxy();
    }
}
