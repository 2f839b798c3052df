/*
 * Single callback reporting a boolean change in interaction state with a scroll list.
 */
package com.evnevik.mvp.avatar;

public interface ScrollStateListener {

  void onInteractionStateWithScrollListChange(boolean state);
}
