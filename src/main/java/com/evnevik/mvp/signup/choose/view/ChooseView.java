/*
 * Android view for the persona chooser. It inflates the data-binding layout in the constructor,
 * hands the view model and listener to that binding, forwards navigation requests to Navigator,
 * and shows a dialog when a profile already exists. The view model goes to the binding's
 * setPresenter and the listener to setViewModel, so these pairings must stay in step with the
 * layout's variables.
 */
package com.evnevik.mvp.signup.choose.view;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.tungsten.app.R;
import com.evnevik.binding.BaseSignUpChooseBinding;
import com.evnevik.mvp.core.ErrorPresenter;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.signup.choose.model.ChooseViewModel;
import com.evnevik.util.android.extensions.ViewPagerUtils;

public class ChooseView extends ErrorPresenter implements ChooseContract {

  private final Navigator navigator;
  private final BaseSignUpChooseBinding binding;

  public ChooseView(MainView view, Navigator navigator) {
    super(view);
    this.navigator = navigator;
    // The binding is created once, so getContentView always returns the same root.
    binding = BaseSignUpChooseBinding.inflate(LayoutInflater.from(view.getContext()));
    initViews();
  }

  @Override public void start() {
    super.start();
    // Flushes pending bindings so the first frame already shows the bound values instead of
    // waiting for the next frame.
    binding.executePendingBindings();
  }

  @Override public void bind(ChooseViewModel viewModel) {
    binding.setPresenter(viewModel);
  }

  @Override public void setListener(ChooseListener listener) {
    binding.setViewModel(listener);
  }

  @Override public void openSignupWithPassword() {
    navigator.openSignupWithPassword();
  }

  @Override public void openSignupWithPhone() {
    navigator.openSignupWithPhone();
  }

  @Override public void showProfileExistsAlert() {
    new AlertDialog
        .Builder(binding.getRoot().getContext())
        .setTitle(R.string.sign_up__profile_already_exists_alert_title)
        .setMessage(R.string.sign_up__profile_already_exists_alert_message)
        .setPositiveButton(android.R.string.ok, null)
        .show();
  }

  @Override public View getContentView() {
    return binding.getRoot();
  }

  @Override public void refresh() {
    // Uses the view held by ErrorPresenter to set the screen title.
    view.showTitle(R.string.sign_up__title__highlightable);
  }

  private void initViews() {
    // Applied once at construction to the pager that shows the persona slides.
    ViewPagerUtils.applyFastScroller(binding.mPager);
  }
}
