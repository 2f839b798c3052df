/*
 * A signup view that also accepts the finished name, handle and image URL.
 */
package com.evnevik.mvp.signup.createprofile.publicprofile.view;

import com.evnevik.mvp.signup.view.SignupView;

public interface PublicProfileView extends SignupView<SignupView.InputListener> {

  void submitName(String name, String handle, String imageUrl);

}
