/*
 * Single no-argument callback for a click on the contact-requests header.
 */
package com.evnevik.mvp.avatar;

public interface ContactRequestsHeaderListener {

  void onContactRequestsHeaderClick();
}
