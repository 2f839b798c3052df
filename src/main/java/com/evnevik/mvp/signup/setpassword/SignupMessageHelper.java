/*
 * Turns signup errors and messages into feedback the user can see. showError picks one of three
 * outcomes. Unexpected errors open the force update screen. A taken handle shows a toast and
 * closes the current screen. Anything else gets a mapped message, shown as a dialog for network
 * errors and as a toast otherwise.
 */
package com.evnevik.mvp.signup.setpassword;

import com.tungsten.app.R;
import com.evnevik.domain.common.ErrorMessageMapper;
import com.evnevik.domain.error.ApiErrorList;
import com.evnevik.domain.error.UnexpectedException;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.util.ErrorsKt;
import com.evnevik.util.android.Dialogs;
import com.evnevik.util.android.MessageDisplay;

public final class SignupMessageHelper {
   private final MessageDisplay toastProvider;
   private final ErrorMessageMapper errorMessageProvider;
   private final Dialogs alertProvider;
   private final Navigator navigator;
   private final MainView activityDelegate;

   public final void showToast(String message) {
      this.toastProvider.showShortMessage(message);
   }

   public final void showAlert(String message) {
      this.alertProvider.showError(message);
   }

   public final void showError(Throwable ex) {
      if(ex instanceof UnexpectedException) {
         this.navigator.openForceUpdate();
      } else if(ex instanceof ApiErrorList && (((ApiErrorList)ex).hasErrorCode("taken-profile-handle") || ((ApiErrorList)ex).hasErrorCode("taken-deleted-profile-profile_handle.value"))) {
         String takenHandleMessage = this.activityDelegate.getContext().getString(R.string.error__sign_up_taken_profile_handle_description);
         this.showToast(takenHandleMessage);
         // The screen is closed right after the toast is queued, so the user is not left on this
         // step with a handle that is taken.
         this.activityDelegate.finish();
      } else {
         // Every remaining error, network or not, is mapped with getSecurityKeyErrorMessage.
         String loginErrorMessage = this.errorMessageProvider.getSecurityKeyErrorMessage(ex);
         // Network failures get a dialog, everything else a toast
         if(ErrorsKt.isNetworkError(ex)) {
            this.showAlert(loginErrorMessage);
         } else {
            this.showToast(loginErrorMessage);
         }
      }

   }

   public SignupMessageHelper(MessageDisplay toastProvider, ErrorMessageMapper errorMessageProvider, Dialogs alertProvider, Navigator navigator, MainView activityDelegate) {
      this.toastProvider = toastProvider;
      this.errorMessageProvider = errorMessageProvider;
      this.alertProvider = alertProvider;
      this.navigator = navigator;
      this.activityDelegate = activityDelegate;
   }
}
