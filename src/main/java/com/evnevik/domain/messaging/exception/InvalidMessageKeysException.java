/*
 * Messaging failure that carries two lists of string ids, profiles with missing devices and
 * devices to be removed, for the code that catches it to act on. The lists are kept by reference,
 * without null checks.
 */
package com.evnevik.domain.messaging.exception;

import java.util.List;

public class InvalidMessageKeysException extends MessagingException {
   private final List<String> profilesWithMissingDevices;
   private final List<String> devicesToBeRemoved;

   /**
    * No message reaches the superclass, so getMessage() returns null; read the details from the
    * getters or from toString.
    */
   public InvalidMessageKeysException(List<String> profilesWithMissingDevices, List<String> devicesToBeRemoved) {
      this.profilesWithMissingDevices = profilesWithMissingDevices;
      this.devicesToBeRemoved = devicesToBeRemoved;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("InvalidMessageKeysException{");
      builder.append("profilesWithMissingDevices=");
      builder.append(this.profilesWithMissingDevices);
      builder.append(", devicesToBeRemoved=");
      builder.append(this.devicesToBeRemoved);
      builder.append('}');
      return builder.toString();
   }

   public List<String> getProfilesWithMissingDevices() {
      return this.profilesWithMissingDevices;
   }

   public List<String> getDevicesToBeRemoved() {
      return this.devicesToBeRemoved;
   }
}
