/*
 * Renders the forced-update screen through a data-binding class inflated once in the constructor
 * from the MainView's context; setViewModel and setListener pass their arguments into the binding,
 * getContentView returns its root, and openUpdate hands off to the navigator's rateApp.
 */
package com.evnevik.mvp.forceupdate.view;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.CallSuper;

import com.evnevik.binding.ForceUpdateBinding;
import com.evnevik.mvp.core.ErrorPresenter;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.forceupdate.view.state.ForceUpdateViewModel;
import com.evnevik.mvp.navigation.Navigator;

/**
 * View implementation.
 */
public class ForceUpdateViewImpl extends ErrorPresenter implements ForceUpdateView {

	private final ForceUpdateBinding binding;
	private final Navigator navigator;

	public ForceUpdateViewImpl(MainView view, Navigator navigator) {
		super(view);
		binding = ForceUpdateBinding.inflate(LayoutInflater.from(view.getContext()));
		this.navigator = navigator;
	}

	@CallSuper @Override public void start() {
		super.start();
		// Applies bindings queued by setViewModel and setListener now instead of on the next
		// frame.
		binding.executePendingBindings();
	}

	@Override public View getContentView() {
		return binding.getRoot();
	}

	@Override public void setViewModel(ForceUpdateViewModel viewModel) {
		binding.setViewModel(viewModel);
	}

	@Override public void setListener(ForceUpdateListener presenter) {
		binding.setPresenter(presenter);
	}

	/**
	 * Opening the update is delegated entirely to the navigator.
	 */
	@Override public void openUpdate() {
		navigator.rateApp();
	}

	@Override public void refresh() {
		/* No-op */
	}
}
