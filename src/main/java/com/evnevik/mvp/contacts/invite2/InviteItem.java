/*
 * Holds one immutable invite target, its type and value, and chooses an icon resource from the
 * type.
 */
package com.evnevik.mvp.contacts.invite2;

import com.tungsten.app.R;
import com.evnevik.mvp.contacts.invite.InviteType;

public final
class InviteItem {

  private final InviteType type;
  private final String value;

  public InviteItem(final InviteType type,
                    final String value) {

    this.type = type;
    this.value = value;
  }

  public final InviteType getType() {
    return type;
  }

  public final String getValue() {
    return value;
  }

  public final int getIconResId() {
    // Email addresses map to the mail icon and phone numbers to the phone icon; any other type
    // gets the fallback icon, and a null type throws a NullPointerException at the switch.
    switch (type) {
      case EMAIL_ADDRESS:
        return R.drawable.ic_mail;

      case PHONE_NUMBER:
        return R.drawable.ic_phone;

      default:
        return R.drawable.ic_leave;
    }
  }
}
