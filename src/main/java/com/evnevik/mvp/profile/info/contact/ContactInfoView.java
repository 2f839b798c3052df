/*
 * Defines the contact profile screen contract: setters that wire the model, the click actions and
 * the mute listener, plus the commands a controller can issue.
 */
package com.evnevik.mvp.profile.info.contact;

import android.view.View;

import com.evnevik.mvp.core.ScreenView;
import com.evnevik.mvp.mute.ui.MuteSelectionListener;
import com.evnevik.mvp.profile.info.contact.model.ContactInfoModel;

import rx.functions.Action0;

public interface ContactInfoView extends ScreenView {

  void setModel(ContactInfoModel model);
  void setContactActions(ContactInfoActions actions);
  void setMuteListener(MuteSelectionListener<String> muteListener);

  void dismiss();
  void showDeleteConfirmation(Action0 onConfirm);
  void finishWithRemoval();
  void goBack();
  void dial(String phoneNumber);
  void navigateToChat();
  void showMuteMenu(String conversationId, View anchor);
  void showUnmuteMenu(String conversationId, View anchor);
  void showErrorMessage(String message);

  /**
   * Extends MuteSelectionListener<String>, so one object can serve as the layout's click handler
   * and also be passed to setMuteListener for menu selections.
   */
  interface ContactInfoActions extends MuteSelectionListener<String> {
    void showMenu(View anchor);
    void onEditClicked();
    void onMuteClicked();
    void onUnmuteClicked();
    void onDeleteClicked();
    void onBlockClicked();
    void onShareClicked();
  }
}
