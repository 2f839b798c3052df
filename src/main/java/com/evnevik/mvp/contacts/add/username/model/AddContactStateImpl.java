package com.evnevik.mvp.contacts.add.username.model;

import java.io.Serializable;

/**
 * Default implementation of {@link AddContactState}.
 */
public final class AddContactStateImpl implements AddContactState, Serializable {

}
