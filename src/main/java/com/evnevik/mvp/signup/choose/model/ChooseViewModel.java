/*
 * Holds the observable state of a two-page persona chooser: a fixed list of two persona slides
 * with the binding that renders them, plus page offset, current page, whether profiles exist,
 * whether the public persona is selected, and scroll progress. Each setter stores its value and
 * then calls notifyPropertyChanged, so bound layouts refresh after every change. Only position and
 * publicSelected are set in the constructor; the other boxed fields stay null until their setter
 * runs.
 */
package com.evnevik.mvp.signup.choose.model;

import androidx.databinding.BaseObservable;

import com.tungsten.app.R;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

// Numeric arguments below are generated data binding property ids.
public class ChooseViewModel extends BaseObservable {

  private final ItemBinding<PersonaItem> itemBinding;
  private final List<PersonaItem> personas;

  /**
   * Boxed so a layout can tell "not yet set" (null) from a real value.
   */
  private Float pageOffset;
  private Integer position;
  private Boolean hasProfiles;
  private Boolean publicSelected;
  private Float scrollProgress;

  public ChooseViewModel(int position) {
    // Each PersonaItem is rendered with activity_sign_up_choose_slide and bound under one
    // generated variable id.
    itemBinding = ItemBinding.of(83, R.layout.activity_sign_up_choose_slide);
    personas = new ArrayList<>();

    this.position = position;
    // The public persona starts selected whatever position is passed in.
    this.publicSelected = true;

    initPersonas();
  }

  private void initPersonas() {
    PersonaItem publicPersona =
        new PersonaItem(R.drawable.public_persona, R.string.sign_up__public_persona_header__highlightable, R.string.sign_up__public_persona_description);

    PersonaItem anonymousPersona =
        new PersonaItem(R.drawable.anonymous_persona, R.string.sign_up__persona_anonymous_header__highlightable, R.string.sign_up__persona_anonymous_description);

    // List order is page order: index 0 is the public slide and index 1 the anonymous slide,
    // matching ChoosePresenter's page constants.
    personas.add(publicPersona);
    personas.add(anonymousPersona);
  }

  /**
   * Takes a primitive float, so this setter never stores null, unlike the boxed setters below.
   */
  public void setPageOffset(float pageOffset) {
    this.pageOffset = pageOffset;
    notifyPropertyChanged(118);
  }

  public Float getPageOffset() {
    return pageOffset;
  }

  public ItemBinding<PersonaItem> getItemBinding() {
    return itemBinding;
  }

  public List<PersonaItem> getPersonas() {
    return personas;
  }

  public Integer getPosition() {
    return position;
  }

  public void setPosition(Integer position) {
    this.position = position;
    notifyPropertyChanged(72);
  }

  public Boolean getHasProfiles() {
    return hasProfiles;
  }

  public void setHasProfiles(Boolean hasProfiles) {
    this.hasProfiles = hasProfiles;
    notifyPropertyChanged(20);
  }

  public Boolean getPublicSelected() {
    return publicSelected;
  }

  public void setPublicSelected(Boolean publicSelected) {
    this.publicSelected = publicSelected;
    notifyPropertyChanged(34);
  }

  public Float getScrollProgress() {
    return scrollProgress;
  }

  public void setScrollProgress(Float scrollProgress) {
    this.scrollProgress = scrollProgress;
    notifyPropertyChanged(64);
  }
}
