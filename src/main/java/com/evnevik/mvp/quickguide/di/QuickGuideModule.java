/*
 * Builds the quick guide screen's base view around the given activity, then builds the guide view
 * from that base view and a navigator.
 */
package com.evnevik.mvp.quickguide.di;

import com.evnevik.mvp.core.ActivityView;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.quickguide.QuickGuideActivity;
import com.evnevik.mvp.quickguide.view.QuickGuideView;
import com.evnevik.mvp.quickguide.view.QuickGuideViewImpl;

public class QuickGuideModule {

  private QuickGuideActivity activity;

  public QuickGuideModule (QuickGuideActivity act){
    this.activity = act;
  }

  MainView provideBaseComponent(){
    // A new ActivityView is returned on every call; nothing is cached here.
    return new ActivityView(activity);
  }

  QuickGuideView provideGuideView(MainView baseComponent, Navigator navigator){
    return new QuickGuideViewImpl(baseComponent, navigator);
  }
}
