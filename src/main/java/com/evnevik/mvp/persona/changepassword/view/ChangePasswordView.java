/*
 * Declares the contract between the change-password screen and its listener: the screen reports
 * input edits, a focus gain and the button click, and takes a view model, error messages and a
 * finish result.
 */
package com.evnevik.mvp.persona.changepassword.view;

import com.evnevik.mvp.core.ScreenView;
import com.evnevik.mvp.persona.changepassword.viewmodel.ChangePasswordViewModel;

public interface ChangePasswordView extends ScreenView {
    interface ChangePasswordListener {
        void onOldTextChanged();
        void onPasswordTextChanged();
        void onPasswordConfirmationTextChanged();
        void onPasswordConfirmationFocus();
        void onChangePasswordButtonClick();
    }

    void setListener(ChangePasswordListener listener);
    void bindViewModel(ChangePasswordViewModel viewModel);
    void showError(String alertMessage);
    void finishWithResult(boolean isSuccess);
}
