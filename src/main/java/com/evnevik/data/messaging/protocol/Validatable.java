/*
 * Contract for protocol messages that check their own fields and signal any violation with
 * MessagingException.
 */
package com.evnevik.data.messaging.protocol;

import com.evnevik.domain.messaging.exception.MessagingException;

public abstract interface Validatable
{
  public abstract void validate()
    throws MessagingException;
}
