/*
 * Drives the forced-update screen: restoreState recovers the saved view model or makes a new one,
 * gives it to the view and registers this presenter as the click listener; saveState returns that
 * model under one key, and an update click calls the view's openUpdate.
 */
package com.evnevik.mvp.forceupdate.presenter;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnevik.mvp.core.LifecyclePresenter;
import com.evnevik.mvp.forceupdate.view.ForceUpdateView;
import com.evnevik.mvp.forceupdate.view.state.ForceUpdateViewModel;

import java.io.Serializable;
import java.util.Collections;
import java.util.Map;

public class ForceUpdatePresenter extends LifecyclePresenter<ForceUpdateView>
		implements ForceUpdateView.ForceUpdateListener {

	private ForceUpdateViewModel viewModel;

	public ForceUpdatePresenter(ForceUpdateView view) {
		super(view);
	}

	@CallSuper @Override public void restoreState(@Nullable Map<String, Serializable> savedState) {
		super.restoreState(savedState);
		if (savedState != null) {
			// A missing key gives null, which the next check replaces with a new model.
			viewModel = (ForceUpdateViewModel) savedState.get(Keys.VIEW_MODEL_KEY);
		}
		if (viewModel == null) {
			viewModel = new ForceUpdateViewModel();
		}

		getView().setViewModel(viewModel);
		getView().setListener(this);
	}

	@CallSuper @NonNull @Override public Map<String, Serializable> saveState() {
		return Collections.singletonMap(Keys.VIEW_MODEL_KEY, viewModel);
	}

	@Override public void onUpdateClicked() {
		getView().openUpdate();
	}

	private interface Keys {
		/**
		 * Resolves to
		 * "com.evnevik.mvp.forceupdate.presenter.ForceUpdatePresenter.Keys.VIEW_MODEL", since a
		 * nested type's canonical name joins the enclosing names with dots.
		 */
		String VIEW_MODEL_KEY = Keys.class.getCanonicalName() + ".VIEW_MODEL";
	}
}
