/*
 * Holds a single changeable int, which stays 0 after the no-argument constructor.
 */
package com.evnevik.data.entity;

public class IntValue
{

  private int value;

  public IntValue(int value) {
    this.value = value;
  }

  public IntValue() {}

  public int getValue() {
    return value;
  }

  public void setValue(int value) {
    this.value = value;
  }

}
