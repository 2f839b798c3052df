/*
 * Pairs a primitive long timestamp with a raw byte payload; after the no-argument constructor the
 * timestamp is 0 and the payload null until set.
 */
package com.evnevik.data.entity;

public class TimedBlob
{

  private long timestamp;

  private byte[] payload;

  public TimedBlob(long timestamp, byte[] payload)
  {
    this.timestamp = timestamp;
    this.payload   = payload;
  }

  public TimedBlob() {}

  public long getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public byte[] getPayload() {
    return payload;
  }

  public void setPayload(byte[] payload) {
    this.payload = payload;
  }
}
