/*
 * Keeps a profile header layout in step with a ChatHeaderModel, a keyword list and a
 * ChatViewListener. Setters and observed model property changes OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits and recomputes only the
 * values whose bits are set. It then writes only the views guarded by the same masks. Clicks on
 * seven views go through IndexedClickListener into onIndexedClick, which forwards each one to the
 * listener held at that moment.
 */
package com.evnevik.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.tungsten.app.R;
import com.evnevik.domain.profile.model3.SimpleProfile;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.mvp.chat.header.ChatHeaderModel;
import com.evnevik.mvp.chat.view.ChatView;
import com.evnevik.mvp.widgets.KeywordTextView;
import com.evnevik.util.animation.DimensionBinder;
import com.evnevik.util.animation.TextViewBindings;
import com.evnevik.util.android.view.AvatarView;
import com.evnevik.util.android.view.avatar.AvatarViewKt;

import java.util.List;

public class ProfileHeaderBindingImpl extends ProfileHeaderBinding implements IndexedClickListener.ClickCallback {

	/**
	 * sIncludes: layouts included by this binding (none)
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	/**
	 * sViewsWithIds: views with IDs that have no binding expressions (none)
	 */
	private static final SparseIntArray sViewsWithIds = null;

	/**
	 * Bits mark what must be redrawn. 0x1 is a new profile, 0x2 the listener and 0x4 the keywords.
	 * 0x8 to 0x2000 are profile property changes, and 0x4000 is a full refresh. The constructor's
	 * invalidateAll replaces the starting -1 with 0x4000.
	 */
	private long mDirtyFlags = -1L;
	@NonNull
	private final AppBarLayout appBar;
	@NonNull
	private final KeywordTextView handleText;
	@NonNull
	private final TextView titleView;
	@NonNull
	private final AvatarView avatar;
	@NonNull
	private final LinearLayout detailsContainer;
	@NonNull
	private final ImageView coverImage;
	@NonNull
	private final TextView memberCountView;
	@NonNull
	private final ImageButton inviteButton;
	@NonNull
	private final ImageButton muteButton;
	@NonNull
	private final ImageButton shareButton;
	@NonNull
	private final ImageButton moreButton;
	@NonNull
	private final ImageView backgroundImage;

	/**
	 * Created once in the constructor and attached to their views only on a full-refresh pass.
	 */
	@NonNull
	private final View.OnClickListener inviteClick;
	@NonNull
	private final View.OnClickListener muteClick;
	@NonNull
	private final View.OnClickListener backgroundClick;
	@NonNull
	private final View.OnClickListener coverClick;
	@NonNull
	private final View.OnClickListener avatarClick;
	@NonNull
	private final View.OnClickListener shareClick;
	@NonNull
	private final View.OnClickListener moreClick;

