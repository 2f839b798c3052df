/*
 * Signup phone-entry screen built on the phone login view, with its own description, hint and
 * button text. A successful registration packs the number, name, handle, token and image URL into
 * a VerifyPhoneNumberState and starts the verify-number activity with it. A taken number shows a
 * dialog whose action resubmits the same dial code and number through the inherited listener.
 */
package com.evnevik.mvp.signup.setphonenumber.view;

import android.content.Intent;

import com.tungsten.app.R;
import com.evnevik.domain.common.ErrorMessageMapper;
import com.evnevik.mvp.phonelogin.view.PhoneLoginViewImpl;
import com.evnevik.mvp.signup.setphonenumber.SignupSetPhoneNumberActivity;
import com.evnevik.mvp.signup.setphonenumber.params.SignupSetPhoneNumberParams;
import com.evnevik.mvp.signup.verifyphonenumber.SignupVerifyPhoneNumberActivity;
import com.evnevik.mvp.signup.verifyphonenumber.model.VerifyPhoneNumberState;
import com.evnevik.util.android.Dialogs;

public class SignupSetPhoneNumberViewImpl
    extends
    PhoneLoginViewImpl<SignupSetPhoneNumberActivity, SignupSetPhoneNumberParams>
    implements SignupSetPhoneNumberView {

  private final Dialogs dialogs;

  public SignupSetPhoneNumberViewImpl(
      SignupSetPhoneNumberActivity activity, ErrorMessageMapper errorMessageMapper,
      Dialogs dialogs, int dialCodeId) {

    super(activity, errorMessageMapper, dialCodeId);

    this.dialogs = dialogs;

    // Replaces the phone login wording on the shared layout with the signup strings.
    binding.highlightText
        .setText(R.string.sign_up_public_persona_phone_entry__description__highlightable);
    binding.phoneNumberInput
        .setHint(R.string.sign_up_public_persona_phone_entry__phone_number_placeholder);
    binding.nextButton.setText(
        R.string.sign_up_public_persona_phone_entry__continue_button);
  }

  @Override
  public void showPhoneNumber(
      SignupSetPhoneNumberParams params, String dialCode,
      String phoneNumber) {

    // Name and handle come from the activity's model, while token and image URL come from the
    // params argument.
    SignupSetPhoneNumberParams model = activity.getModel();

    // Argument order is dial code, number, name, handle, token, image URL; newIntent accepts this
    // state as a VerifyPhoneNumberModel.
    VerifyPhoneNumberState state = new VerifyPhoneNumberState(dialCode, phoneNumber,
        model.getName(), model.getHandle(),
        params.getToken(), params.getImageUrl());

    Intent i = SignupVerifyPhoneNumberActivity.newIntent(getContext(), state);
    getContext().startActivity(i);
  }

  @Override
  public void showPhoneNumberTaken(
      final String dialCode, final String phoneNumber) {

    // The action lambda captures the submitted dial code and number, so tapping it retries exactly
    // those values.
    dialogs.showMessageResourceWithAction(
        R.string.sign_up__phone_number_already_in_use,
        () -> retrySubmit(dialCode, phoneNumber));
  }

  private void retrySubmit(
      String dialCode, String phoneNumber) {

    listener.loginWithPhoneNumber(dialCode, phoneNumber);
  }
}
