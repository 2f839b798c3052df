/*
 * Stores providers for the quick guide activity's four dependencies and offers static methods that
 * write a value into each matching protected field of QuickGuideActivity. The static methods use
 * only their arguments and read none of the stored providers.
 */
package com.evnevik.mvp.quickguide;

import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.quickguide.presenter.QuickGuidePresenter;
import com.evnevik.mvp.quickguide.view.QuickGuideView;
import com.evnevik.util.android.ActivityHook;

import javax.inject.Provider;

public final class QuickGuideActivityInjector {

  public QuickGuideActivityInjector(Provider<MainView> componentProvider,
                                    Provider<QuickGuideView> guideViewProvider,
                                    Provider<QuickGuidePresenter> guidePresenterProvider,
                                    Provider<ActivityHook> trackerProvider){
    this.componentProvider = componentProvider;
    this.guideViewProvider = guideViewProvider;
    this.guidePresenterProvider = guidePresenterProvider;
    this.trackerProvider = trackerProvider;
  }

  private final Provider<MainView> componentProvider;
  private final Provider<QuickGuideView> guideViewProvider;
  private final Provider<QuickGuidePresenter> guidePresenterProvider;
  private final Provider<ActivityHook> trackerProvider;

  public static void injectGuideView(QuickGuideActivity instance, QuickGuideView guideView){
    // Each inject method overwrites the field unchecked, so a null argument leaves a null field
    // and a second call replaces the first value.
    instance.guideView = guideView;
  }

  public static void injectGuidePresenter(QuickGuideActivity instance, QuickGuidePresenter guidePresenter){
    instance.guidePresenter = guidePresenter;
  }

  public static void injectTracker(QuickGuideActivity instance, ActivityHook activityHook){
    instance.tracker = activityHook;
  }
}
