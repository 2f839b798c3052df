/*
 * Hosts the contacts screen inside the dashboard flow by exposing an injected presenter and view
 * to its base fragment. bindDashboardFlow must run first: it builds the contacts component with a
 * module wrapping this fragment and injects both public fields. Until then the getters throw an
 * uninitialized-property exception instead of returning null. As a result, calling getScreenView,
 * getPresenter or bindDashboardView before injection fails.
 */
package com.evnevik.mvp.contacts.ui;

import com.evnevik.mvp.contacts.ui.di.ContactsFragmentModule;
import com.evnevik.mvp.contacts.presenter.ContactsPresenter;
import com.evnevik.mvp.contacts.list.ContactsView;
import com.evnevik.mvp.core.BaseFragment;
import com.evnevik.mvp.core.LifecyclePresenter;
import com.evnevik.mvp.core.ScreenView;
import com.evnevik.mvp.dashboard.DashboardView;
import com.evnevik.mvp.dashboard.di.DashboardComponent;
import com.evnevik.mvp.update.UpdateListener;

import kotlin.jvm.internal.Intrinsics;

public final class ContactsFragment extends BaseFragment {

    /**
     * Public so the injector's static helpers can assign it directly.
     */
    public ContactsPresenter presenter;
    public ContactsView mvpView;

    @Override
    public ScreenView getScreenView() {
        return getMvpView();
    }

    @Override
    public LifecyclePresenter getPresenter() {
        return getContactsPresenter();
    }

    @Override
    public void bindDashboardFlow(DashboardComponent dashboardActivityComponent) {
        dashboardActivityComponent.contactsComponent(new ContactsFragmentModule(this)).inject(this);
    }

    @Override
    public void bindDashboardView(DashboardView dashboardListener) {
        // The dashboard listener is cast to UpdateListener, so a DashboardView that does not
        // implement it throws ClassCastException here.
        getMvpView().setRouter(((UpdateListener) dashboardListener));
    }

    public ContactsPresenter getContactsPresenter() {
        ContactsPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return presenter;
    }

    public ContactsView getMvpView() {
        ContactsView mvpView = this.mvpView;
        // The name passed to throwUninitializedPropertyAccessException does not match the field name.
        if (mvpView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mvpvmView");
        }
        return mvpView;
    }
}
