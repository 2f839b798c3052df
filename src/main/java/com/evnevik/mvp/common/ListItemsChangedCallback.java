/*
 * Adapts ObservableList change events to one listener with no arguments, dropping the sender,
 * positions and counts.
 */
package com.evnevik.mvp.common;

import androidx.databinding.ObservableList;

/**
 * Forwards list changes to one listener without details. Moves are ignored,
 * while onChanged, a, b and c all notify.
 */
public class ListItemsChangedCallback<T extends ObservableList> extends ObservableList.OnListChangedCallback<T> {

  private final ListItemsChangedListener listener;

  public ListItemsChangedCallback(final ListItemsChangedListener listItemsChangedListener) {
    // A null listener is rejected at construction, so the callbacks never need a null check.
    if (listItemsChangedListener == null) {
      throw new IllegalArgumentException("listItemsChangedListener cannot be null");
    }
    listener = listItemsChangedListener;
  }

  @Override
  public void onChanged(T sender) {
    listener.onListItemsChanged();
  }

  @Override
  public void onItemRangeChanged(T sender, int start, int count) {
    listener.onListItemsChanged();
  }

  /**
   * A change that only moves items produces no listener call.
   */
  @Override
  public void onItemRangeMoved(T sender, int fromPosition, int toPosition, int itemCount) {

  }

  @Override
  public void onItemRangeInserted(T sender, int start, int count) {
    // The listener fires even when count is 0.
    listener.onListItemsChanged();
  }

  @Override
  public void onItemRangeRemoved(T sender, int start, int count) {
    listener.onListItemsChanged();
  }

  public interface ListItemsChangedListener {
    void onListItemsChanged();
  }
}