	/**
	 * mapBindings collects 13 views from the inflated root into an array, and the private
	 * constructor casts them by position.
	 */
	public ProfileHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
	}

	private ProfileHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// A local field count of 1 gives one observable slot. Slot 0 holds the profile, matching
		// updateRegistration(0, ...) and onFieldChange.
		super(bindingComponent, root, 1
				, (Toolbar) bindings[1]
		);
		this.appBar = (AppBarLayout) bindings[0];
		this.appBar.setTag(null);
		this.handleText = (KeywordTextView) bindings[10];
		this.handleText.setTag(null);
		this.titleView = (TextView) bindings[11];
		this.titleView.setTag(null);
		this.avatar = (AvatarView) bindings[12];
		this.avatar.setTag(null);
		this.detailsContainer = (LinearLayout) bindings[2];
		this.detailsContainer.setTag(null);
		this.coverImage = (ImageView) bindings[3];
		this.coverImage.setTag(null);
		this.memberCountView = (TextView) bindings[4];
		this.memberCountView.setTag(null);
		this.inviteButton = (ImageButton) bindings[5];
		this.inviteButton.setTag(null);
		this.muteButton = (ImageButton) bindings[6];
		this.muteButton.setTag(null);
		this.shareButton = (ImageButton) bindings[7];
		this.shareButton.setTag(null);
		this.moreButton = (ImageButton) bindings[8];
		this.moreButton.setTag(null);
		this.backgroundImage = (ImageView) bindings[9];
		this.backgroundImage.setTag(null);
		this.toolbar.setTag(null);
		setRootTag(root);

		// The second argument is the sourceId that onIndexedClick switches on, so the
		// two must stay in step.
		inviteClick = new IndexedClickListener(this, 2);
		muteClick = new IndexedClickListener(this, 3);
		backgroundClick = new IndexedClickListener(this, 6);
		coverClick = new IndexedClickListener(this, 1);
		avatarClick = new IndexedClickListener(this, 7);
		shareClick = new IndexedClickListener(this, 4);
		moreClick = new IndexedClickListener(this, 5);
		// Runs last so that the first binding pass attaches all seven click listeners.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs, but 0x4000 is part of every update mask in executeBindings,
			// so the next pass recomputes and writes every view.
			mDirtyFlags = 16384L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Stays true from any setter or property change until executeBindings clears the
			// flags.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// These ids are the same ones the setters pass to notifyPropertyChanged. For any other id
		// nothing is stored and false is returned.
		if (2 == variableId) {
			setListener((ChatView.ChatViewListener) variable);
		} else if (179 == variableId) {
			setKeywords((List<SimpleProfile>) variable);
		} else if (83 == variableId) {
			setProfile((ChatHeaderModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setListener(@Nullable ChatView.ChatViewListener listener) {
		this.listener = listener;
		synchronized (this) {
			mDirtyFlags |= 2L;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}

	@Override
	public void setKeywords(@Nullable List<SimpleProfile> keywords) {
		this.keywords = keywords;
		synchronized (this) {
			mDirtyFlags |= 4L;
		}
		notifyPropertyChanged(179);
		super.requestRebind();
	}

	@Override
	public void setProfile(@Nullable ChatHeaderModel profile) {
		// Moves observation to the new profile, so its property changes reach onFieldChange
		// through slot 0. It is called before the field is stored.
		updateRegistration(0, profile);
		this.profile = profile;
		synchronized (this) {
			mDirtyFlags |= 1L;
		}
		notifyPropertyChanged(83);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		case 0:
			return markDirty((ChatHeaderModel) object, fieldId);
		}
		return false;
	}

	/**
	 * Maps a changed property id to the dirty bits of the views that depend on it. Id 0 sets 0x1,
	 * the same bit as replacing the profile, so every profile-driven view is redone. Id 87 sets
	 * 12288 = 0x1000 | 0x2000, which reruns both the avatar size and the avatar image. Id 6 sets
	 * 4224 = 0x80 | 0x1000, which reruns the handle text and the avatar size. Unknown ids return
	 * false.
	 */
	private boolean markDirty(ChatHeaderModel ChatHeaderModel, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 1L;
			}
			return true;
		} else if (fieldId == 67) {
			synchronized (this) {
				mDirtyFlags |= 8L;
			}
			return true;
		} else if (fieldId == 204) {
			synchronized (this) {
				mDirtyFlags |= 16L;
			}
			return true;
		} else if (fieldId == 27) {
			synchronized (this) {
				mDirtyFlags |= 32L;
			}
			return true;
		} else if (fieldId == 114) {
			synchronized (this) {
				mDirtyFlags |= 64L;
			}
			return true;
		} else if (fieldId == 6) {
			synchronized (this) {
				mDirtyFlags |= 4224L;
			}
			return true;
		} else if (fieldId == 91) {
			synchronized (this) {
				mDirtyFlags |= 256L;
			}
			return true;
		} else if (fieldId == 49) {
			synchronized (this) {
				mDirtyFlags |= 512L;
			}
			return true;
		} else if (fieldId == 60) {
			synchronized (this) {
				mDirtyFlags |= 1024L;
			}
			return true;
		} else if (fieldId == 46) {
			synchronized (this) {
				mDirtyFlags |= 2048L;
			}
			return true;
		} else if (fieldId == 87) {
			synchronized (this) {
				mDirtyFlags |= 12288L;
			}
			return true;
		} else if (fieldId == 69) {
			synchronized (this) {
				mDirtyFlags |= 4096L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		// Taking and clearing the flags under the lock means a change that arrives during this
		// pass sets fresh bits and is not lost.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		ChatView.ChatViewListener listener = this.listener;
		List<SimpleProfile> keywords = this.keywords;
		float avatarSize = 0.0F;
		ChatHeaderModel profile = this.profile;
		String profileAvatarUrl;
		String profileModeString;
		int muteButtonVisibility;
		int toolbarColor;
		int inviteButtonVisibility;
		int avatarVisibility;
		CharSequence profileTitle;
		CharSequence profileHandle;
		List<String> profileMemberNames;
		int titleVisibility;
		int detailsVisibility;

		// 0x7ffd covers every bit up to 0x4000 except the listener's 0x2, so a listener-only
		// change skips all computation.
		if ((dirtyFlags & 0x7ffdL) != 0) {

			if ((dirtyFlags & 0x4011L) != 0) {
				// With a null profile the mode falls back to 0, so the view shows "0".
				profileModeString = String.valueOf(profile != null ? profile.getMode() : 0);
			} else {
				profileModeString = null;
			}

			if ((dirtyFlags & 0x4801L) != 0) {
				// A null profile counts as not enabled, so the avatar becomes GONE; 0 is
				// View.VISIBLE.
				boolean profileIsEnabled = profile != null ? profile.isEnabled() : false;

				if ((dirtyFlags & 0x4801L) != 0) {
					if (profileIsEnabled) {
						dirtyFlags |= 0x10000L;
					} else {
						dirtyFlags |= 0x8000L;
					}
				}

				avatarVisibility = profileIsEnabled ? 0 : View.GONE;
			} else {
				avatarVisibility = 0;
			}

			// Bit 0x400 is the subtitle's change (60) and 0x100 the title's (91), as ChatHeaderModel
			// raises them: the second line shows the subtitle, the first the title or the members.
			if ((dirtyFlags & 0x4401L) != 0 && profile != null) {
				profileTitle = profile.getSubtitle();
			} else {
				profileTitle = null;
			}

			// Title and member names are read together because KeywordTextView.bind below takes
			// both. Bit 0x80, set by property id 6, also triggers this.
			if ((dirtyFlags & 0x4181L) != 0 && profile != null) {
				profileHandle = profile.getTitle();
				profileMemberNames = profile.getMemberNames();
			} else {
				profileHandle = null;
				profileMemberNames = null;
			}

			if ((dirtyFlags & 0x5001L) != 0) {
				int profileAvatarWidth = profile != null ? profile.getAvatarIconWidth() : 0;
				// getAvatarIconWidth supplies a dimension resource id, which is resolved to pixels
				// through the root view's resources.
				avatarSize = getRoot().getContext().getResources().getDimension(profileAvatarWidth);
			}

			if ((dirtyFlags & 0x4041L) != 0) {
				// The mute button is visible only while the profile is expanded; a null profile
				// hides it.
				boolean profileIsExpanded = profile != null ? profile.isExpanded() : false;

				if ((dirtyFlags & 0x4041L) != 0) {
					if (profileIsExpanded) {
						dirtyFlags |= 0x40000L;
					} else {
						dirtyFlags |= 0x20000L;
					}
				}

				muteButtonVisibility = profileIsExpanded ? 0 : View.GONE;
			} else {
				muteButtonVisibility = 0;
			}

			if ((dirtyFlags & 0x4201L) != 0) {
				// The title view is visible only when the profile has a subtitle.
				boolean profileHasSubtitle = profile != null ? profile.hasSubtitle() : false;

				if ((dirtyFlags & 0x4201L) != 0) {
					if (profileHasSubtitle) {
						dirtyFlags |= 0x4000000L;
					} else {
						dirtyFlags |= 0x2000000L;
					}
				}

				titleVisibility = profileHasSubtitle ? 0 : View.GONE;
			} else {
				titleVisibility = 0;
			}

			// Also recomputed when the keywords change (bit 0x4), because bindAvatars draws from
			// the URL and the keyword list together.
			profileAvatarUrl = (dirtyFlags & 0x6005L) != 0 && profile != null ? profile.getAvatarUrl() : null;

			if ((dirtyFlags & 0x4009L) != 0) {
				boolean profileIsSelected = profile != null ? profile.isSelected() : false;

				if ((dirtyFlags & 0x4009L) != 0) {
					if (profileIsSelected) {
						dirtyFlags |= 0x100000L | 0x400000L;
					} else {
						dirtyFlags |= 0x80000L | 0x200000L;
					}
				}

				detailsVisibility = profileIsSelected ? 0 : View.GONE;
				// A selected profile gives a white toolbar and shows the details container.
				// Otherwise the toolbar is waterBlue and the container is hidden, which includes a
				// null profile.
				toolbarColor = getColorFromResource(this.toolbar,
						profileIsSelected ? R.color.white : R.color.waterBlue);
			} else {
				toolbarColor = 0;
				detailsVisibility = 0;
			}

			if ((dirtyFlags & 0x4021L) != 0) {
				// The invite button shows only in group mode.
				boolean profileIsGroupMode = profile != null ? profile.isGroupMode() : false;

				if ((dirtyFlags & 0x4021L) != 0) {
					if (profileIsGroupMode) {
						dirtyFlags |= 0x1000000L;
					} else {
						dirtyFlags |= 0x800000L;
					}
				}

				inviteButtonVisibility = profileIsGroupMode ? 0 : View.GONE;
			} else {
				inviteButtonVisibility = 0;
			}
		} else {
			// These placeholders never reach a view. Every update mask below includes 0x1 or
			// 0x4000, both inside 0x7ffd, so none of its guard passes when this branch runs.
			profileMemberNames = null;
			profileHandle = null;
			profileTitle = null;
			profileAvatarUrl = null;
			profileModeString = null;
			titleVisibility = 0;
			detailsVisibility = 0;
			toolbarColor = 0;
			avatarVisibility = 0;
			avatarSize = 0.0F;
			inviteButtonVisibility = 0;
			muteButtonVisibility = 0;
		}

		// Each write below uses the same mask as the computation that produced its value, so a
		// view is written only when its value was freshly computed.
		if ((dirtyFlags & 0x4181L) != 0) {
			KeywordTextView handleText = this.handleText;
			// The member names are joined with one of two delimiter strings, and the profile title
			// is passed alongside.
			KeywordTextView.bind(handleText, profileMemberNames,
					handleText.getResources().getString(R.string.group_list__profile_handle_delimiter),
					this.handleText.getResources().getString(R.string.group_list__profile_handle_delimiter_two_keywords),
					profileHandle);
		}

		if ((dirtyFlags & 0x4201L) != 0) {
			this.titleView.setVisibility(titleVisibility);
		}

		if ((dirtyFlags & 0x4401L) != 0) {
			// The integer, float and string extras are all passed as null, so only the text itself
			// is set.
			TextViewBindings.setFormattedText(this.titleView, profileTitle, (Integer) null, (Float) null, (String) null);
		}

		// Listeners and the avatar orientation are fixed, so they are set only on a full refresh.
		if ((dirtyFlags & 0x4000L) != 0) {
			this.avatar.setOnClickListener(this.avatarClick);

			this.avatar.setGroupLayoutOrientation(AvatarView.Orientation.HORIZONTAL);

			this.coverImage.setOnClickListener(this.coverClick);
			this.inviteButton.setOnClickListener(this.inviteClick);
			this.muteButton.setOnClickListener(this.muteClick);
			this.shareButton.setOnClickListener(this.shareClick);
			this.moreButton.setOnClickListener(this.moreClick);
			this.backgroundImage.setOnClickListener(this.backgroundClick);
		}

		if ((dirtyFlags & 0x4801L) != 0) {
			this.avatar.setVisibility(avatarVisibility);
		}

		if ((dirtyFlags & 0x5001L) != 0) {
			DimensionBinder.setSize(this.avatar, avatarSize);
		}

		if ((dirtyFlags & 0x6005L) != 0) {
			AvatarView avatar = this.avatar;
			// The fallback color is read from the avatar's resources on each run; no drawable is
			// given and the final flag is false.
			AvatarViewKt.bindAvatars(avatar, keywords, profileAvatarUrl,
					getColorFromResource(avatar, R.color.colorPrimary), (Drawable) null, false);
		}

		if ((dirtyFlags & 0x4009L) != 0) {
			this.detailsContainer.setVisibility(detailsVisibility);
			// The resolved color is wrapped in a drawable so it can be set as the toolbar
			// background.
			ViewBindingAdapter.setBackground(this.toolbar, Converters.convertColorToDrawable(toolbarColor));
		}

		if ((dirtyFlags & 0x4011L) != 0) {
			// memberCountView shows the mode string computed above.
			TextViewBindingAdapter.setText(this.memberCountView, profileModeString);
		}

		if ((dirtyFlags & 0x4021L) != 0) {
			this.inviteButton.setVisibility(inviteButtonVisibility);
		}

		if ((dirtyFlags & 0x4041L) != 0) {
			this.muteButton.setVisibility(muteButtonVisibility);
		}
	}

	// Routes clicks from the indexed listeners to the chat view listener
	@Override
	public final void onIndexedClick(int sourceId, View callbackArg) {
		// The listener is read when the click happens, so a click is dropped while none is set.
		// Ids outside 1 to 7 are ignored.
		switch (sourceId) {
		case 1: {
			ChatView.ChatViewListener listener = this.listener;
			if (listener != null) {
				listener.onCoverImageClicked();
			}
			break;
		}
		case 2: {
			ChatView.ChatViewListener listener = this.listener;
			if (listener != null) {
				listener.onInviteClicked();
			}
			break;
		}
		case 3: {
			ChatView.ChatViewListener listener = this.listener;
			if (listener != null) {
				listener.onMuteClicked();
			}
			break;
		}
		case 4: {
			ChatView.ChatViewListener listener = this.listener;
			if (listener != null) {
				listener.onShareClicked();
			}
			break;
		}
		case 5: {
			ChatView.ChatViewListener listener = this.listener;
			if (listener != null) {
				listener.onMoreClicked();
			}
			break;
		}
		case 6: {
			ChatView.ChatViewListener listener = this.listener;
			if (listener != null) {
				listener.onBackgroundClicked();
			}
			break;
		}
		case 7: {
			ChatView.ChatViewListener listener = this.listener;
			if (listener != null) {
				listener.onAvatarClicked();
			}
			break;
		}
		default:
			break;
		}
	}
}
