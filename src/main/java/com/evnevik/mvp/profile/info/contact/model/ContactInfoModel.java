/*
 * Holds observable contact profile data for data binding and can be serialized. Each setter stores
 * its value and then raises a property change, so bound views refresh whenever a field is set.
 */
package com.evnevik.mvp.profile.info.contact.model;

import androidx.databinding.BaseObservable;

import com.evnevik.util.StringsKt;

import java.io.Serializable;

import org.threeten.bp.LocalDateTime;

// The numbers passed to notifyPropertyChanged are the generated data binding field ids.
public final class ContactInfoModel extends BaseObservable implements
    Serializable {

  public enum ContactStatus {
    EXISTING_CONTACT,
    PENDING_CONTACT_REQUEST,
    NOT_A_CONTACT
  }

  /**
   * The text fields start as empty strings, while photoUrl, subtitle, muteLabel and contact start
   * as null, so bindings must cope with null for those.
   */
  private String nickname = "";
  private String email = "";
  private boolean favorite;
  private String note = "";
  private String photoUrl;
  private int unreadCount;
  private String subtitle;

  private boolean muted;
  private String muteLabel;
  private boolean blocked;
  private LocalDateTime contact;
  /**
   * A new model counts as NOT_A_CONTACT until setStatus is called.
   */
  private ContactStatus status = ContactStatus.NOT_A_CONTACT;

  public String getNickname() {
    return nickname;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
    notifyPropertyChanged(139);
  }

  public String getPhotoUrl() {
    return photoUrl;
  }

  public void setPhotoUrl(String photoUrl) {
    this.photoUrl = photoUrl;
    notifyPropertyChanged(183);
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
    notifyPropertyChanged(13);
  }

  public boolean isFavorite() {
    return favorite;
  }

  public void setFavorite(boolean favorite) {
    this.favorite = favorite;
    notifyPropertyChanged(141);
  }

  public String getNote() {
    return note;
  }

  public void setNote(String note) {
    this.note = note;
    // Raises two change notifications for one field, so bindings on either id refresh; hasNote is
    // computed from this same field on each read.
    notifyPropertyChanged(130);
    notifyPropertyChanged(41);
  }

  public boolean hasNote() {
    return !StringsKt.isNullOrBlank(note);
  }

  public int getUnreadCount() {
    return unreadCount;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public void setSubtitle(CharSequence subtitle) {
    // Stores toString() of the argument, so null input throws a NullPointerException and a styled
    // Spanned loses its spans; setMuteLabel does the same.
    this.subtitle = subtitle.toString();
    notifyPropertyChanged(44);
  }

  public boolean isMuted() {
    return muted;
  }

  public void setMuted(boolean muted) {
    this.muted = muted;
    notifyPropertyChanged(21);
  }

  public CharSequence getMuteLabel() {
    return muteLabel;
  }

  public void setMuteLabel(CharSequence muteLabel) {
    this.muteLabel = muteLabel.toString();
    notifyPropertyChanged(160);
  }

  public boolean isBlocked() {
    return blocked;
  }

  public void setBlocked(boolean blocked) {
    this.blocked = blocked;
    notifyPropertyChanged(102);
  }

  public LocalDateTime getContact() {
    return contact;
  }

  public void setContact(LocalDateTime contact) {
    this.contact = contact;
    notifyPropertyChanged(40);
  }

  public ContactStatus getStatus() {
    return status;
  }

  public void setStatus(ContactStatus status) {
    this.status = status;
    notifyPropertyChanged(191);
  }
}
