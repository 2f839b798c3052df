/*
 * Base Android view for sign-up profile screens that inflates one binding and forwards widget
 * events to a listener. The constructor installs text watchers and click handlers, so setListener
 * must be called before any interaction, because every handler dereferences listener. Name edits
 * go to onTextChanged and handle edits to onTextEdited, each with the current text of both fields.
 * Continue sends the name, the handle and the view model's stored image URI to onSubmit.
 * Subclasses supply the title shown on refresh.
 */
package com.evnevik.mvp.signup.view;

import android.net.Uri;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;

import com.j.mvp.ErrorView;
import com.evnevik.binding.SignUpCreateProfileBinding;
import com.evnevik.mvp.core.LinkRepository;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.signup.model.SignupViewModel;
import com.evnevik.util.android.Dialogs;
import com.evnevik.util.android.MessageDisplay;
import com.evnevik.util.android.SimpleTextWatcher;
import timber.log.Timber;

public abstract class BaseSignupView<L extends SignupView.InputListener> implements SignupView<L> {

	private final MainView host;
	private final Dialogs dialogs;
	protected final MessageDisplay messageDisplay;
	protected final SignUpCreateProfileBinding binding;
	private final Navigator navigator;

	/**
	 * Null until setListener; BasePresenter.restoreState sets it before binding the model.
	 */
	protected L listener;

	public BaseSignupView(MainView host, MessageDisplay messageDisplay, Navigator navigator, Dialogs dialogs) {
		this.host = host;
		this.messageDisplay = messageDisplay;
		binding = SignUpCreateProfileBinding.inflate(LayoutInflater.from(host.getContext()));
		this.navigator = navigator;
		this.dialogs = dialogs;

		bindListeners();
		binding.avatarContainer.setOnClickListener(this::onAvatarClicked);
	}

	private void onAvatarClicked(View view) {
		listener.onAvatarSelected();
	}

	@Override
	public View getContentView() {
		return binding.getRoot();
	}

	@Override
	public void setUsername(String name) {
		binding.personaNameEdit.setText(name);
	}


	@Override
	public void setHandle(String handle) {
		binding.profileHandleEdit.setText(handle);
	}

	@Override
	public void setSubmitEnabled(boolean enabled) {
		binding.continueButton.setEnabled(enabled);
	}

	@Override
	public void setListener(L listener) {
		this.listener = listener;
	}

	@Override
	public final void bindViewModel(SignupViewModel viewModel) {
		binding.setViewModel(viewModel);
	}

	@Override
	public final void setInputListener(SignupView.InputListener listener) {
		// Exposes the input listener to the layout as its presenter variable.
		binding.setPresenter(listener);
	}

	@Override
	public void showError(String error) {
		dialogs.showError(error);
	}

	@Override
	public void showError(Throwable error) {
		// Throwable errors are only logged, and the user sees nothing.
		Timber.e(error);
	}

	@Override
	public void showErrorWithListener(Throwable error, ErrorView.ErrorHandledListener listener) {
		Timber.e(error);
		// Logs the error and then calls back at once, so the caller carries on immediately.
		listener.onErrorHandled(error);
	}

	@Override
	public void showImageSelector(Uri outputUri, LinkRepository permissions) {
		navigator.showImageSelector(outputUri, permissions, dialogs);
	}

	@Override
	public void cropImage(Uri imageUri) {
		navigator.cropImage(imageUri);
	}

	@Override
	public void refresh() {
		// Refresh only updates the host's title.
		host.showTitle(getTitleRes());
	}

	@Override
	public void start() {
	}

	private void bindListeners() {
		binding.personaNameEdit.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void afterTextChanged(Editable name) {
				// Both fields are read at event time, so the presenter always sees them together.
				listener.onTextChanged(
						binding.personaNameEdit.getText().toString(), binding.profileHandleEdit.getText().toString());
			}
		});

		binding.profileHandleEdit.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void afterTextChanged(Editable name) {
				// Also fires when the presenter sets the handle programmatically; BasePresenter's
				// suppressSync distinguishes that case.
				listener.onTextEdited(
						binding.personaNameEdit.getText().toString(), binding.profileHandleEdit.getText().toString());
			}
		});

		binding.continueButton.setOnClickListener(this::onSubmitClicked);
	}

	private void onSubmitClicked(View submitButton) {
		String name = binding.personaNameEdit.getText().toString();
		String handle = binding.profileHandleEdit.getText().toString();
		// Null unless a cropped image URI has been stored or restored.
		String imageUrl = binding.getViewModel().getUsername();
		listener.onSubmit(name, handle, imageUrl);
	}

	protected abstract int getTitleRes();
}
