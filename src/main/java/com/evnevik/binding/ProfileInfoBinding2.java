/*
 * Binds a contact-profile screen. A ContactInfoModel and a ContactInfoView.ContactInfoActions
 * presenter arrive through setVariable or the typed setters; each change ORs a bit into dirtyFlags
 * and requests a rebind. executeBindings later snapshots and clears those bits and updates only
 * the views whose mask matches. Property changes on the registered model arrive through
 * onFieldChange, which maps each model property id to one bit, so one property change touches only
 * the views derived from it. Seven IndexedClickListener instances share this binding as their
 * callback, and onIndexedClick routes each index to a presenter method. Six included bindings, the
 * toolbar and the separators, are invalidated, checked for pending work, given the lifecycle owner
 * and executed alongside this one.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.tungsten.app.R;
import com.evnevik.FeatureToggle;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.mvp.profile.info.contact.ContactInfoView;
import com.evnevik.mvp.profile.info.contact.model.ContactInfoModel;
import com.evnevik.mvp.widgets.TimeoutableTextView;
import com.evnevik.util.android.view.AvatarImageView;
import com.evnevik.util.android.view.avatar.AvatarImageViewKt;
import com.evnevik.util.animation.TextViewBindings;

/**
 * Implements IndexedClickListener.ClickCallback because the listeners built in the constructor all
 * receive this binding as their callback, and their clicks are dispatched through onIndexedClick.
 */
public class ProfileInfoBinding2 extends ProfileInfoBinding implements IndexedClickListener.ClickCallback {

    /**
     * Tells mapBindings which included layouts to inflate as child bindings and at which slot of
     * the bindings array each one lands; it is filled once in the static block.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Views found by resource id rather than by a binding tag, mapped to slots 25 and 26 of the
     * bindings array.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final FrameLayout progressContainer;
    @NonNull
    private final ProgressBar progressBar;
    @NonNull
    private final TimeoutableTextView timeoutTextView;
    /**
     * The three AltVisibilityBinding includes sit at slots 20, 21 and 24; of these, only
     * middleSeparator has its visibility driven from the model, through hasNote.
     */
    @NonNull
    private final AltVisibilityBinding topSeparator;
    @NonNull
    private final AltVisibilityBinding middleSeparator;
    @NonNull
    private final AltVisibilityBinding bottomSeparator;
    /**
     * Slots 22 and 23; both lines are shown only while FeatureToggle is disabled, and that is
     * evaluated on a full invalidate.
     */
    @NonNull
    private final VisibilityBinding firstLine;
    @NonNull
    private final VisibilityBinding secondLine;
    @NonNull
    private final AvatarImageView avatarImageView;
    @NonNull
    private final TextView nameTextView;
    @NonNull
    private final TextView usernameTextView;
    @NonNull
    private final TextView bioTextView;
    /**
     * Each listener carries a fixed index that onIndexedClick switches on; the view it is attached
     * to is decided in executeBindings.
     */
    @Nullable
    private final View.OnClickListener editClickListener;
    @Nullable
    private final View.OnClickListener chatClickListener;
    @Nullable
    private final View.OnClickListener removeClickListener;
    @Nullable
    private final View.OnClickListener addClickListener;
    @Nullable
    private final View.OnClickListener mediaClickListener;
    @Nullable
    private final View.OnClickListener shareClickListener;
    @Nullable
    private final View.OnClickListener backClickListener;
    @NonNull
    private final LinearLayout mediaContainer;
    @NonNull
    private final TextView notificationTextView;
    @NonNull
    private final TextView contactRequestButton;
    @NonNull
    private final TextView pendingRequestLabel;
    @NonNull
    private final LinearLayout actionsContainer;
    // The base class holds these views under its own field names; the super call's order gives
    // rootLayout, toolbarInclude, then the four tagged text views titleText, subtitleText,
    // nameText and statusText.
    @NonNull
    private final LinearLayout infoContainer;
    @NonNull
    private final ToolbarBindingBase toolbar;
    @NonNull
    private final TextView unmuteButton;
    @NonNull
    private final TextView editButton;
    @NonNull
    private final TextView deleteButton;
    @NonNull
    private final TextView shareButton;
    /**
     * Bit set of pending work: 0x1 toolbar change, 0x2 whole model replaced, 0x4 presenter
     * replaced, 0x8 through 0x8000 single model properties, 0x10000 full invalidate. It starts at
     * -1 (all bits set) until the constructor's invalidateAll overwrites it, and every later read
     * and write happens under synchronized(this).
     */
    private long dirtyFlags = -1L;

