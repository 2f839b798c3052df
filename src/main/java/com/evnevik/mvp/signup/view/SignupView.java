/*
 * Contract between sign-up presenters and views. The view side handles widgets, model binding,
 * errors and image picking, while InputListener carries user events back. The type parameter L
 * gives each screen its own listener type through setListener, and setInputListener takes the
 * shared presenter.
 */
package com.evnevik.mvp.signup.view;

import android.net.Uri;
import android.view.View;

import com.evnevik.mvp.core.LinkRepository;
import com.evnevik.mvp.core.ScreenView;
import com.evnevik.mvp.signup.model.SignupViewModel;

public interface SignupView<L extends SignupView.InputListener> extends ScreenView {

	void cropImage(Uri imageUri);

	void showImageSelector(Uri outputUri, LinkRepository permissions);

	void setListener(L listener);

	void bindViewModel(SignupViewModel viewModel);
	void setHandle(String handle);
	void setSubmitEnabled(boolean submitEnabled);
	void setInputListener(SignupView.InputListener listener);
	void setUsername(String username);
	void showError(String error);

	/**
	 * In BaseSignupView, onTextChanged fires for name edits and onTextEdited for handle edits. The
	 * focus callbacks toggle the view model's hide flags.
	 */
	interface InputListener {

		/**
		 * imageUrl is null when no image has been cropped.
		 */
		void onSubmit(String name, String handle, String imageUrl);
		void onTextChanged(String name, String handle);
		void onTextEdited(String name, String handle);
		void onFieldFocusChanged(View view, boolean hasFocus);
		void onAvatarSelected();
		void onSecondFieldFocusChanged(View view, boolean hasFocus);
	}
}
