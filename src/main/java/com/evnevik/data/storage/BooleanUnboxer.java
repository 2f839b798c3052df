/*
 * Turns a possibly null Boolean into a primitive, with null read as false.
 */
package com.evnevik.data.storage;

public class BooleanUnboxer {
    public static boolean unboxOrFalse(Boolean value) {
        return value == null ? false : value;
    }
}