    static {
        // 27 slots: indices 0 to 18 are tagged views, 19 to 24 are included bindings, and 25 and
        // 26 are views found by id.
        includedLayouts = new ViewDataBinding.IncludedLayouts(27);
        // The toolbar include lives in the view at slot 0 and becomes binding slot 19.
        includedLayouts.setIncludes(0, new String[]{"toolbar"}, new int[]{19}, new int[]{R.layout.toolbar});
        // The five includes inside the view at slot 2 fill slots 20 to 24, in the same order as
        // the name and layout arrays.
        includedLayouts.setIncludes(2, new String[]{"widget_vertical_separator", "widget_vertical_separator", "widget_horizontal_line_with_start_margin", "widget_horizontal_line_with_start_margin", "widget_vertical_separator"}, new int[]{20, 21, 22, 23, 24}, new int[]{R.layout.widget_vertical_separator, R.layout.widget_vertical_separator, R.layout.widget_horizontal_line_with_start_margin, R.layout.widget_horizontal_line_with_start_margin, R.layout.widget_vertical_separator});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.view_profile_info_notification_text, 25);
        viewsWithIds.put(R.id.view_profile_info_media_text, 26);
    }

    public ProfileInfoBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The root's views and included bindings are mapped into a 27-element array before
        // delegating, because the base constructor needs some of those views as arguments.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, includedLayouts, viewsWithIds));
    }

    private ProfileInfoBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The argument 2 is the number of observable local fields and matches the ids 0 and 1
        // handled in onFieldChange. Each cast must match the view type the layout puts at that
        // slot, or a ClassCastException is thrown.
        super(bindingComponent, root, 2, (LinearLayout) bindings[2], (ToolbarBindingBase) bindings[19], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[13], (TextView) bindings[26], (TextView) bindings[25], (TextView) bindings[7]);
        // These aliases must follow super, because the base fields are only filled by that call.
        this.infoContainer = this.rootLayout;
        this.toolbar = this.toolbarInclude;
        this.unmuteButton = this.titleText;
        this.editButton = this.subtitleText;
        this.deleteButton = this.nameText;
        this.shareButton = this.statusText;
        // Clearing the tags removes the binding markers that mapBindings used to locate the views.
        this.infoContainer.setTag((Object) null);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag((Object) null);
        this.scrollView = (ScrollView) bindings[1];
        this.scrollView.setTag((Object) null);
        this.timeoutTextView = (TimeoutableTextView) bindings[10];
        this.timeoutTextView.setTag((Object) null);
        this.mediaContainer = (LinearLayout) bindings[11];
        this.mediaContainer.setTag((Object) null);
        this.notificationTextView = (TextView) bindings[12];
        this.notificationTextView.setTag((Object) null);
        this.contactRequestButton = (TextView) bindings[16];
        this.contactRequestButton.setTag((Object) null);
        this.pendingRequestLabel = (TextView) bindings[17];
        this.pendingRequestLabel.setTag((Object) null);
        this.progressContainer = (FrameLayout) bindings[18];
        this.progressContainer.setTag((Object) null);
        this.topSeparator = (AltVisibilityBinding) bindings[20];
        // Registers the include as contained by this binding, which makes this binding its parent.
        setContainedBinding(this.topSeparator);
        this.middleSeparator = (AltVisibilityBinding) bindings[21];
        setContainedBinding(this.middleSeparator);
        this.firstLine = (VisibilityBinding) bindings[22];
        setContainedBinding(this.firstLine);
        this.secondLine = (VisibilityBinding) bindings[23];
        setContainedBinding(this.secondLine);
        this.bottomSeparator = (AltVisibilityBinding) bindings[24];
        setContainedBinding(this.bottomSeparator);
        this.avatarImageView = (AvatarImageView) bindings[3];
        this.avatarImageView.setTag((Object) null);
        this.nameTextView = (TextView) bindings[4];
        this.nameTextView.setTag((Object) null);
        this.usernameTextView = (TextView) bindings[5];
        this.usernameTextView.setTag((Object) null);
        this.bioTextView = (TextView) bindings[6];
        this.bioTextView.setTag((Object) null);
        this.actionsContainer = (LinearLayout) bindings[8];
        this.actionsContainer.setTag((Object) null);
        this.progressBar = (ProgressBar) bindings[9];
        this.progressBar.setTag((Object) null);
        this.unmuteButton.setTag((Object) null);
        this.editButton.setTag((Object) null);
        this.deleteButton.setTag((Object) null);
        this.shareButton.setTag((Object) null);
        // Tags the root with this binding so the binding can later be looked up from the root
        // view.
        setRootTag(root);
        // These indices are the case labels of onIndexedClick. In executeBindings,
        // editClickListener goes to editButton, chatClickListener to contactRequestButton,
        // removeClickListener to deleteButton, addClickListener to unmuteButton,
        // mediaClickListener to actionsContainer, shareClickListener to mediaContainer and
        // backClickListener to shareButton.
        this.editClickListener = new IndexedClickListener(this, 6);
        this.chatClickListener = new IndexedClickListener(this, 7);
        this.removeClickListener = new IndexedClickListener(this, 4);
        this.addClickListener = new IndexedClickListener(this, 5);
        this.mediaClickListener = new IndexedClickListener(this, 2);
        this.shareClickListener = new IndexedClickListener(this, 3);
        this.backClickListener = new IndexedClickListener(this, 1);
        // Must come last: it calls invalidateAll on the six included bindings, which are assigned
        // only above, and the listeners must exist before the first executeBindings attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x10000 is the flag that marks every binding expression as dirty
        synchronized (this) {
            // Assigns instead of ORing, which drops any earlier bits; nothing is lost, because
            // every apply mask in executeBindings includes 0x10000.
            this.dirtyFlags = 65536L;
        }

        // Included bindings keep their own flags, so each one is invalidated separately before a
        // single rebind is requested.
        this.toolbar.invalidateAll();
        this.topSeparator.invalidateAll();
        this.middleSeparator.invalidateAll();
        this.firstLine.invalidateAll();
        this.secondLine.invalidateAll();
        this.bottomSeparator.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are checked first, under the lock. The lock is released before
        // the included bindings are queried in turn, and the first one with pending work ends the
        // search.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        if (this.toolbar.hasPendingBindings()) {
            return true;
        } else if (this.topSeparator.hasPendingBindings()) {
            return true;
        } else if (this.middleSeparator.hasPendingBindings()) {
            return true;
        } else if (this.firstLine.hasPendingBindings()) {
            return true;
        } else if (this.secondLine.hasPendingBindings()) {
            return true;
        } else if (this.bottomSeparator.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Id 2 takes the presenter and id 83 the model. Any other id returns false, telling the
        // caller this layout has no such variable, and a value of the wrong type fails the cast
        // with ClassCastException.
        boolean variableSet = true;
        if (2 == variableId) {
            setPresenter((ContactInfoView.ContactInfoActions) value);
        } else {
            if (83 != variableId) {
                variableSet = false;
                return variableSet;
            }

            setPersonaInfo((ContactInfoModel) value);
        }

        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable ContactInfoView.ContactInfoActions presenter) {
        // Only bit 0x4 is set, and no mask in executeBindings includes it. onIndexedClick reads
        // the presenter when a click happens, so a new presenter takes effect on the next click
        // without any view update.
        this.presenter = presenter;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }

        // Notifies observers of property 2, the same id that setVariable maps to the presenter.
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setPersonaInfo(@Nullable ContactInfoModel personaInfo) {
        // Registers the model under local field id 1 before storing it, so its property
        // notifications reach onFieldChange and then onViewModelChanged; a different model moves
        // the registration from the previous one.
        this.updateRegistration(1, personaInfo);
        this.personaInfo = personaInfo;
        synchronized (this) {
            // Bit 0x2 is part of every model-dependent mask, so replacing the model refreshes
            // every derived view in the next pass.
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded to each included binding so that all of them observe the same lifecycle as
        // this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
        this.topSeparator.setLifecycleOwner(lifecycleOwner);
        this.middleSeparator.setLifecycleOwner(lifecycleOwner);
        this.firstLine.setLifecycleOwner(lifecycleOwner);
        this.secondLine.setLifecycleOwner(lifecycleOwner);
        this.bottomSeparator.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 goes to the toolbar handler and 1 to the model handler. Returning true
        // makes the base class schedule a rebind; false ignores the change.
        switch (localFieldId) {
            case 0:
                return this.onToolbarChanged((ToolbarBindingBase) object, fieldId);
            case 1:
                return this.onViewModelChanged((ContactInfoModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onToolbarChanged(ToolbarBindingBase toolbarBinding, int fieldId) {
        // Only field id 0 counts here, and it sets bit 0x1.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    // Maps each observable property id of the model to its own dirty bit
    private boolean onViewModelChanged(ContactInfoModel viewModel, int fieldId) {
        // Field id 0 means the whole model changed, so it sets 0x2, as setPersonaInfo does.
        // Example: fieldId 139 sets 0x20, which matches only the masks 0x10032 and 0x10022, so
        // only the avatar and nameTextView are rebound.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        } else if (fieldId == 141) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }

            return true;
        } else if (fieldId == 183) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }

            return true;
        } else if (fieldId == 139) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }

            return true;
        } else if (fieldId == 44) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
            }

            return true;
        } else if (fieldId == 13) {
            synchronized (this) {
                this.dirtyFlags |= 128L;
            }

            return true;
        } else if (fieldId == 130) {
            synchronized (this) {
                this.dirtyFlags |= 256L;
            }

            return true;
        } else if (fieldId == 41) {
            synchronized (this) {
                this.dirtyFlags |= 512L;
            }

            return true;
        } else if (fieldId == 102) {
            synchronized (this) {
                this.dirtyFlags |= 1024L;
            }

            return true;
        } else if (fieldId == 21) {
            synchronized (this) {
                this.dirtyFlags |= 2048L;
            }

            return true;
        } else if (fieldId == 160) {
            synchronized (this) {
                this.dirtyFlags |= 4096L;
            }

            return true;
        } else if (fieldId == 40) {
            synchronized (this) {
                this.dirtyFlags |= 8192L;
            }

            return true;
        } else if (fieldId == 169) {
            synchronized (this) {
                this.dirtyFlags |= 16384L;
            }

            return true;
        } else if (fieldId == 191) {
            synchronized (this) {
                this.dirtyFlags |= 32768L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long currentDirtyFlags;
        // Snapshots the flags and clears them under the lock. A change arriving during this pass
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            currentDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Both variables are read once, so the whole pass works with the same presenter and model
        // even if a setter runs meanwhile.
        ContactInfoView.ContactInfoActions presenter = this.presenter;
        ContactInfoModel personaInfo = this.personaInfo;
        // FeatureToggle is consulted only when a full invalidate is pending. The bits ORed into
        // currentDirtyFlags here and in the branch blocks below change only this local copy, never
        // dirtyFlags.
        long featureToggleDirty = currentDirtyFlags & 0x10000L;
        if (featureToggleDirty != 0L && featureToggleDirty != 0L) {
            if (FeatureToggle.getInstance().isEnabled()) {
                currentDirtyFlags |= 0x40000L;
            } else {
                currentDirtyFlags |= 0x20000L;
            }
        }

        CharSequence personaInfoTimeoutText;
        int timeoutTextViewVisibility;
        int progressBarVisibility;
        String personaInfoHandle;
        int actionsContainerVisibility;
        String personaInfoShareButtonText;
        String personaInfoTitle;
        int shareButtonVisibility;
        String personaInfoNotificationCount;
        int pendingRequestLabelVisibility;
        String personaInfoAvatarUrl;
        int scrollViewVisibility;
        int progressContainerVisibility;
        boolean middleSeparatorVisible;
        String personaInfoName;
        int editButtonVisibility;
        int contactRequestButtonVisibility;
        org.threeten.bp.LocalDateTime personaInfoTimeout;
        // 0x1fffa covers the model bit 0x2, every property bit and the full-invalidate bit, but
        // not 0x1 or 0x4. A toolbar-only or presenter-only change therefore skips reading the
        // model.
        if ((currentDirtyFlags & 0x1fffaL) != 0L) {
            // The nickname and photo URL are read together because the avatar needs both; this
            // mask joins the bits for field ids 183 (0x10) and 139 (0x20).
            if ((currentDirtyFlags & 0x10032L) != 0L && personaInfo != null) {
                personaInfoName = personaInfo.getNickname();
                personaInfoAvatarUrl = personaInfo.getPhotoUrl();
            } else {
                personaInfoName = null;
                personaInfoAvatarUrl = null;
            }

            // Field id 130 (0x100) drives the note that becomes shareButton's text.
            if ((currentDirtyFlags & 0x10102L) != 0L && personaInfo != null) {
                personaInfoShareButtonText = personaInfo.getNote();
            } else {
                personaInfoShareButtonText = null;
            }

            // Field id 141 (0x8): isFavorite swaps the scroll view and the progress container (0
            // is View.VISIBLE, 8 is View.GONE). A null model counts as false, which leaves the
            // scroll view visible.
            long loadingDirty = currentDirtyFlags & 0x1000aL;
            if (loadingDirty != 0L) {
                boolean personaInfoLoading;
                if (personaInfo != null) {
                    personaInfoLoading = personaInfo.isFavorite();
                } else {
                    personaInfoLoading = false;
                }

                if (loadingDirty != 0L) {
                    if (personaInfoLoading) {
                        currentDirtyFlags = currentDirtyFlags | 0x100000L | 0x400000L;
                    } else {
                        currentDirtyFlags = currentDirtyFlags | 0x80000L | 0x200000L;
                    }
                }

                if (personaInfoLoading) {
                    scrollViewVisibility = 8;
                } else {
                    scrollViewVisibility = 0;
                }

                if (personaInfoLoading) {
                    progressContainerVisibility = 0;
                } else {
                    progressContainerVisibility = 8;
                }
            } else {
                // These defaults are never applied, because the setVisibility calls below test the
                // same mask that failed here. The same holds for every other else branch taken
                // because its mask did not match.
                scrollViewVisibility = 0;
                progressContainerVisibility = 0;
            }

            if ((currentDirtyFlags & 0x10042L) != 0L && personaInfo != null) {
                personaInfoTitle = personaInfo.getSubtitle();
            } else {
                personaInfoTitle = null;
            }

            // Field id 191 (0x8000): getStatus decides which one of the three status views is
            // visible; a null model or null status hides all three.
            long contactStatusDirty = currentDirtyFlags & 0x18002L;
            if (contactStatusDirty != 0L) {
                ContactInfoModel.ContactStatus personaInfoStatus;
                if (personaInfo != null) {
                    personaInfoStatus = personaInfo.getStatus();
                } else {
                    personaInfoStatus = null;
                }

                boolean contactStatusIsContact = personaInfoStatus == ContactInfoModel.ContactStatus.EXISTING_CONTACT;
                boolean contactStatusIsPendingContactRequest = personaInfoStatus == ContactInfoModel.ContactStatus.PENDING_CONTACT_REQUEST;
                boolean contactStatusIsNotAContact = personaInfoStatus == ContactInfoModel.ContactStatus.NOT_A_CONTACT;
                if (contactStatusDirty != 0L) {
                    if (contactStatusIsContact) {
                        currentDirtyFlags |= 0x400000000L;
                    } else {
                        currentDirtyFlags |= 0x200000000L;
                    }
                }

                if ((currentDirtyFlags & 0x18002L) != 0L) {
                    if (contactStatusIsPendingContactRequest) {
                        currentDirtyFlags |= 0x40000000L;
                    } else {
                        currentDirtyFlags |= 0x20000000L;
                    }
                }

                if ((currentDirtyFlags & 0x18002L) != 0L) {
                    if (contactStatusIsNotAContact) {
                        currentDirtyFlags |= 0x4000000L;
                    } else {
                        currentDirtyFlags |= 0x2000000L;
                    }
                }

                // Example: PENDING_CONTACT_REQUEST gives pendingRequestLabel 0 and both editButton
                // and contactRequestButton 8.
                if (contactStatusIsContact) {
                    editButtonVisibility = 0;
                } else {
                    editButtonVisibility = 8;
                }

                if (contactStatusIsPendingContactRequest) {
                    pendingRequestLabelVisibility = 0;
                } else {
                    pendingRequestLabelVisibility = 8;
                }

                if (contactStatusIsNotAContact) {
                    contactRequestButtonVisibility = 0;
                } else {
                    contactRequestButtonVisibility = 8;
                }
            } else {
                pendingRequestLabelVisibility = 0;
                contactRequestButtonVisibility = 0;
                editButtonVisibility = 0;
            }

            // Field id 160 (0x1000): the mute label becomes the timeoutTextView text, and it is
            // null when the model is null.
            personaInfoTimeoutText = (currentDirtyFlags & 0x11002L) != 0L && personaInfo != null ? personaInfo.getMuteLabel() : null;
            if ((currentDirtyFlags & 0x10082L) != 0L) {
                // Field id 13 (0x80): the email is prefixed with @ for bioTextView.
                personaInfoHandle = "@" + (personaInfo != null ? personaInfo.getEmail() : null);
            } else {
                personaInfoHandle = null;
            }

            // Field id 102 (0x400): isBlocked shows actionsContainer when true and hides it
            // otherwise, including for a null model.
            long actionsVisibleDirty = currentDirtyFlags & 0x10402L;
            if (actionsVisibleDirty != 0L) {
                boolean personaInfoActionsVisible;
                if (personaInfo != null) {
                    personaInfoActionsVisible = personaInfo.isBlocked();
                } else {
                    personaInfoActionsVisible = false;
                }

                if (actionsVisibleDirty != 0L) {
                    if (personaInfoActionsVisible) {
                        currentDirtyFlags |= 0x10000000L;
                    } else {
                        currentDirtyFlags |= 0x8000000L;
                    }
                }

                if (personaInfoActionsVisible) {
                    actionsContainerVisibility = 0;
                } else {
                    actionsContainerVisibility = 8;
                }
            } else {
                actionsContainerVisibility = 0;
            }

            // Field id 21 (0x800): isMuted swaps timeoutTextView and progressBar, so exactly one
            // of the two is visible after the apply step.
            long timeoutLoadingDirty = currentDirtyFlags & 0x10802L;
            if (timeoutLoadingDirty != 0L) {
                boolean personaInfoTimeoutLoading;
                if (personaInfo != null) {
                    personaInfoTimeoutLoading = personaInfo.isMuted();
                } else {
                    personaInfoTimeoutLoading = false;
                }

                if (timeoutLoadingDirty != 0L) {
                    if (personaInfoTimeoutLoading) {
                        currentDirtyFlags = currentDirtyFlags | 0x1000000L | 0x100000000L;
                    } else {
                        currentDirtyFlags = currentDirtyFlags | 0x800000L | 0x80000000L;
                    }
                }

                timeoutTextViewVisibility = personaInfoTimeoutLoading ? 8 : 0;
                progressBarVisibility = personaInfoTimeoutLoading ? 0 : 8;
            } else {
                timeoutTextViewVisibility = 0;
                progressBarVisibility = 0;
            }

            // Field id 41 (0x200): hasNote shows shareButton and hides the middle separator; when
            // hasNote is false or the model is null, it is the other way round.
            long shareButtonVisibleDirty = currentDirtyFlags & 0x10202L;
            if (shareButtonVisibleDirty != 0L) {
                boolean personaInfoShareButtonVisible;
                if (personaInfo != null) {
                    personaInfoShareButtonVisible = personaInfo.hasNote();
                } else {
                    personaInfoShareButtonVisible = false;
                }

                if (shareButtonVisibleDirty != 0L) {
                    if (personaInfoShareButtonVisible) {
                        currentDirtyFlags |= 0x1000000000L;
                    } else {
                        currentDirtyFlags |= 0x800000000L;
                    }
                }

                if (!personaInfoShareButtonVisible) {
                    middleSeparatorVisible = true;
                } else {
                    middleSeparatorVisible = false;
                }

                if (personaInfoShareButtonVisible) {
                    shareButtonVisibility = 0;
                } else {
                    shareButtonVisibility = 8;
                }
            } else {
                middleSeparatorVisible = false;
                shareButtonVisibility = 0;
            }

            // Field id 40 (0x2000): the LocalDateTime from getContact is later passed to
            // timeoutTextView.setTimeout.
            if ((currentDirtyFlags & 0x12002L) != 0L && personaInfo != null) {
                personaInfoTimeout = personaInfo.getContact();
            } else {
                personaInfoTimeout = null;
            }

            if ((currentDirtyFlags & 0x14002L) != 0L) {
                // Field id 169 (0x4000): the unread count is turned into a decimal string, so a
                // null model shows "0".
                personaInfoNotificationCount = String.valueOf(personaInfo != null ? personaInfo.getUnreadCount() : 0);
            } else {
                personaInfoNotificationCount = null;
            }
        } else {
            // None of these defaults reach a view, because every apply mask below lies inside
            // 0x1fffa.
            personaInfoTimeout = null;
            personaInfoNotificationCount = null;
            personaInfoTimeoutText = null;
            personaInfoTitle = null;
            personaInfoName = null;
            personaInfoAvatarUrl = null;
            personaInfoHandle = null;
            personaInfoShareButtonText = null;
            scrollViewVisibility = 0;
            progressContainerVisibility = 0;
            editButtonVisibility = 0;
            middleSeparatorVisible = false;
            pendingRequestLabelVisibility = 0;
            contactRequestButtonVisibility = 0;
            timeoutTextViewVisibility = 0;
            progressBarVisibility = 0;
            actionsContainerVisibility = 0;
            shareButtonVisibility = 0;
        }

        // Apply phase: each block writes its views only when its mask matches, so views derived
        // from unchanged data are left alone.
        if ((currentDirtyFlags & 0x1000aL) != 0L) {
            this.scrollView.setVisibility(scrollViewVisibility);
            this.progressContainer.setVisibility(progressContainerVisibility);
        }
        if ((currentDirtyFlags & 0x11002L) != 0L) {
            TextViewBindingAdapter.setText(this.timeoutTextView, personaInfoTimeoutText);
        }
        if ((currentDirtyFlags & 0x10802L) != 0L) {
            this.timeoutTextView.setVisibility(timeoutTextViewVisibility);
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((currentDirtyFlags & 0x12002L) != 0L) {
            this.timeoutTextView.setTimeout(personaInfoTimeout);
        }
        // Runs only after invalidateAll, so click listeners are attached here once. The
        // FeatureToggle-driven visibilities are also set here, and a toggle change is not seen
        // until the next invalidateAll. When the toggle is enabled, mediaContainer and
        // deleteButton are visible and firstLine and secondLine are hidden.
        if ((currentDirtyFlags & 0x10000L) != 0L) {
            this.timeoutTextView.setTimeoutText(this.timeoutTextView.getResources().getString(R.string.generic__on));
            this.mediaContainer.setOnClickListener(this.shareClickListener);
            this.mediaContainer.setVisibility(FeatureToggle.getInstance().isEnabled() ? 0 : 8);
            this.contactRequestButton.setOnClickListener(this.chatClickListener);
            this.firstLine.setVisible(!FeatureToggle.getInstance().isEnabled());
            this.secondLine.setVisible(!FeatureToggle.getInstance().isEnabled());
            this.actionsContainer.setOnClickListener(this.mediaClickListener);
            this.unmuteButton.setOnClickListener(this.addClickListener);
            this.editButton.setOnClickListener(this.editClickListener);
            this.deleteButton.setOnClickListener(this.removeClickListener);
            this.deleteButton.setVisibility(FeatureToggle.getInstance().isEnabled() ? 0 : 8);
            this.shareButton.setOnClickListener(this.backClickListener);
        }
        if ((currentDirtyFlags & 0x14002L) != 0L) {
            TextViewBindingAdapter.setText(this.notificationTextView, personaInfoNotificationCount);
        }
        if ((currentDirtyFlags & 0x18002L) != 0L) {
            this.contactRequestButton.setVisibility(contactRequestButtonVisibility);
            this.pendingRequestLabel.setVisibility(pendingRequestLabelVisibility);
            this.editButton.setVisibility(editButtonVisibility);
        }
        if ((currentDirtyFlags & 0x10202L) != 0L) {
            this.middleSeparator.setVisible(middleSeparatorVisible);
            this.shareButton.setVisibility(shareButtonVisibility);
        }
        if ((currentDirtyFlags & 0x10032L) != 0L) {
            AvatarImageViewKt.bindProfileStrings(this.avatarImageView, personaInfoAvatarUrl, personaInfoName, false, 0, 0.0F, false, 0, false, false, (Integer) null);
        }
        // This mask is narrower than the avatar's: a change to field id 183 alone (0x10) rebinds
        // the avatar but leaves nameTextView unchanged.
        if ((currentDirtyFlags & 0x10022L) != 0L) {
            TextViewBindingAdapter.setText(this.nameTextView, personaInfoName);
        }
        if ((currentDirtyFlags & 0x10042L) != 0L) {
            // The subtitle is passed with null Integer and Float arguments and the fixed font
            // string "roboto_bold".
            TextViewBindings.setFormattedText(this.usernameTextView, personaInfoTitle, (Integer) null, (Float) null, "roboto_bold");
        }
        if ((currentDirtyFlags & 0x10082L) != 0L) {
            TextViewBindingAdapter.setText(this.bioTextView, personaInfoHandle);
        }
        if ((currentDirtyFlags & 0x10402L) != 0L) {
            this.actionsContainer.setVisibility(actionsContainerVisibility);
        }
        if ((currentDirtyFlags & 0x10102L) != 0L) {
            TextViewBindingAdapter.setText(this.shareButton, personaInfoShareButtonText);
        }

        // Each included binding runs its own pending bindings after this binding's views are
        // updated, including the separator visibilities set above.
        executeBindingsOn(this.toolbar);
        executeBindingsOn(this.topSeparator);
        executeBindingsOn(this.middleSeparator);
        executeBindingsOn(this.firstLine);
        executeBindingsOn(this.secondLine);
        executeBindingsOn(this.bottomSeparator);
    }

    /**
     * Routes a click to the presenter by the listener's index, reading this.presenter at click
     * time. A null presenter, or an index outside 1 to 7, makes the click do nothing. Index 1
     * calls onShareClicked, 2 showMenu with the clicked view, 3 onBlockClicked, 4 onDeleteClicked,
     * 5 onUnmuteClicked, 6 onEditClicked and 7 onMuteClicked.
     */
    public final void onIndexedClick(int sourceIndex, View view) {
        ContactInfoView.ContactInfoActions presenter;
        boolean presenterNull;
        switch (sourceIndex) {
            case 1:
                presenter = this.presenter;
                presenterNull = presenter == null;
                if (!presenterNull) {
                    presenter.onShareClicked();
                    break;
                }
                break;
            case 2:
                presenter = this.presenter;
                presenterNull = presenter == null;
                if (!presenterNull) {
                    presenter.showMenu(view);
                    break;
                }
                break;
            case 3:
                presenter = this.presenter;
                presenterNull = presenter == null;
                if (!presenterNull) {
                    presenter.onBlockClicked();
                    break;
                }
                break;
            case 4:
                presenter = this.presenter;
                presenterNull = presenter == null;
                if (!presenterNull) {
                    presenter.onDeleteClicked();
                    break;
                }
                break;
            case 5:
                presenter = this.presenter;
                presenterNull = presenter == null;
                if (!presenterNull) {
                    presenter.onUnmuteClicked();
                    break;
                }
                break;
            case 6:
                presenter = this.presenter;
                presenterNull = presenter == null;
                if (!presenterNull) {
                    presenter.onEditClicked();
                    break;
                }
                break;
            case 7:
                presenter = this.presenter;
                presenterNull = presenter == null;
                if (!presenterNull) {
                    presenter.onMuteClicked();
                    break;
                }
        }
    }
}
