/*
 * Returns fixed English status strings, not localized resources, for three loading steps: enabling
 * Tor, generating the InitKey bundle and being ready to chat.
 */
package com.evnevik.data.user;

import android.content.Context;

import com.evnevik.domain.repository.ProfileIdentity;

public class LoadingStatusMessages implements ProfileIdentity {

  private final Context context;

  public LoadingStatusMessages(Context context) {
    this.context = context;
  }

  @Override
  public String getEnablingTorText() {
    return "Enabling Tor...";
  }

  @Override
  public String getGeneratingKeysText() {
    return "Generating InitKey bundle...";
  }

  @Override
  public String getReadyText() {
    return "Ready for chatting!";
  }

}
