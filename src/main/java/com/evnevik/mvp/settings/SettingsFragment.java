/*
 * Fragment hosting the settings screen. When the dashboard calls bindDashboardFlow, it builds a
 * settings component from a SettingsModule that wraps this fragment and injects presenter and
 * mvpvmView into the public fields. The getters then hand these to the base fragment and throw if
 * read before injection, so bindDashboardFlow must run before either getter.
 */
package com.evnevik.mvp.settings;

import com.evnevik.mvp.core.BaseFragment;
import com.evnevik.mvp.core.LifecyclePresenter;
import com.evnevik.mvp.core.ScreenView;
import com.evnevik.mvp.dashboard.DashboardView;
import com.evnevik.mvp.dashboard.di.DashboardComponent;
import com.evnevik.mvp.settings.view.SettingsView;
import com.evnevik.mvp.settings.di.SettingsModule;
import com.evnevik.mvp.settings.presenter.SettingsPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsFragment extends BaseFragment {

    @Override
    public ScreenView getScreenView() {
        return getSettingsView();
    }

    @Override
    public LifecyclePresenter getPresenter() {
        return getSettingsPresenter();
    }

    /**
     * Reads the field once and throws an uninitialized-property exception while it is still null,
     * so the base class never receives a null presenter.
     */
    public SettingsPresenter getSettingsPresenter() {
        SettingsPresenter settingsPresenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        return settingsPresenter;
    }

    public SettingsView getSettingsView() {
        SettingsView settingsView = this.mvpvmView;
        if (mvpvmView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mvpvmView");
        }

        return settingsView;
    }

    @Override
    public void bindDashboardView(DashboardView dashboardListener) {
        Intrinsics.checkParameterIsNotNull(dashboardListener, "dashboardListener");
    }

    @Override
    public void bindDashboardFlow(DashboardComponent dashboardActivityComponent) {
        Intrinsics.checkParameterIsNotNull(dashboardActivityComponent, "dashboardActivityComponent");
        dashboardActivityComponent.settingsComponent(new SettingsModule(this)).inject(this);
    }

    public SettingsPresenter presenter;
    public SettingsView mvpvmView;

}
