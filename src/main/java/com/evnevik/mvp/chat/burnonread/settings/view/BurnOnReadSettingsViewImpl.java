/*
 * Inflates the burn-on-read settings layout through its data-binding class and exposes the
 * layout's root as the screen content. Each setter stores its argument in a binding variable, so
 * the layout's expressions, not this class, read the flags and call the listeners. refresh then
 * gives the toolbar a back arrow and sets the screen title through the inherited view.
 */
package com.evnevik.mvp.chat.burnonread.settings.view;

import android.view.LayoutInflater;
import android.view.View;

import com.tungsten.app.R;
import com.evnevik.binding.BurnOnReadSettingsBinding;
import com.evnevik.mvp.chat.burnonread.BurnOnReadNavigator;
import com.evnevik.mvp.chat.burnonread.BurnOnReadViewModel;
import com.evnevik.mvp.chat.burnonread.settings.viewmodel.BurnOnReadSettingsViewModel;
import com.evnevik.mvp.core.ErrorPresenter;
import com.evnevik.mvp.core.MainView;

public final class BurnOnReadSettingsViewImpl extends ErrorPresenter implements BurnOnReadSettingsView {

    private final BurnOnReadSettingsBinding binding;

    public BurnOnReadSettingsViewImpl(MainView activityDelegate) {
        super(activityDelegate);
        binding = BurnOnReadSettingsBinding.inflate(LayoutInflater.from(activityDelegate.getContext()));
        // Without a lifecycle owner, the binding would not observe the LiveData fields of the
        // settings view model, and the layout would not update when those values change.
        binding.setLifecycleOwner(activityDelegate.getLifecycleOwner());
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void setToggleListener(ToggleListener listener) {
        binding.setModel(listener);
    }

    @Override
    public void setViewModel(BurnOnReadSettingsViewModel viewModel) {
        binding.setPresenter(viewModel);
    }

    @Override
    public void setNavigationListener(BurnOnReadNavigator.ItemChosenListener listener) {
        binding.setCallback(listener);
    }

    @Override
    public void setChatViewModel(BurnOnReadViewModel viewModel) {
        binding.setSummary(viewModel);
    }

    @Override
    public void refresh() {
        binding.toolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
        binding.toolbar.toolbar.setNavigationContentDescription(R.string.generic__back);
        view.showTitle(R.string.burn_on_read_settings__title);
    }
}
