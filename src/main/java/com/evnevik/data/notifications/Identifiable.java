/*
 * Interface for objects that expose a String identifier through getId.
 */
package com.evnevik.data.notifications;

public interface Identifiable {
	String getId();
}
