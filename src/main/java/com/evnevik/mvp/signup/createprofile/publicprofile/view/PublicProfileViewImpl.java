/*
 * Android view for the public profile step. It relabels the shared signup form. When the presenter
 * calls submitName, it packs the name, the handle, a label from the injected Labeled and the image
 * URL into params and starts the phone number activity. Errors of type UnexpectedException open
 * the force update screen, and all other errors go to the base signup view.
 */
package com.evnevik.mvp.signup.createprofile.publicprofile.view;

import android.content.Context;
import android.content.Intent;

import com.tungsten.app.R;
import com.evnevik.domain.error.UnexpectedException;
import com.evnevik.domain.label.Labeled;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.forceupdate.ForceUpdateActivity;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.signup.view.BaseSignupView;
import com.evnevik.mvp.signup.view.SignupView;
import com.evnevik.mvp.signup.setphonenumber.SignupSetPhoneNumberActivity;
import com.evnevik.mvp.signup.setphonenumber.params.SignupSetPhoneNumberParamsImpl;
import com.evnevik.util.android.Dialogs;
import com.evnevik.util.android.MessageDisplay;

public class PublicProfileViewImpl extends BaseSignupView<SignupView.InputListener> implements PublicProfileView {
  private final MainView screen;
  private final Labeled deviceIdProvider;

  public PublicProfileViewImpl(MainView screen, MessageDisplay messageDisplay, Labeled deviceIdProvider, Navigator navigator, Dialogs dialogs) {
    super(screen, messageDisplay, navigator, dialogs);
    this.screen = screen;
    this.deviceIdProvider = deviceIdProvider;
    Context context = screen.getContext();
    // binding is inherited from BaseSignupView; these two lines replace its hint and button texts
    // with the public profile strings.
    binding.personaNameLayout.setHint(context.getResources().getString(R.string.sign_up_public_persona_name_entry__name_placeholder));
    binding.continueButton.setText(R.string.sign_up_public_persona_name_entry__continue_button);
  }

  @Override
  protected int getTitleRes() {
    return R.string.sign_up_public_persona_name_entry__header__highlightable;
  }

  @Override public void submitName(String name, String handle, String imageUrl) {
    // The device id travels with the image URL. Argument order follows
    // the params constructor: name, handle, device id, image URL.
    String deviceId = deviceIdProvider.getLabel();
    SignupSetPhoneNumberParamsImpl params = new SignupSetPhoneNumberParamsImpl(name, handle, deviceId, imageUrl);
    Intent intent = SignupSetPhoneNumberActivity.createIntent(screen.getContext(), params);
    // The activity is started through the screen, so it launches from the hosting MainView.
    screen.startActivity(intent);
  }

  @Override
  public void showError(Throwable throwable) {
    // Unexpected errors leave the signup flow for the force update screen instead of showing a
    // message.
    if (throwable instanceof UnexpectedException) {
      screen.startActivity(ForceUpdateActivity.createIntent(screen.getContext()));
    } else {
      super.showError(throwable);
    }
  }
}
