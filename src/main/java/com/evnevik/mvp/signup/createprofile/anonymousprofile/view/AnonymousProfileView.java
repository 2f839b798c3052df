/*
 * Declares what the anonymous-profile screen must display and the callbacks it sends to its
 * listener.
 */
package com.evnevik.mvp.signup.createprofile.anonymousprofile.view;

import com.evnevik.mvp.signup.view.SignupView;

public interface AnonymousProfileView extends SignupView<AnonymousProfileView.AnonymousProfileListener> {

    interface AnonymousProfileListener extends InputListener {
        void onGenderSwitched(boolean isFemale);

        void onNamesEntered(String name, String username);

        void requestPersona();
    }

    void setTitle(CharSequence title);

    void showNames(String name, String username);

    /**
     * The presenter passes its login value into this third parameter.
     */
    void continueWithNames(String name, String username, String password);
}
