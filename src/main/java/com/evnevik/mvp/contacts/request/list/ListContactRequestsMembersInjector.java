/*
 * Assigns the injected view and presenter straight into the activity's public fields, with one
 * static method per field. An instance only keeps the three providers handed to its constructor.
 */
package com.evnevik.mvp.contacts.request.list;

import com.evnevik.mvp.contacts.request.list.presenter.ContactRequestsPresenter;
import com.evnevik.mvp.contacts.request.list.view.ContactRequestListView;
import com.evnevik.mvp.core.MainView;

import javax.inject.Provider;

public final class ListContactRequestsMembersInjector {
  private final Provider<MainView> activityDelegateProvider;
  private final Provider<ContactRequestListView> viewProvider;
  private final Provider<ContactRequestsPresenter> presenterProvider;

  public ListContactRequestsMembersInjector(Provider<MainView> activityDelegateProvider,
      Provider<ContactRequestListView> viewProvider,
      Provider<ContactRequestsPresenter> presenterProvider) {

    this.activityDelegateProvider = activityDelegateProvider;
    this.viewProvider = viewProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * This must run before createView is called, because createView returns the field as it is. A
   * field never set makes it return null.
   */
  public static void injectView(ListContactRequestsActivity activity,
      ContactRequestListView view) {
    activity.injectedView = view;
  }

  public static void injectPresenter(ListContactRequestsActivity activity,
      ContactRequestsPresenter presenter) {
    activity.injectedPresenter = presenter;
  }
}
