/*
 * Sets the activity's injected fields directly, which works only because the view and presenter
 * fields are package-private and this class shares their package. The static injectView and
 * injectPresenter each overwrite one field with whatever is passed, null included; the constructor
 * only stores its three providers.
 */
package com.evnevik.mvp.forceupdate;

import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.forceupdate.presenter.ForceUpdatePresenter;
import com.evnevik.mvp.forceupdate.view.ForceUpdateView;

import javax.inject.Provider;

public final class ForceUpdateActivityMembersInjector {
	private final Provider<MainView> proxyProvider;
	private final Provider<ForceUpdateView> viewProvider;
	private final Provider<ForceUpdatePresenter> presenterProvider;

	public ForceUpdateActivityMembersInjector(Provider<MainView> proxyProvider, Provider<ForceUpdateView> viewProvider, Provider<ForceUpdatePresenter> presenterProvider) {
		this.proxyProvider = proxyProvider;
		this.viewProvider = viewProvider;
		this.presenterProvider = presenterProvider;
	}

	public static void injectView(ForceUpdateActivity instance, ForceUpdateView view) {
		instance.view = view;
	}

	public static void injectPresenter(ForceUpdateActivity instance, ForceUpdatePresenter presenter) {
		instance.presenter = presenter;
	}
}
