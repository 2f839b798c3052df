/*
 * Empty Serializable marker type for the contacts screen state.
 */
package com.evnevik.mvp.contacts.state;

import java.io.Serializable;

public interface ContactsState extends Serializable {

}
