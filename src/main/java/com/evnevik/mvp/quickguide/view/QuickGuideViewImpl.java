/*
 * Android view for the quick guide screen. It inflates the data-binding layout once in the
 * constructor and hands the view model and the listener straight to that binding, while the two
 * open methods pass navigation to the Navigator. setViewModel and setListener only store values on
 * the binding, and start pushes them onto the views.
 */
package com.evnevik.mvp.quickguide.view;

import android.view.LayoutInflater;
import android.view.View;

import com.evnevik.binding.QuickGuideBinding;
import com.evnevik.mvp.core.ErrorPresenter;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.quickguide.model.QuickGuideViewModel;

public final class QuickGuideViewImpl extends ErrorPresenter implements QuickGuideView {
    private final Navigator navigator;


    public QuickGuideViewImpl(MainView activityDelegate, Navigator navigator) {
        super(activityDelegate);
        this.navigator = navigator;

        binding = QuickGuideBinding.inflate(LayoutInflater.from(activityDelegate.getContext()));

    }

    @Override
    public void start() {
        super.start();
        // Applies values already set on the binding now, instead of waiting for the next frame.
        binding.executePendingBindings();
    }

    @Override
    public void refresh() {

    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void openLoginChoose() {
        navigator.openLoginChoose(false);
    }

    @Override
    public void openSignupChoose() {
        navigator.openSignupChoose();
    }

    @Override
    public void setViewModel(QuickGuideViewModel viewModel) {
        binding.setViewModel(viewModel);
    }

    @Override
    public void setListener(Listener listener) {
        binding.setPresenter(listener);
    }

    private final QuickGuideBinding binding;
}
