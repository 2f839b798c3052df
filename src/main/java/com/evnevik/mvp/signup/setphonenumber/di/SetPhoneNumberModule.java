/*
 * Dagger module for the phone-number sign-up screen, built around the one activity passed to its
 * constructor. It hands out that activity, reads the screen parameters from it, builds the view
 * with the phone-entry title, and exposes that view again as PhoneLoginView. It also builds the
 * presenter from the view, parameters, use cases, country mapper and length validator, and creates
 * Dialogs tied to the activity. The parameter types set the order of resolution: the presenter
 * needs the view and parameters, and both of those need the activity.
 */
package com.evnevik.mvp.signup.setphonenumber.di;

import com.tungsten.app.R;
import com.evnevik.domain.auth.otp.usecase.RequestOneTimePasswordUseCase;
import com.evnevik.domain.registration.interactor.RegisterProfileUseCase;
import com.evnevik.domain.country.usecase.GetCountriesUseCase;
import com.evnevik.domain.common.ErrorMessageMapper;
import com.evnevik.domain.validation.MinLengthValidator;
import com.evnevik.mvp.phonelogin.view.PhoneLoginView;
import com.evnevik.mvp.dialcode.mapper.CountryItemMapper;
import com.evnevik.mvp.signup.setphonenumber.SignupSetPhoneNumberActivity;
import com.evnevik.mvp.signup.setphonenumber.params.SignupSetPhoneNumberParams;
import com.evnevik.mvp.signup.setphonenumber.presenter.SignupSetPhoneNumberPresenter;
import com.evnevik.mvp.signup.setphonenumber.view.SignupSetPhoneNumberView;
import com.evnevik.mvp.signup.setphonenumber.view.SignupSetPhoneNumberViewImpl;
import com.evnevik.util.android.AndroidDialogs;
import com.evnevik.util.android.Dialogs;

import dagger.Module;
import dagger.Provides;

@Module
public class SetPhoneNumberModule {

    /**
     * Held for the module's whole lifetime; getActivity returns it and provideResourcesProvider
     * uses it directly.
     */
    private final SignupSetPhoneNumberActivity activity;

    public SetPhoneNumberModule(SignupSetPhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Provides
    public SignupSetPhoneNumberActivity getActivity() {
        return activity;
    }

    @Provides
    public SignupSetPhoneNumberParams provideModel(SignupSetPhoneNumberActivity activity) {
        return activity.getModel();
    }

    @Provides
    public SignupSetPhoneNumberView provideView(SignupSetPhoneNumberActivity activity, ErrorMessageMapper errorMessageMapper,
                                         Dialogs dialogs) {
        // Each call creates a new view. ErrorMessageMapper has no provider in this module, so it
        // has to come from the enclosing graph.
        return new SignupSetPhoneNumberViewImpl(activity, errorMessageMapper, dialogs,
                R.string.sign_up_public_persona_phone_entry__title);
    }

    @Provides
    public PhoneLoginView provideMvpView(SignupSetPhoneNumberView view) {
        // Returns its argument unchanged and only widens the type.
        return view;
    }

    @Provides
    public SignupSetPhoneNumberPresenter providePresenter(SignupSetPhoneNumberView view,
                                                   SignupSetPhoneNumberParams signupSetPhoneNumberModel,
                                                   RegisterProfileUseCase registerProfileUseCase,
                                                   RequestOneTimePasswordUseCase requestOneTimePasswordUseCase,
                                                   GetCountriesUseCase getCountriesUseCase,
                                                   CountryItemMapper countryItemMapper,
                                                   MinLengthValidator validator) {
        // Arguments go to the presenter constructor in the order they are received; nothing is
        // validated or transformed here.
        return new SignupSetPhoneNumberPresenter(view, signupSetPhoneNumberModel, registerProfileUseCase,
                requestOneTimePasswordUseCase, getCountriesUseCase, countryItemMapper, validator);
    }

    @Provides
    Dialogs provideResourcesProvider() {
        // Uses the field, not a parameter, so the Dialogs always wrap this module's activity, and
        // each call creates a new instance.
        return new AndroidDialogs(activity);
    }
}
