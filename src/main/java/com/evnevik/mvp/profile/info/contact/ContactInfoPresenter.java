/*
 * Implements the contact profile screen on Android. It inflates a ProfileInfoBinding once, pushes
 * the model and the actions object into it, and turns screen requests into dialogs, mute menus,
 * navigator calls and an activity result. The binding holds both the model and the actions, while
 * the mute listener is kept in a field and handed to every mute menu built. Call setModel before
 * finishWithRemoval, which reads the bound model back, and call setMuteListener before either mute
 * menu is opened.
 */
package com.evnevik.mvp.profile.info.contact;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.tungsten.app.R;
import com.evnevik.binding.ProfileInfoBinding;
import com.evnevik.mvp.core.ErrorPresenter;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.mute.ui.MuteMenu;
import com.evnevik.mvp.mute.ui.MuteSelectionListener;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.profile.info.contact.model.ContactInfoModel;
import com.evnevik.util.android.Dialogs;
import com.evnevik.util.android.ResourceProvider;

import rx.functions.Action0;

public class ContactInfoPresenter extends ErrorPresenter implements ContactInfoView {

  private final Navigator navigator;
  private final Dialogs dialogs;
  private final ResourceProvider stringResolver;
  private final ProfileInfoBinding binding;
  /**
   * Stays null until setMuteListener runs; each menu receives whatever value it holds at the
   * moment the menu is created.
   */
  private MuteSelectionListener<String> muteListener;

  public ContactInfoPresenter(MainView view, Navigator navigator,
                              Dialogs dialogs, ResourceProvider stringResolver) {
    super(view);
    this.navigator = navigator;
    this.dialogs = dialogs;
    this.stringResolver = stringResolver;
    // Inflation uses the view's context, so the view must already supply one when the constructor
    // runs; this single binding then serves every later call.
    this.binding =
        ProfileInfoBinding.inflate(LayoutInflater.from(view.getContext()));
  }

  @Override public void start() {
    super.start();
    // Runs after the base start and forces any pending data binding updates onto the views now,
    // instead of on the next frame.
    binding.executePendingBindings();
  }

  @Override public View getContentView() {
    return binding.getRoot();
  }

  @Override public void setModel(ContactInfoModel model) {
    // The model is held only by the binding; finishWithRemoval later reads it back through
    // getPersonaInfo.
    binding.setPersonaInfo(model);
  }

  @Override public void setContactActions(
      ContactInfoActions contactActions) {
    // The layout sees the actions object as its presenter variable, so bound click handlers in the
    // layout call into it.
    binding.setPresenter(contactActions);
  }

  @Override
  public void setMuteListener(MuteSelectionListener<String> muteListener) {
    this.muteListener = muteListener;
  }

  @Override public void dismiss() {
    navigator.showNotImplemented();
  }

  @Override public void showDeleteConfirmation(Action0 onConfirm) {
    dialogs.showCancelableConfirmDialog(
        R.string.delete_contact__confirmation_title,
        R.string.delete_contact__confirmation_message,
        R.string.generic__ok,
        R.string.generic__cancel,
        onConfirm
    );
  }

  @Override public void finishWithRemoval() {
    CharSequence removedNotification =
        stringResolver.getText(R.string.delete_contact__post_delete_message,
            binding.getPersonaInfo().getEmail());
    Intent intent = new Intent();
    intent.putExtra("PERSON_REMOVED_MESSAGE",
        removedNotification);
    // The message travels in the result intent under the PERSON_REMOVED_MESSAGE key with result
    // code 5, and only then does the navigator go home.
    view.setResultWithData(5, intent);
    navigator.goHome();
  }

  @Override public void goBack() {
    navigator.showNotImplemented();
  }

  @Override public void dial(String phoneNumber) {
    navigator.dial(phoneNumber);
  }

  @Override public void navigateToChat() {
    navigator.showNotImplemented();
  }

  @Override
  public void showMuteMenu(String conversationId, View anchor) {
    // Selections go to muteListener as set by setMuteListener, not to the actions object.
    MuteMenu.create(view.getContext(), R.string.generic__mute_header, R.menu.mute,
        conversationId, anchor, muteListener).show();
  }

  @Override public void showUnmuteMenu(String conversationId, View anchor) {
    MuteMenu.create(view.getContext(), R.string.generic__unmute_conversation_header,
        R.menu.unmute, conversationId, anchor, muteListener).show();
  }

  @Override public void showErrorMessage(String message) {
    dialogs.showError(message);
  }

  @Override public void refresh() {
    view.showTitle(R.string.contact_profile_details__title);
  }
}
