/*
 * Row state for one selectable group member: a Profile, a checked flag that starts from
 * isInitiallyChecked and can be toggled, and an enabled flag. The display getters read through to
 * the Profile. Only changes to the checked state fire a data-binding notification. Equality and
 * hashing use the profile and the two fixed flags and never the current checked state, so toggling
 * a row changes neither its identity nor its RecyclerView id.
 */
package com.evnevik.mvp.chatgroup.members.manage.item;

import com.tungsten.app.BR;
import androidx.databinding.BaseObservable;

import com.evnevik.domain.profile.model3.Profile;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class GroupMemberListItemViewModel extends BaseObservable implements Serializable {

  private final Profile profile;
  private final boolean isInitiallyChecked;
  private final boolean isEnabled;
  private boolean isChecked;


  public final Profile getProfile() {
    return profile;
  }

  public final boolean isEnabled() {
    return isEnabled;
  }

  public GroupMemberListItemViewModel(final Profile profile, final boolean isInitiallyChecked, final boolean isEnabled) {
    this.profile = profile;
    this.isInitiallyChecked = isInitiallyChecked;
    this.isEnabled = isEnabled;
    // The checked state starts equal to the initial value, and the initial value stays fixed for
    // equals and hashCode.
    this.isChecked = isInitiallyChecked;
  }

  public final String getName() {
    return profile.getName();
  }

  public final String getHandle() {
    return profile.getHandle();
  }

  public final String getAvatarUrl() {
    return profile.getAvatarUrl();
  }

  public final int getStableId() {
    // Only the profile hash is used, so rows for equal profiles share an id whatever their flags.
    return profile.hashCode();
  }

  public final boolean isChecked() {
    return isChecked;
  }

  public final void setChecked(final boolean isChecked) {
    this.isChecked = isChecked;
    // Generated data binding variable id.
    notifyPropertyChanged(BR.checked);
  }

  public final void toggleChecked() {
    // Toggling goes through setChecked so the binding notification still fires.
    setChecked(!this.isChecked);
  }


  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof GroupMemberListItemViewModel) {
        GroupMemberListItemViewModel item = (GroupMemberListItemViewModel) other;
        // Intrinsics.areEqual treats two null profiles as equal and otherwise uses Profile.equals.
        return Intrinsics.areEqual(this.profile, item.profile) && this.isInitiallyChecked == item.isInitiallyChecked &&
            this.isEnabled == item.isEnabled;
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // A null profile counts as 0. Worked example: profile hash 5, initially checked and enabled
    // gives (5*31+1)*31+1 = 156*31+1 = 4837.
    int result = profile != null ? profile.hashCode() : 0;
    result = result * 31 + (isInitiallyChecked ? 1 : 0);
    result = result * 31 + (isEnabled ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "GroupMemberListItemViewModel(profile=" + profile + ", isInitiallyChecked=" + isInitiallyChecked + ", isEnabled=" + isEnabled + ")";
  }
}
