/*
 * Single-method contract for objects asked to handle a back press, returning a boolean.
 */
package com.evnevik.mvp.v2.base;

public interface BackPressHandler {
    public boolean handleBackPressed();

}
