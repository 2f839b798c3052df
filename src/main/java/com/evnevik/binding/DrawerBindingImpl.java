/*
 * Binds the navigation drawer to a profile section and a drawer presenter. Setters and change
 * callbacks on watched objects set bits in dirtyFlags and request a rebind. executeBindings then
 * recomputes only the values those bits cover and pushes them to the views and to the two included
 * bindings. The profile's header item decides whether the profile list or the settings block is
 * shown, the profile's rows fill the list, and six buttons report clicks to the presenter through
 * onIndexedClick.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.j.binding.AnimatedVisibility;
import com.j.binding.list.ListBinder;
import com.google.android.material.navigation.NavigationView;
import com.tungsten.app.R;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.mvp.dashboard.view.DrawerEvents;
import com.evnevik.mvp.dashboard.conversation.ConversationItem;
import com.evnevik.mvp.dashboard.conversation.ConversationSection;

import java.util.List;

/**
 * Binding implementation for the navigation drawer, including the drawer header
 * and the "add profile" item.
 */
public class DrawerBindingImpl extends DrawerBinding implements IndexedClickListener.ClickCallback {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout profileList;

    static {
        // Fourteen binding slots. The view at index 1 includes drawer_header, bound into slot 12,
        // and the view at index 2 includes item_drawer_add_profile, bound into slot 13.
        sIncludes = new IncludedLayouts(14);
        sIncludes.setIncludes(1,
                new String[]{"drawer_header"}, new int[]{12},
                new int[]{R.layout.drawer_header});
        sIncludes.setIncludes(2,
                new String[]{"item_drawer_add_profile"}, new int[]{13},
                new int[]{R.layout.item_drawer_add_profile});
        sViewsWithIds = null;
    }

    private final NavigationView navigationView;
    private final FrameLayout frameLayout;
    private final Button addButton;
    private final Button settingsButton;
    private final Button helpButton;
    private final Button feedbackButton;
    private final Button closeButton;
    private final Button logoutButton;
    private final TextView titleText;
    private final HexImageItemBinding addProfileBinding;
    private final View.OnClickListener callback2;
    private final View.OnClickListener callback6;
    private final View.OnClickListener callback3;
    private final View.OnClickListener callback1;
    private final View.OnClickListener callback5;
    private final View.OnClickListener callback4;
    /**
     * Bits: 0x1 header binding changed; 0x2 header item replaced or its field 0 or 139 notified;
     * 0x4 profile set or its field 0 notified; 0x8 presenter set; 0x10 header item field 188; 0x20
     * profile field 28; 0x40 full refresh.
     */
    private long dirtyFlags = -1L;

