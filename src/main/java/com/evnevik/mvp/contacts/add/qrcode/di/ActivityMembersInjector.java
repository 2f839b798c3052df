/*
 * Contract for filling an AddContactByQrCodeActivity's injected fields, which setupComponent calls
 * once the component is built.
 */
package com.evnevik.mvp.contacts.add.qrcode.di;

import com.evnevik.mvp.contacts.add.qrcode.AddContactByQrCodeActivity;

public interface ActivityMembersInjector {

  void injectMembers(final AddContactByQrCodeActivity activity);
}
