/*
 * Binds the create-profile screen to a SignupViewModel and a presenter. Setters and view-model
 * property changes OR bits into dirtyFlags and request a rebind. executeBindings then takes and
 * clears the flags under the lock, reads only the getters its bits need, and writes avatar
 * strings, field texts, visibility and focusability. The persona name field is two-way: its
 * watcher pushes typed text back through setDisplayName. Focus changes on both text fields return
 * through onIndexedFocusChanged to whichever presenter is set at that moment, and the toolbar
 * binding is invalidated and rebound with this one.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.textfield.TextInputLayout;
import com.tungsten.app.R;
import com.evnevik.callback.IndexedFocusChangeListener;
import com.evnevik.mvp.signup.model.SignupViewModel;
import com.evnevik.mvp.signup.view.SignupView;
import com.evnevik.util.android.view.AvatarImageView;
import com.evnevik.util.android.view.KeyboardEditText;
import com.evnevik.util.android.view.avatar.AvatarImageViewKt;
import com.evnevik.util.animation.EditTextBindings;
import com.evnevik.util.animation.TextViewBindings;

public class SignUpCreateProfileBindingImpl extends SignUpCreateProfileBinding implements IndexedFocusChangeListener.FocusCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1 of the binding array includes the toolbar layout, whose binding goes to slot 8.
        // The 21 is the total slot count and matches the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(1, new String[]{"toolbar"}, new int[]{8}, new int[]{R.layout.toolbar});
        // Views found by id fill slots 9 to 20. Slots 0 to 7 are filled through their tags, which
        // the constructor clears with setTag(null).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 9);
        sViewsWithIds.put(R.id.persona_name_layout, 10);
        sViewsWithIds.put(R.id.profile_handle_layout, 11);
        sViewsWithIds.put(R.id.identity_suggestion_view, 12);
        sViewsWithIds.put(R.id.generated_identity_layout, 13);
        sViewsWithIds.put(R.id.generated_persona_name, 14);
        sViewsWithIds.put(R.id.generated_profile_handle, 15);
        sViewsWithIds.put(R.id.fake_generation_progress, 16);
        sViewsWithIds.put(R.id.gender_switch, 17);
        sViewsWithIds.put(R.id.gender, 18);
        sViewsWithIds.put(R.id.generate_new_identity_button, 19);
        sViewsWithIds.put(R.id.continue_button, 20);
    }

    private final FrameLayout rootFrame;

    private final AvatarImageView avatarView;

    private final TextView descriptionText;

    private final FrameLayout generatedIdentityContainer;

    private final View.OnFocusChangeListener profileHandleFocusListener;

    private final View.OnFocusChangeListener personaNameFocusListener;

    /**
     * Reverse half of the two-way binding on personaNameEdit. On each text change it reads the
     * field's text and writes it to the current view model; with no view model the typed text is
     * not stored.
     */
    private InverseBindingListener personaNameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {

            String textString = TextViewBindingAdapter.getTextString(personaNameEdit);
            SignupViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setDisplayName(textString);
            }
        }
    };

    /**
     * Bits: 0x1 is the toolbar, 0x2 the whole view model, 0x4 the presenter, 0x8 to 0x200 single
     * view-model properties and 0x400 a full rebind. 0x800 and above are only set on the local
     * copy inside executeBindings. The field starts with every bit set.
     */
    private long dirtyFlags = -1;

    public SignUpCreateProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private SignUpCreateProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 means slot 0 observes the toolbar and slot 1 the view model,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (FrameLayout) bindings[9]
                , (Button) bindings[20]
                , (ProgressBar) bindings[16]
                , (TextView) bindings[18]
                , (Switch) bindings[17]
                , (Button) bindings[19]
                , (LinearLayout) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (LinearLayout) bindings[5]
                , (CardView) bindings[12]
                , (LinearLayout) bindings[1]
                , (KeyboardEditText) bindings[3]
                , (TextInputLayout) bindings[10]
                , (KeyboardEditText) bindings[4]
                , (TextInputLayout) bindings[11]
                , (ToolbarBindingBase) bindings[8]
                );

        this.identityContainer.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.avatarView = (AvatarImageView) bindings[2];
        this.avatarView.setTag(null);
        this.descriptionText = (TextView) bindings[6];
        this.descriptionText.setTag(null);
        this.generatedIdentityContainer = (FrameLayout) bindings[7];
        this.generatedIdentityContainer.setTag(null);
        this.contentLayout.setTag(null);
        this.personaNameEdit.setTag(null);
        this.profileHandleEdit.setTag(null);
        setRootTag(root);

        // The index tells onIndexedFocusChanged which field lost or gained focus. These listeners
        // are attached to the fields in executeBindings, not here.
        this.profileHandleFocusListener = new IndexedFocusChangeListener(this, 2);

        this.personaNameFocusListener = new IndexedFocusChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x400 is part of every mask in executeBindings
                // and so already covers every update this class makes. The toolbar is invalidated
                // too, because its flags live in its own binding.
                dirtyFlags = 0x400L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts too, since executeBindings rebinds it as
        // part of this pass.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Variable ids: 2 is the presenter, 83 the view model.
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any other id returns false, so the caller can tell that this layout has no such
        // variable.
        boolean variableSet = true;
        if (2 == variableId) {
            setPresenter((SignupView.InputListener) variable);
        }
        else if (83 == variableId) {
            setViewModel((SignupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(SignupView.InputListener Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x4 falls outside the 0x7fa mask, so a new presenter reads no view-model getters and
            // only the toolbar is rebound. The focus callbacks pick up the presenter when focus
            // next changes.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(SignupViewModel ViewModel) {
        // Observes the view model as local field 1, so its property changes reach
        // onChangeViewModel; passing null leaves nothing observed there.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is in every view-model mask, so a new view model has all of its getters reread.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true return marks the change as needing a rebind; unknown local fields return false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarBindingBase) object, fieldId);
            case 1 :
                return onChangeViewModel((SignupViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarBindingBase Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // Field id 0 stands for all properties; the others are single view model properties.
    private boolean onChangeViewModel(SignupViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 186) {
            synchronized(this) {
                    // Field 186 sets 0x8, which appears only in the 0x41a group, so only the
                    // avatar is rebound.
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 139) {
            // Field 139 sets 0x10 and 0x40: 0x10 rebinds the avatar and the persona name text, and
            // 0x40 the identity container visibility.
            synchronized(this) {
                    dirtyFlags |= 0x50L;
            }
            return true;
        }
        else if (fieldId == 13) {
            // Field 13 sets 0x20 and 0x40, so the profile handle text is reread from getBio and
            // the identity container visibility is updated.
            synchronized(this) {
                    dirtyFlags |= 0x60L;
            }
            return true;
        }
        else if (fieldId == 156) {
            // Fields 156, 85 and 122 share bit 0x40, so each reruns only the
            // getPlaceholderVisibility read that drives identityContainer.
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 85) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 122) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 17) {
            // Field 17 sets 0x80, which rereads isInProgress and updates the generated identity
            // container's visibility.
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SignupView.InputListener Presenter = this.mPresenter;
        SignupViewModel ViewModel = this.mViewModel;

        String personaNameEntryDescription = null;
        String displayName = null;
        int avatarMipmapId = 0;
        int descriptionVisibility = 0;
        String profileHandle = null;
        boolean IsForCompanion = false;
        int IsForCompanionViewGONEInt0 = 0;


        // 0x7fa covers every bit except the toolbar's 0x1 and the presenter's 0x4. With a null
        // view model the locals keep their defaults: null texts, resource id 0, visibility 0
        // (VISIBLE) and false.
        if (((dirtyFlags & 0x7faL) != 0)) {



                // For example, after field 186 the flags are 0x8. Since 0x8 & 0x41a is non-zero,
                // username, display name and placeholder id are all reread for the avatar.
                if (((dirtyFlags & 0x41aL)) != 0) {
                        if (ViewModel != null) {
                            personaNameEntryDescription = ViewModel.getDisplayName();
                            displayName = ViewModel.getUsername();
                            avatarMipmapId = ViewModel.getPlaceholderResId();
                        }
                }
                if (((dirtyFlags & 0x482L)) != 0) {

                                if (ViewModel != null) {
                                    IsForCompanion = ViewModel.isInProgress();
                                }
                        if((dirtyFlags & 0x482L) != 0) {
                            if(IsForCompanion) {
                                    dirtyFlags |= 0x1000L;
                            }
                            else {
                                    dirtyFlags |= 0x800L;
                            }
                        }


                        // The in-progress value becomes a visibility here, before IsForCompanion
                        // is reused below for the public-profile flag; moving this line after that
                        // block would use the wrong value.
                        IsForCompanionViewGONEInt0 = ((IsForCompanion) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if (((dirtyFlags & 0x442L)) != 0) {

                        if (ViewModel != null) {
                            descriptionVisibility = ViewModel.getPlaceholderVisibility();
                        }
                }
                // IsForCompanion is overwritten with isPublicProfile and then inverted, so the
                // root frame is focusable when the profile is not public. With a null view model
                // it stays false and inverts to true.
                if (((dirtyFlags & 0x402L)) != 0) {

                                if (ViewModel != null) {
                                    IsForCompanion = ViewModel.isPublicProfile();
                                }
                        if((dirtyFlags & 0x402L) != 0) {
                            if(IsForCompanion) {
                                    dirtyFlags |= 0x4000L;
                            }
                            else {
                                    dirtyFlags |= 0x2000L;
                            }
                        }


                        // The root frame is focusable only when not used for a companion.
                        IsForCompanion = ((IsForCompanion) ? (false) : (true));
                }
                if (((dirtyFlags & 0x602L)) != 0) {

                        if (ViewModel != null) {
                            // The value is not bound to any view.
                            ViewModel.isNameHidden();
                        }
                }
                if (((dirtyFlags & 0x502L)) != 0) {

                        if (ViewModel != null) {
                            // The value is not bound to any view.
                            ViewModel.isBioHidden();
                        }
                }
                if (((dirtyFlags & 0x422L)) != 0) {

                        if (ViewModel != null) {
                            profileHandle = ViewModel.getBio();
                        }
                }
        }
        if ((dirtyFlags & 0x442L) != 0) {

            this.identityContainer.setVisibility(descriptionVisibility);
        }
        if ((dirtyFlags & 0x402L) != 0) {

            this.rootFrame.setFocusable(IsForCompanion);
            this.rootFrame.setFocusableInTouchMode(IsForCompanion);
        }
        if ((dirtyFlags & 0x41aL) != 0) {

            // Only the two strings and the placeholder id come from the view model; the arguments
            // between them are fixed for this screen.
            AvatarImageViewKt.bindProfileStrings(this.avatarView, displayName, personaNameEntryDescription, false, 0, 0f, false, 0, false, false, avatarMipmapId);
        }
        // Only invalidateAll sets 0x400 on its own, so the description, listeners, watcher and
        // input filter are set up on the first pass and after each invalidateAll, never for single
        // property changes.
        if ((dirtyFlags & 0x400L) != 0) {

            TextViewBindings.setFormattedText(this.descriptionText, this.descriptionText.getResources().getString(R.string.sign_up_anonymous_persona_name_entry__generated_identity_description__highlightable), null, null, "roboto_bold");

            EditTextBindings.setFocusChangeListener(this.personaNameEdit, this.personaNameFocusListener);
            // The three plain text hooks are null; only personaNameWatcher is passed, so each edit
            // writes back to the view model.
            TextViewBindingAdapter.setTextWatcher(this.personaNameEdit, (TextViewBindingAdapter.BeforeTextChanged)null
                , (TextViewBindingAdapter.OnTextChanged)null
                , (TextViewBindingAdapter.AfterTextChanged)null
                , personaNameWatcher);
            EditTextBindings.addCustomInputFilter(this.profileHandleEdit, true);
            EditTextBindings.setFocusChangeListener(this.profileHandleEdit, this.profileHandleFocusListener);
        }
        if ((dirtyFlags & 0x482L) != 0) {

            this.generatedIdentityContainer.setVisibility(IsForCompanionViewGONEInt0);
        }
        if ((dirtyFlags & 0x412L) != 0) {

            // Setting the text here can fire personaNameWatcher, which writes the same value back
            // through setDisplayName.
            TextViewBindingAdapter.setText(this.personaNameEdit, personaNameEntryDescription);
        }
        if ((dirtyFlags & 0x422L) != 0) {

            TextViewBindingAdapter.setText(this.profileHandleEdit, profileHandle);
        }
        executeBindingsOn(toolbar);
    }

    @Override
    public final void onIndexedFocusChanged(int index, View view, boolean hasFocus) {
        // Index 1 comes from the persona name field's listener and index 2 from the profile handle
        // field's. A null presenter drops the event.
        switch(index) {
        case 1: {
            boolean focusCallback0Boolean = false;
            com.evnevik.mvp.signup.view.SignupView.InputListener presenterJavaLangObjectNull1 = mPresenter;
            focusCallback0Boolean = (presenterJavaLangObjectNull1) != (null);
            if (focusCallback0Boolean) {

                presenterJavaLangObjectNull1.onFieldFocusChanged(view, hasFocus);
            }
            break;
        }
        case 2: {
            boolean focusCallback1Boolean = false;
            com.evnevik.mvp.signup.view.SignupView.InputListener presenterJavaLangObjectNull = mPresenter;
            focusCallback1Boolean = (presenterJavaLangObjectNull) != (null);
            if (focusCallback1Boolean) {

                presenterJavaLangObjectNull.onSecondFieldFocusChanged(view, hasFocus);
            }
            break;
        }    }
    }
}