    public DrawerBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 14, sIncludes, sViewsWithIds));
    }

    private DrawerBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // bindings[2] and bindings[4] become profileContainer and settingsContainer, and
        // bindings[12] is the included header.
        super(_bindingComponent, _root, 3,
                (android.widget.LinearLayout) bindings[2], (com.evnevik.binding.DrawerHeaderBinding) bindings[12], (android.widget.LinearLayout) bindings[4]);
        this.profileContainer.setTag(null);
        this.navigationView = (NavigationView) bindings[0];
        this.navigationView.setTag(null);
        this.frameLayout = (FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
        this.logoutButton = (Button) bindings[10];
        this.logoutButton.setTag(null);
        this.titleText = (TextView) bindings[11];
        this.titleText.setTag(null);
        this.addProfileBinding = (HexImageItemBinding) bindings[13];
        setContainedBinding(this.addProfileBinding);
        this.profileList = (LinearLayout) bindings[3];
        this.profileList.setTag(null);
        this.addButton = (Button) bindings[5];
        this.addButton.setTag(null);
        this.settingsButton = (Button) bindings[6];
        this.settingsButton.setTag(null);
        this.helpButton = (Button) bindings[7];
        this.helpButton.setTag(null);
        this.feedbackButton = (Button) bindings[8];
        this.feedbackButton.setTag(null);
        this.closeButton = (Button) bindings[9];
        this.closeButton.setTag(null);
        this.settingsContainer.setTag(null);
        setRootTag(_root);
        // listeners
        this.callback2 = new IndexedClickListener(this, 2);
        this.callback6 = new IndexedClickListener(this, 6);
        this.callback3 = new IndexedClickListener(this, 3);
        this.callback1 = new IndexedClickListener(this, 1);
        this.callback5 = new IndexedClickListener(this, 5);
        this.callback4 = new IndexedClickListener(this, 4);
        // Leaves the flags at 0x40, so the first pass applies every value and attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x40L;
        }
        // The included bindings are invalidated too, because their variables are otherwise pushed
        // only when this binding's own masks fire.
        this.headerBinding.invalidateAll();
        this.addProfileBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work in either included binding, since executeBindings runs both of
        // them at its end.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (addProfileBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {

            setPresenter((DrawerEvents) variable);
        } else if (83 == variableId) {

            setProfile((ConversationSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(DrawerEvents Presenter) {

        this.presenter = Presenter;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setProfile(ConversationSection Profile) {
        // Watches the new profile as local field 2 and drops the previous watch, so the profile's
        // notifications reach onChangeProfile.
        updateRegistration(2, Profile);
        this.profile = Profile;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwards the owner to both included bindings so they observe under the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
        this.addProfileBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are 0 for the header binding, 1 for the header item registered in
        // executeBindings, and 2 for the profile registered in setProfile.
        switch (localFieldId) {
            case 0:
                return onChangeHeaderBinding((DrawerHeaderBinding) object, fieldId);
            case 1:
                return onChangeCurrentItem((ConversationItem) object, fieldId);
            case 2:
                return onChangeProfile((ConversationSection) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeaderBinding(DrawerHeaderBinding HeaderBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCurrentItem(ConversationItem CurrentItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 188) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 139) {
            // The item's title, notified when its profile is set: re-read as for a new item.
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProfile(ConversationSection Profile, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 28) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, so changes arriving during this pass set bits
        // for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DrawerEvents presenter = this.presenter;
        ConversationSection profile = this.profile;
        int settingsVisibility = 0;
        ConversationItem currentItem;
        String currentItemTitle;
        int closeButtonVisibility;
        List profileItems;
        int profileVisibility;
        // 0x7E covers every bit except 0x1, so a change reported only on the header binding
        // computes nothing here.
        if ((dirtyFlags & 0x7EL) != 0) {

            // Close button: if collapsible it is VISIBLE, otherwise it is GONE. A null profile
            // counts as not collapsible.
            long dirtyFlagsAndDirtyFlags8 = dirtyFlags & 0x44L;
            if (dirtyFlagsAndDirtyFlags8 != 0) {

                boolean boolProfileExpanded10;
                if (profile != null) {
                    boolProfileExpanded10 = profile.isCollapsible();
                } else {
                    boolProfileExpanded10 = false;
                }
                if (dirtyFlagsAndDirtyFlags8 != 0) {
                    if (boolProfileExpanded10) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }

                closeButtonVisibility = ((boolProfileExpanded10) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            } else {
                closeButtonVisibility = 0;
            }
            // Rows are re-read when the profile, its field 28 or the presenter changes, because
            // the list is rebuilt with the presenter too.
            if ((dirtyFlags & 0x6CL) != 0 && profile != null) {
                profileItems = profile.getRows();
            } else {
                profileItems = null;
            }
            long dirtyFlagsAndDirtyFlags16 = dirtyFlags & 0x56L;
            if (dirtyFlagsAndDirtyFlags16 != 0) {

                if (profile != null) {
                    // The header item is re-read whenever the profile changes, not only when the
                    // item itself notifies.
                    currentItem = profile.getHeader();
                } else {
                    currentItem = null;
                }
                // Re-registering here moves the watch to the current header item, or clears it
                // when the item is null, so its notifications reach onChangeCurrentItem.
                updateRegistration(1, currentItem);

                boolean boolCurrentItemExpanded17;
                if (currentItem != null) {
                    boolCurrentItemExpanded17 = currentItem.isExpanded();
                } else {
                    boolCurrentItemExpanded17 = false;
                }
                if (dirtyFlagsAndDirtyFlags16 != 0) {
                    if (boolCurrentItemExpanded17) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    }
                }

                // An expanded header shows the profile list and hides settings. A collapsed or
                // missing header hides the list and leaves settings at 0, which is View.VISIBLE.
                profileVisibility = ((boolCurrentItemExpanded17) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                if (boolCurrentItemExpanded17) {
                    settingsVisibility = android.view.View.GONE;
                }
                // Example: a lone 0x10 change recomputes visibility but leaves the title null. The
                // title is applied only under 0x46, so the null is never shown.
                if ((dirtyFlags & 0x46L) != 0 && currentItem != null) {
                    currentItemTitle = currentItem.getTitle();
                } else {
                    currentItemTitle = null;
                }
            } else {
                currentItem = null;
                currentItemTitle = null;
                profileVisibility = 0;
                settingsVisibility = 0;
            }
        } else {
            currentItem = null;
            currentItemTitle = null;
            profileItems = null;
            profileVisibility = 0;
            settingsVisibility = 0;
            closeButtonVisibility = 0;
        }
        // Each value is applied only under a mask that lies inside the mask that computed it, so
        // the placeholder zeros and nulls above are never written to a view.
        if ((dirtyFlags & 0x56L) != 0) {
            AnimatedVisibility.setVisibility(this.profileContainer, profileVisibility,
                    (Animation) null, (Animation) null, (Integer) null);
            // the settings block slides in and out
            AnimatedVisibility.setVisibility(this.settingsContainer, settingsVisibility,
                    AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.slide_up_animation),
                    AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.slide_down_animation), (Integer) null);
        }
        if ((dirtyFlags & 0x46L) != 0) {
            this.headerBinding.setAvatarItem(currentItem);
            TextViewBindingAdapter.setText(this.titleText, currentItemTitle);
        }
        // Example: a new presenter gives flags 0x8, which matches 0x48 and 0x6C. The header and
        // the add-profile item receive the presenter, and the profile list is rebuilt with it.
        if ((dirtyFlags & 0x48L) != 0) {
            this.headerBinding.setPresenter(presenter);
            this.addProfileBinding.setDrawerItem(presenter);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.headerBinding.setProfile(profile);
            this.closeButton.setVisibility(closeButtonVisibility);
        }
        // Click listeners are attached only on a full refresh, because they read the presenter at
        // click time rather than capturing it.
        if ((dirtyFlags & 0x40L) != 0) {
            this.addButton.setOnClickListener(callback1);
            this.settingsButton.setOnClickListener(callback2);
            this.helpButton.setOnClickListener(callback3);
            this.feedbackButton.setOnClickListener(callback4);
            this.closeButton.setOnClickListener(callback5);
            this.logoutButton.setOnClickListener(callback6);
        }
        if ((dirtyFlags & 0x6CL) != 0) {
            ListBinder.populate(this.profileList, profileItems, R.layout.item_drawer_profile, presenter);
        }
        // Runs after this pass has set the included bindings' variables, so they render the values
        // just pushed.
        executeBindingsOn(headerBinding);
        executeBindingsOn(addProfileBinding);
    }

    @Override
    public final void onIndexedClick(int objId, android.view.View view) {
        // Each case reads the presenter at click time, so a later setPresenter takes effect
        // without rebinding. With no presenter set, the click is ignored.
        boolean presenterPresenterNotNull5 = false;
        switch (objId) {
            case 1: {
                DrawerEvents presenter = this.presenter;
                presenterPresenterNotNull5 = (presenter) != null;
                // presenter != null
                if (presenterPresenterNotNull5) {
                    // presenter.onAddContactClicked()
                    presenter.onAddContactClicked();
                }
                break;
            }
            case 2: {
                DrawerEvents presenter = this.presenter;
                presenterPresenterNotNull5 = (presenter) != null;
                // presenter != null
                if (presenterPresenterNotNull5) {
                    // presenter.onSettingsSelected()
                    presenter.onSettingsSelected();
                }
                break;
            }
            case 3: {
                DrawerEvents presenter = this.presenter;
                presenterPresenterNotNull5 = (presenter) != null;
                // presenter != null
                if (presenterPresenterNotNull5) {
                    // presenter.onAboutSelected()
                    presenter.onAboutSelected();
                }
                break;
            }
            case 4: {
                DrawerEvents presenter = this.presenter;
                presenterPresenterNotNull5 = (presenter) != null;
                // presenter != null
                if (presenterPresenterNotNull5) {
                    // presenter.onFeedbackSelected()
                    presenter.onFeedbackSelected();
                }
                break;
            }
            case 5: {
                DrawerEvents presenter = this.presenter;
                presenterPresenterNotNull5 = (presenter) != null;
                // presenter != null
                if (presenterPresenterNotNull5) {
                    // presenter.onCloseDrawerClicked()
                    presenter.onCloseDrawerClicked();
                }
                break;
            }
            case 6: {
                DrawerEvents presenter = this.presenter;
                presenterPresenterNotNull5 = (presenter) != null;
                // presenter != null
                if (presenterPresenterNotNull5) {
                    // presenter.onLogoutClicked()
                    presenter.onLogoutClicked();
                }
                break;
            }
        }
    }
}
