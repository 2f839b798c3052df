/*
 * Provides the screen's MainView, list view and dialog theme, all tied to the one activity given
 * at construction. ActivityDelegateFactory, ThemeFactory and ContactRequestsViewFactory call these
 * methods to build what gets injected.
 */
package com.evnevik.mvp.contacts.request.list.di;

import androidx.annotation.StyleRes;

import com.tungsten.app.R;
import com.j.core.config.CoreConfig;
import com.evnevik.mvp.contacts.request.list.ListContactRequestsActivity;
import com.evnevik.mvp.contacts.request.list.view.ContactRequestListView;
import com.evnevik.mvp.contacts.request.list.view.ContactRequestListViewImpl;
import com.evnevik.mvp.core.ActivityView;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;

import dagger.Module;
import dagger.Provides;

/**
 * <p>Subcomponent injection module</p>
 */
@Module
public final class ListContactRequestsModule {

  /**
   * The activity that every ActivityView created here wraps.
   */
  private final ListContactRequestsActivity activity;

  public ListContactRequestsModule(ListContactRequestsActivity activity) {
    this.activity = activity;
  }

  @Provides
  public final MainView provideActivityDelegate() {
    // A new wrapper on each call; the module keeps no reference to it.
    return new ActivityView(activity);
  }

  @Provides
  public final ContactRequestListView provideView(MainView activityDelegate,
      Navigator navigator,
      CoreConfig coreConfig, @StyleRes int theme) {
    // The theme argument is the int from provideTheme, so the view is built with the dialog style.
    return new ContactRequestListViewImpl(activityDelegate, navigator, coreConfig, theme);
  }

  @StyleRes
  @Provides
  public final int provideTheme() {
    // A dialog style, which the list view receives as its theme argument.
    return R.style.AppTheme_Dialog;
  }
}
