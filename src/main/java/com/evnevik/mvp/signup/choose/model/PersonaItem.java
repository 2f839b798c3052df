/*
 * Holds the drawable, header string and description string resource ids for one persona slide;
 * they are set once in the constructor, and header and description are read through getters.
 */
package com.evnevik.mvp.signup.choose.model;

import androidx.databinding.BaseObservable;

public class PersonaItem extends BaseObservable {
  private final int drawableRes;
  private final int headerRes;
  private final int descriptionRes;

  public PersonaItem(int drawableRes, int headerRes, int descriptionRes) {
    this.drawableRes = drawableRes;
    this.headerRes = headerRes;
    this.descriptionRes = descriptionRes;
  }

  public int getHeaderRes() {
    return headerRes;
  }

  public int getDescriptionRes() {
    return descriptionRes;
  }
}
