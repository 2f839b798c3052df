/*
 * Contract between the login-choice presenter and its screen: the presenter binds a view model and
 * registers a listener, and the screen turns the listener's three user choices into navigation or
 * a title change.
 */
package com.evnevik.mvp.login.choose.presenter;

import com.evnevik.mvp.core.ScreenView;
import com.evnevik.mvp.login.choose.viewmodel.ChooseLoginViewModel;

public interface ChooseLoginView extends ScreenView {

    void bindViewModel(ChooseLoginViewModel viewModel);

    void setListener(ChooseLoginListener listener);

    void navigateWithDeviceId(String deviceId);

    void setAddPersona(boolean addPersona);

    void showLogin();

    void showAddPersona();

    interface ChooseLoginListener {

        void onDeviceIdRequested();

        void onLogInSelected();

        void onAddPersonaSelected();
    }
}
