/*
 * Android screen for choosing how to log in, built on a data-binding layout inflated once. The
 * presenter hands it a view model and a click listener, and both go straight into the binding.
 * Navigation requests go to the injected Navigator. The title switches between add-persona and
 * log-in text whenever the addPersona flag changes.
 */
package com.evnevik.mvp.login.choose.presenter;

import android.view.LayoutInflater;
import android.view.View;

import com.tungsten.app.R;
import com.evnevik.binding.ChooseLoginBinding;
import com.evnevik.mvp.core.ErrorPresenter;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.login.choose.viewmodel.ChooseLoginViewModel;
import com.evnevik.mvp.navigation.Navigator;

import kotlin.jvm.internal.Intrinsics;

public final class ChooseLoginViewImpl extends ErrorPresenter implements ChooseLoginView {

    private final Navigator navigator;
    /**
     * Read by refresh() to pick the title; it is false until setAddPersona is called, so the
     * log-in title is the default.
     */
    private boolean addPersona;

    private final ChooseLoginBinding binding;

    public ChooseLoginViewImpl(MainView activityDelegate, Navigator navigator) {
        super(activityDelegate);
        Intrinsics.checkParameterIsNotNull(activityDelegate, "activityDelegate");
        Intrinsics.checkParameterIsNotNull(navigator, "navigator");
        this.navigator = navigator;
        // Inflated with no parent and kept for the object's lifetime; getContentView hands out
        // this binding's root view.
        ChooseLoginBinding binding = ChooseLoginBinding.inflate(LayoutInflater.from(activityDelegate.getContext()));
        Intrinsics.checkExpressionValueIsNotNull(binding, "ActivityLoginChooseBindi\u2026ctivityDelegate.context))");
        this.binding = binding;
    }

    @Override
    public void start() {
        super.start();
        // Applies pending binding expressions at once, so view model values show as soon as the
        // screen starts.
        this.binding.executePendingBindings();
    }

    @Override
    public void setAddPersona(boolean addPersona) {
        this.addPersona = addPersona;
        // Refreshes right away so the title follows the new flag without waiting for another
        // refresh call.
        refresh();
    }

    @Override
    public void showLogin() {
        navigator.openLoginWithPassword();
    }

    @Override
    public void navigateWithDeviceId(String deviceId) {
        Intrinsics.checkParameterIsNotNull(deviceId, "deviceId");
        navigator.openSetPhoneNumber(deviceId);
    }

    @Override
    public void showAddPersona() {
        navigator.openSignupChoose();
    }

    @Override
    public void bindViewModel(ChooseLoginViewModel viewModel) {
        Intrinsics.checkParameterIsNotNull(viewModel, "viewModel");
        this.binding.setViewModel(viewModel);
    }

    @Override
    public void setListener(ChooseLoginListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.binding.setClickHandler(listener);
    }

    @Override
    public View getContentView() {
        View root = this.binding.getRoot();
        Intrinsics.checkExpressionValueIsNotNull(root, "binding.root");
        return root;
    }

    @Override
    public void refresh() {
        // The title update is skipped when the bound layout has no contentLayout view.
        if (this.binding.contentLayout == null) {
            return;
        }
        // Example: addPersona true shows add_persona__title, and false shows log_in__title.
        int stringResId = this.addPersona ? R.string.add_persona__title : R.string.log_in__title;
        this.view.showTitle(stringResId);
    }
}
