/*
 * Declares the subcomponent, built with ListContactRequestsModule, that fills an activity's
 * injected view and presenter fields.
 */
package com.evnevik.mvp.contacts.request.list.di;

import com.evnevik.mvp.contacts.request.list.ListContactRequestsActivity;

import dagger.Subcomponent;

@Subcomponent(
    modules = ListContactRequestsModule.class
)
public interface ListContactRequestsComponent {
  void inject(ListContactRequestsActivity activity);
}
