/*
 * Common serializable base for the items placed in the contacts list's header group.
 */
package com.evnevik.mvp.contacts.item;

import java.io.Serializable;

public abstract class ListItemViewModel implements Serializable {}
