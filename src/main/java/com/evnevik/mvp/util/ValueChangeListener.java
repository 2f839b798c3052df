/*
 * Callback that receives a changed value as a string.
 */
package com.evnevik.mvp.util;

public interface ValueChangeListener {

  void onValueChanged(String value);
}
