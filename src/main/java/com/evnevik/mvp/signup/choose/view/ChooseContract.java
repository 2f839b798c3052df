/*
 * Declares what the chooser view does for its presenter, namely bind a model, accept a listener,
 * navigate and alert, plus the page callbacks its listener receives.
 */
package com.evnevik.mvp.signup.choose.view;

import com.evnevik.mvp.core.ScreenView;
import com.evnevik.mvp.signup.choose.model.ChooseViewModel;
import com.evnevik.util.android.ProgressCallback;

public interface ChooseContract extends ScreenView {
  void setListener(ChooseListener listener);
  void bind(ChooseViewModel viewModel);

  void openSignupWithPassword();
  void openSignupWithPhone();
  void showProfileExistsAlert();

  /**
   * onNextPage and onPreviousPage are added to the callbacks inherited from ProgressCallback.
   */
  interface ChooseListener extends ProgressCallback {
    void onNextPage();
    void onPreviousPage();
  }
}
