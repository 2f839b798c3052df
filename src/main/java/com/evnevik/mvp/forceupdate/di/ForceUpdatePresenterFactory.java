/*
 * Dagger factory for the presenter: get calls getPresenter, which calls the static
 * providePresenter, which pulls a view from viewProvider and passes it to checkedProvidePresenter,
 * where ForceUpdateModule.providePresenter builds the object. Nothing is cached, so every get asks
 * the provider again and returns a new presenter.
 */
package com.evnevik.mvp.forceupdate.di;

import com.evnevik.mvp.forceupdate.presenter.ForceUpdatePresenter;
import com.evnevik.mvp.forceupdate.view.ForceUpdateView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForceUpdatePresenterFactory implements Factory<ForceUpdatePresenter> {
	private final ForceUpdateModule module;
	private final Provider<ForceUpdateView> viewProvider;

	public ForceUpdatePresenterFactory(ForceUpdateModule module, Provider<ForceUpdateView> viewProvider) {
		this.module = module;
		this.viewProvider = viewProvider;
	}

	public ForceUpdatePresenter getPresenter() {
		return providePresenter(module, viewProvider);
	}

	@Override public ForceUpdatePresenter get() {
		return getPresenter();
	}

	public static ForceUpdatePresenter providePresenter(ForceUpdateModule module, Provider<ForceUpdateView> viewProvider) {
		return checkedProvidePresenter(module, viewProvider.get());
	}

	public static ForceUpdatePresenterFactory create(ForceUpdateModule module, Provider<ForceUpdateView> viewProvider) {
		return new ForceUpdatePresenterFactory(module, viewProvider);
	}

	public static ForceUpdatePresenter checkedProvidePresenter(ForceUpdateModule module, ForceUpdateView view) {
		// checkNotNull throws a NullPointerException carrying this message if the module method
		// returns null, so callers never receive a null presenter.
		return Preconditions.checkNotNull(module.providePresenter(view), "Cannot return null from a non-@Nullable @Provides method");
	}
}
