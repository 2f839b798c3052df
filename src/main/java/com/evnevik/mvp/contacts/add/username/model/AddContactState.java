/*
 * Empty serializable marker type for the add-contact screen's state.
 */
package com.evnevik.mvp.contacts.add.username.model;

import java.io.Serializable;

public interface AddContactState extends Serializable {

}
