package com.evnevik.mvp.contacts.add.username.di;

/**
 * The add-contact-by-username screen's subcomponent, built by ProfileComponent.plus; it fills the
 * activity through {@link ActivityInjector}.
 */
public interface AddContactByUsernameComponent extends ActivityInjector {
}
