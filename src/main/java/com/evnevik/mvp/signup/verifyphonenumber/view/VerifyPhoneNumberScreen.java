/*
 * Code-entry view for the sign-up phone step, reusing BaseVerifyCodeView with the sign-up activity
 * and customising only the toolbar.
 */
package com.evnevik.mvp.signup.verifyphonenumber.view;

import com.tungsten.app.R;
import com.evnevik.mvp.signup.verifyphonenumber.SignupVerifyPhoneNumberActivity;
import com.evnevik.mvp.verify.view.BaseVerifyCodeView;
import com.evnevik.util.android.Dialogs;
import com.evnevik.util.android.MessageDisplay;

public class VerifyPhoneNumberScreen extends BaseVerifyCodeView {
    public VerifyPhoneNumberScreen(SignupVerifyPhoneNumberActivity signupVerifyPhoneNumberActivity,
                                   Dialogs dialogs,
                                   MessageDisplay messageDisplay) {
        super(signupVerifyPhoneNumberActivity, dialogs, messageDisplay);
    }

    /**
     * Uses the screen and binding fields inherited from the base view to set the toolbar title
     * from a string resource; nothing else is set up here.
     */
    @Override
    protected void initViews() {
        screen.setToolbarTitle(binding.toolbar.toolbar, R.string.sign_up_public_persona_phone_entry__header__highlightable);
    }

}
