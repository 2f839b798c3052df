/*
 * Shared presenter for sign-up profile screens, typed by the concrete view and its listener.
 * restoreState must run first: it installs the subclass listener, disables submit, restores or
 * creates the SignupViewModel, and binds it with this presenter as the input listener. Text
 * callbacks keep the submit button in step with validation. Until the user edits the handle, the
 * callbacks also overwrite the handle with a normalized copy of the name. CompletionObserver
 * resets progress and reports the outcome of subclasses' asynchronous calls.
 */
package com.evnevik.mvp.signup.presenter;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.view.View;

import kotlin.Unit;
import com.j.mvp.Presenter;
import com.theartofdev.edmodo.cropper.CropImage;
import com.evnevik.domain.error.UnexpectedException;
import com.evnevik.domain.registration.interactor.AssertHandleAvailabilityUseCase;
import com.evnevik.domain.common.ErrorMessageMapper;
import com.evnevik.mvp.core.LinkRepository;
import com.evnevik.mvp.signup.model.SignupViewModel;
import com.evnevik.mvp.signup.view.SignupView;
import com.evnevik.util.HandleValidator;
import com.evnevik.util.StringsKt;
import com.evnevik.util.android.CameraUriFactory;
import com.evnevik.util.schedulers.CallbackSubscriber;

import java.io.Serializable;
import java.util.Collections;
import java.util.Map;

public abstract class BasePresenter<V extends SignupView<L>, L extends SignupView.InputListener>
		implements Presenter, SignupView.InputListener {

	/**
	 * Built from this base class's name, so the key is BasePresenter.VIEW_MODEL for every
	 * subclass.
	 */
	private static final String VIEW_MODEL_KEY = BasePresenter.class.getSimpleName() + ".VIEW_MODEL";

	protected final V view;
	protected final TextFormatter formatter;
	protected final HandleValidator validator;
	protected SignupViewModel viewModel;
	protected final AssertHandleAvailabilityUseCase assertHandleAvailabilityUseCase;
	private final LinkRepository permissions;
	private final CameraUriFactory uriFactory;
	private final ErrorMessageMapper errorMapper;

	/**
	 * Whether the handle field follows the name field.
	 */
	private boolean usernameSyncEnabled = true;
	/**
	 * True only while the presenter itself writes the handle, so the handle watcher's call to
	 * onTextEdited is not taken as a manual edit.
	 */
	private boolean suppressSync = false;

	protected abstract L createListener();
	protected abstract boolean isPublic();

	public BasePresenter(V view, TextFormatter formatter, HandleValidator validator, LinkRepository permissions
			, CameraUriFactory uriFactory, AssertHandleAvailabilityUseCase assertHandleAvailabilityUseCase, ErrorMessageMapper errorMapper) {
		this.view = view;
		this.formatter = formatter;
		this.validator = validator;
		this.permissions = permissions;
		this.uriFactory = uriFactory;
		this.assertHandleAvailabilityUseCase = assertHandleAvailabilityUseCase;
		this.errorMapper = errorMapper;
	}

	@Override
	public void restoreState(Map<String, Serializable> savedState) {
		view.setListener(createListener());
		// Stays disabled until a text callback validates input.
		view.setSubmitEnabled(false);

		if (savedState != null) {
			// A missing key yields null, which falls through to a fresh model below.
			viewModel = (SignupViewModel) savedState.get(VIEW_MODEL_KEY);
		}

		if (viewModel == null) {
			viewModel = new SignupViewModel(isPublic());
		}

		view.setInputListener(this);
		view.bindViewModel(viewModel);
		view.refresh();
	}

	@Override
	public void start() {
		assertHandleAvailabilityUseCase.dispose();
	}

	@Override
	public Map<String, Serializable> saveState() {
		return Collections.singletonMap(VIEW_MODEL_KEY, viewModel);
	}

	@Override
	public void onTextChanged(String name, String handle) {
		// Example: the name Ann Lee sets the handle to annlee. setHandle fires the handle watcher
		// synchronously, which is why suppressSync wraps this call.
		view.setSubmitEnabled(isValidInput(name, handle));
		if (usernameSyncEnabled) {
			suppressSync = true;
			view.setHandle(formatter.normalize(name));
			suppressSync = false;
		}
	}

	@Override
	public void onTextEdited(String name, String handle) {
		// A manual edit of the handle stops it from following the name; clearing it resumes syncing
		if (!suppressSync) {
			// Worked cases: while syncing, any manual handle edit turns sync off, even one that
			// leaves the handle blank. Once sync is off, an edit that leaves the handle blank
			// turns it back on.
			if (!usernameSyncEnabled && StringsKt.isNullOrBlank(handle)) {
				usernameSyncEnabled = true;
			} else {
				usernameSyncEnabled = false;
			}
		}
		// Validation runs even for the presenter's own handle writes.
		view.setSubmitEnabled(isValidInput(name, handle));
	}

	@SuppressLint("CheckResult")
	@Override
	public void onAvatarSelected() {
		view.showImageSelector(createAvatarUri(), permissions);
	}

	@Override
	public void onFieldFocusChanged(View view, boolean hasFocus) {
		// Focus on the field hides the placeholder through the view model.
		viewModel.setNameHidden(hasFocus);
	}

	@Override
	public void onSecondFieldFocusChanged(View view, boolean hasFocus) {
		viewModel.setBioHidden(hasFocus);
	}

	public void onImageCropped(CropImage.ActivityResult event) {
		// The crop result must carry a URI. Its string is kept in the view model's username slot,
		// which submit sends as imageUrl.
		viewModel.setUsername(event.getUri().toString());
	}

	public Uri createAvatarUri() {
		// Always asks the factory for the same named target.
		return uriFactory.getProviderUri("signup_avatar");
	}

	protected boolean isValidInput(String name, String handle) {
		return validator.isNotBlankName(name) && validator.isValidHandle(handle);
	}

	/**
	 * Inner class, so it updates the enclosing presenter's view model and view.
	 */
	public class CompletionObserver extends CallbackSubscriber {
		private final Runnable onComplete;

		public CompletionObserver(Runnable onComplete) {
			this.onComplete = onComplete;
		}

		@Override
		public void onNext(Object response) {
			// Any non-Unit value here throws ClassCastException.
			handleSuccess((Unit) response);
		}

		public void handleSuccess(Unit ignored) {
			viewModel.setInProgress(false);
			onComplete.run();
		}

		@Override
		public void handleError(Throwable error) {
			viewModel.setInProgress(false);
			// BaseSignupView only logs a Throwable. Every other error is mapped to a message and
			// shown in a dialog.
			if (error instanceof UnexpectedException) {
				view.showError(error);
			} else {
				String errorMessage = errorMapper.getDecryptionErrorMessage(error);
				view.showError(errorMessage);
			}
		}
	}
}
