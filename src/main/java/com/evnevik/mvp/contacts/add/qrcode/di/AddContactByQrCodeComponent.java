package com.evnevik.mvp.contacts.add.qrcode.di;

/**
 * The add-contact-by-QR-code screen's subcomponent, built by
 * ProfileComponent.createAddContactByQrCodeComponent; it fills the activity through
 * {@link ActivityMembersInjector}.
 */
public interface AddContactByQrCodeComponent extends ActivityMembersInjector {
}
