/*
 * One-method contract for types that expose a text label.
 */
package com.evnevik.domain.label;

public interface Labeled {
  String getLabel();
}
