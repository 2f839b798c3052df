/*
 * Writes the injected view and presenter straight into the activity's public fields through static
 * setters, which is why those fields are not private. The constructor only keeps the three
 * providers it is given.
 */
package com.evnevik.mvp.contacts.add.qrcode;

import com.evnevik.mvp.contacts.add.qrcode.presenter.AddContactByQrCodePresenter;
import com.evnevik.mvp.contacts.add.qrcode.view.AddContactByQrCodeView;
import com.evnevik.mvp.core.MainView;

import javax.inject.Provider;

public final
class AddContactByQrCodeActivityMembersInjector {

  private final Provider<MainView> delegateProvider;
  private final Provider<AddContactByQrCodeView> viewProvider;
  private final Provider<AddContactByQrCodePresenter> presenterProvider;

  public AddContactByQrCodeActivityMembersInjector(final Provider<MainView> delegateProvider,
                                                   final Provider<AddContactByQrCodeView> viewProvider,
                                                   final Provider<AddContactByQrCodePresenter> presenterProvider) {
    this.delegateProvider = delegateProvider;
    this.viewProvider = viewProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Plain assignment with no null check, so passing null clears the activity's view field.
   */
  public static void injectView(AddContactByQrCodeActivity addContactByQrCodeActivity, AddContactByQrCodeView viewImpl) {
    addContactByQrCodeActivity.injectedView = viewImpl;
  }

  /**
   * Works like injectView, but for the presenter field that onStart and handleQrCodeResult call
   * into.
   */
  public static void injectPresenter(AddContactByQrCodeActivity addContactByQrCodeActivity, AddContactByQrCodePresenter presenterImpl) {
    addContactByQrCodeActivity.injectedPresenter = presenterImpl;
  }
}
