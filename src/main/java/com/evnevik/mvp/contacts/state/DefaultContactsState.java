/*
 * Memberless ContactsState implementation that carries no state.
 */
package com.evnevik.mvp.contacts.state;

import java.io.Serializable;

public final class DefaultContactsState implements ContactsState, Serializable {
}
