/*
 * Declares the injection point that fills a SignupWithPasswordCreateProfileActivity's
 * dependencies.
 */
package com.evnevik.mvp.signup.createprofile.anonymousprofile.di;

import com.evnevik.mvp.signup.createprofile.anonymousprofile.SignupWithPasswordCreateProfileActivity;

public interface SignupWithPasswordCreateProfileComponent {
  void inject(SignupWithPasswordCreateProfileActivity activity);
}
