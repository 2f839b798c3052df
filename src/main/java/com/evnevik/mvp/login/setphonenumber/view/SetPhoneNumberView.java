/*
 * View for the set-phone-number step. It relabels the shared phone-login layout with
 * login-specific texts. Once a number is accepted, it passes the params, the one-time password
 * token and the number to navigateToVerify.
 */
package com.evnevik.mvp.login.setphonenumber.view;

import com.tungsten.app.R;
import com.evnevik.domain.common.ErrorMessageMapper;
import com.evnevik.mvp.login.setphonenumber.LoginSetPhoneNumberActivity;
import com.evnevik.mvp.login.setphonenumber.model.PhoneNumberModel;
import com.evnevik.mvp.phonelogin.view.PhoneLoginViewImpl;

public class SetPhoneNumberView extends PhoneLoginViewImpl<LoginSetPhoneNumberActivity, PhoneNumberModel> {

    public SetPhoneNumberView(LoginSetPhoneNumberActivity activity, ErrorMessageMapper errorMessageMapper, int layoutRes) {
        super(activity, errorMessageMapper, layoutRes);
        // These texts are set after super returns, because the inherited binding these views come
        // from must already be present.
        binding.highlightText.setText(R.string.log_in_with_phone_number__description__highlightable);
        binding.phoneNumberInput.setHint(R.string.log_in_with_phone_number__phone_number_placeholder);
        binding.nextButton.setText(R.string.log_in_with_phone_number__continue_button);
    }

    @Override
    public void showPhoneNumber(PhoneNumberModel params, String oneTimePasswordToken, String phoneNumber) {
        navigateToVerify(params, oneTimePasswordToken, phoneNumber);
    }

}
