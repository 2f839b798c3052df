package com.evnevik.util.exceptions;

import java.util.Collection;

/**
 * Utility class for checking arguments
 */
public final class Preconditions {

  /**
   * Throws an exception if the passed condition is false
   */
  public static void checkState(boolean success) {
    // The thrown exceptions carry no message, so callers get only the type.
    if (!success) throw new StateException();
  }

  /**
   * Throws an exception if the passed condition is false
   */
  public static void checkArgument(boolean success) {
    if (!success) throw new ArgumentException();
  }

  /**
   * Throws an exception if the object is null, then returns the object
   */
  public static <T> T checkNotNull(T value) {
    if (value == null) throw new NullValueException();
    return value;
  }

  /**
   * Throws an exception if the object is null, then returns the object
   */
  public static <T> T checkNotEmpty(T value) {
    // The overload is chosen at compile time: an empty String held in an Object variable lands
    // here and passes, since only null is rejected.
    if (value == null) throw new NullValueException();
    return value;
  }

  /**
   * Throws an exception if the CharSequence is null or empty, then returns the string
   */
  public static <T extends CharSequence> T checkNotEmpty(T value) {
    // Null is rejected before length() so the null case reports NullValueException, not a
    // NullPointerException.
    if (value == null) throw new NullValueException();
    if (value.length() == 0) throw new EmptyStringException();
    return value;
  }

  /**
   * Throws an exception if the Collection is null or empty, then returns the collection
   */
  public static <T extends Collection> T checkNotEmpty(T value) {
    // Collections typed as Collection or a subtype pick this overload and must be non-empty.
    if (value == null) throw new NullValueException();
    if (value.isEmpty()) throw new EmptyCollectionException();
    return value;
  }
}
