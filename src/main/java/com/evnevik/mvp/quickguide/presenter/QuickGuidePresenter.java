/*
 * Drives the quick guide screen by opening login or signup choice when the user skips or goes
 * next. The constructor gives the view a fresh view model, and the listener is attached in
 * restoreState.
 */
package com.evnevik.mvp.quickguide.presenter;

import com.evnevik.mvp.core.LifecyclePresenter;
import com.evnevik.mvp.quickguide.model.QuickGuideViewModel;
import com.evnevik.mvp.quickguide.view.QuickGuideView;

import java.io.Serializable;
import java.util.Collections;
import java.util.Map;

public class QuickGuidePresenter
    extends LifecyclePresenter<QuickGuideView>
    implements QuickGuideView.Listener{

  private QuickGuideViewModel stateHolder;
  private QuickGuideView view;

  public QuickGuidePresenter(QuickGuideView view){
    super(view);
    this.view  = view;
    stateHolder = new QuickGuideViewModel();
    this.view.setViewModel(stateHolder);
  }

  @Override public void restoreState(Map<String, Serializable> inState) {
    super.restoreState(inState);
    // The view reports onSkip and onNext only after this runs, because the listener is attached
    // here and not in the constructor.
    view.setListener(this);
  }

  @Override public Map<String, Serializable> saveState() {
    // Nothing is saved, so after recreation the presenter starts again from the fresh view model
    // its constructor builds.
    return Collections.emptyMap();
  }

  @Override public void onSkip() {
    view.openLoginChoose();
  }

  @Override public void onNext() {
    view.openSignupChoose();
  }
}
