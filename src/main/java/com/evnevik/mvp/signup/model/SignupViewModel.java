/*
 * Observable sign-up form state for data binding: text fields, a progress flag, focus-driven hide
 * flags, and a public/private flag fixed at construction. Each setter notifies binding of its own
 * property. The placeholder getters derive display values from the stored state. The class is
 * Serializable so the presenter can keep it in saved state.
 */
package com.evnevik.mvp.signup.model;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.BaseObservable;

import com.tungsten.app.R;

import java.io.Serializable;

// Property ids passed to notifyPropertyChanged are the generated data-binding ids
public class SignupViewModel extends BaseObservable implements Serializable {

	/**
	 * Holds the cropped avatar's URI string: BasePresenter.onImageCropped writes it, and the
	 * submit handler reads it back as imageUrl.
	 */
	private String username;
	private String displayName;
	private String bio;

	private boolean inProgress;
	private boolean nameHidden = false;
	private boolean bioHidden = false;
	private final boolean publicProfile;

	public SignupViewModel(boolean publicProfile) {
		this.publicProfile = publicProfile;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
		notifyPropertyChanged(186);
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
		notifyPropertyChanged(139);
	}

	public String getBio() {
		return bio;
	}

	/**
	 * Picks the placeholder drawable from the profile flag only.
	 */
	public int getPlaceholderResId() {
		return publicProfile ? R.drawable.ic_placeholder_avatar_public
				: R.drawable.ic_placeholder_avatar_private;
	}

	public boolean isInProgress() {
		return inProgress;
	}

	public void setInProgress(boolean inProgress) {
		this.inProgress = inProgress;
		notifyPropertyChanged(17);
	}

	public boolean isNameHidden() {
		return nameHidden;
	}

	public void setNameHidden(boolean nameHidden) {
		this.nameHidden = nameHidden;
		notifyPropertyChanged(156);
	}

	public boolean isBioHidden() {
		return bioHidden;
	}

	public void setBioHidden(boolean bioHidden) {
		this.bioHidden = bioHidden;
		notifyPropertyChanged(122);
	}

	public boolean isPublicProfile() {
		return publicProfile;
	}

	/**
	 * Shown only for a private profile whose name and bio are both empty while neither field has
	 * focus. A public profile always gets GONE.
	 */
	public int getPlaceholderVisibility() {
		return (!publicProfile && TextUtils.isEmpty(displayName) && TextUtils.isEmpty(bio) && !nameHidden && !bioHidden)
				? View.VISIBLE
				: View.GONE;
	}
}
