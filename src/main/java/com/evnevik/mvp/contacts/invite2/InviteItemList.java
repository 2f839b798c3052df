/*
 * Wraps a list of invite items, keeping and returning the caller's list reference without copying
 * it.
 */
package com.evnevik.mvp.contacts.invite2;

import java.util.List;

public final
class InviteItemList {

  private final List<InviteItem> items;

  public InviteItemList(final List<InviteItem> items) {

    this.items = items;
  }

  public final List<InviteItem> getItems() {
    return items;
  }
}
