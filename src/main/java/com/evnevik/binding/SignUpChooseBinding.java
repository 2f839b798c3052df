/*
 * Binds the sign-up choose screen. A ChooseViewModel presenter drives the two create buttons'
 * visibility and enabled state, the pager's adapter and position, and the nested animation
 * binding. A ChooseListener receives the buttons' clicks and is passed to pager setup. The
 * presenter's property ids map to dirty bits in onChangeChoosePresenter, and executeBindings
 * updates only views whose masks intersect the snapshot, then runs the toolbar and animation
 * bindings. Both buttons call back into this class through IndexedClickListener, told apart by
 * source ids 1 and 2.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tungsten.app.R;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.mvp.signup.choose.model.ChooseViewModel;
import com.evnevik.mvp.signup.choose.model.PersonaItem;
import com.evnevik.mvp.signup.choose.view.ChooseContract.ChooseListener;
import com.evnevik.util.animation.TextViewBindings;
import com.evnevik.util.animation.ViewPagerBindings;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class SignUpChooseBinding extends BaseSignUpChooseBinding implements IndexedClickListener.ClickCallback {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(7);
        // The toolbar and animation container are included at indices 4 and 5, and the page
        // indicator is found by id at 6; the root, the two buttons and the pager at 0 to 3 are
        // found by tag.
        sIncludes.setIncludes(0, new String[]{"toolbar", "activity_sign_up_choose_animation_container"}, new int[]{4, 5}, new int[]{R.layout.toolbar, R.layout.activity_sign_up_choose_animation_container});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.page_indicator, 6);
    }

    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    /**
     * Bit meanings: 0x1 animation container, 0x2 persona presenter, 0x4 toolbar, 0x8 presenter
     * replaced, and 0x10 view model. 0x20 through 0x200 correspond to presenter field ids 34, 20,
     * 101, 103 and 72, and 0x400 is full rebind. 0x800 to 0x4000 are set only on the local copy
     * inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public SignUpChooseBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SignUpChooseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (ConstraintLayout) bindings[0]
                , (BaseChooseAnimationBinding) bindings[5]
                , (TabLayout) bindings[6]
                , (Button) bindings[1]
                , (Button) bindings[2]
                , (ToolbarBindingBase) bindings[4]
                , (ViewPager) bindings[3]
        );
        mRoot.setTag(null);
        mCreateAnonymousButton.setTag(null);
        mCreatePublicButton.setTag(null);
        mPager.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new IndexedClickListener(this, 1);
        mCallback2 = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x400 is in every mask executeBindings tests, so a full invalidation reapplies
            // everything, including listeners and button labels.
            mDirtyFlags = 0x400L;
        }
        mToolbar.invalidateAll();
        mAnimationContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mToolbar.hasPendingBindings()) {
            return true;
        }
        if (mAnimationContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts ids 2, 59 and 83; each value is cast to the matching type, so a wrong type
        // throws ClassCastException.
        if (2 == variableId) {
            setViewModel((ChooseListener) variable);
        } else if (59 == variableId) {
            setPersonaPresenter((PersonaItem) variable);
        } else if (83 == variableId) {
            setPresenter((ChooseViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ChooseListener ViewModel) {
        // The view model is not registered for observation. It marks 0x10, which only mask 0x618
        // tests, so only pager setup reruns.
        this.mChooseViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setPersonaPresenter(PersonaItem PersonaPresenter) {
        // Only stores the item; no dirty bit is set and no rebind is requested.
        this.mPersonaPresenter = PersonaPresenter;
    }

    @Override
    public void setPresenter(ChooseViewModel Presenter) {
        // Slot 3 registration routes property changes to onChangeChoosePresenter. Bit 0x8 is in
        // every presenter-derived mask, so a new presenter refreshes the buttons, the pager and
        // the animation container.
        updateRegistration(3, Presenter);
        this.mChoosePresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mToolbar.setLifecycleOwner(lifecycleOwner);
        mAnimationContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 2 set bits 0x1, 0x2 and 0x4 on a whole-object change (field id 0); those bits
        // make hasPendingBindings report pending work.
        switch (localFieldId) {
            case 0:
                return onChangeAnimationContainer((BaseChooseAnimationBinding) object, fieldId);
            case 1:
                return onChangePersonaPresenter((PersonaItem) object, fieldId);
            case 2:
                return onChangeToolbar((ToolbarBindingBase) object, fieldId);
            case 3:
                return onChangeChoosePresenter((ChooseViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAnimationContainer(BaseChooseAnimationBinding AnimationContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePersonaPresenter(PersonaItem PersonaPresenter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarBindingBase Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * For example, field id 34 sets 0x20, and only mask 0x428 contains it, so only the buttons'
     * visibility is recomputed. Field id 72 sets 0x200, found only in 0x618, which reruns pager
     * setup.
     */
    private boolean onChangeChoosePresenter(ChooseViewModel Presenter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 34) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 101) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 103) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 72) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot-and-reset happens under the lock, so changes arriving during this pass set
        // bits for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChooseListener viewModel = mChooseViewModel;
        List<PersonaItem> personasPresenterPersonas = null;
        int createAnonymousButtonVisibility = 0;
        int createPublicButtonVisibility = 0;
        java.lang.Integer presenterPosition = null;
        com.evnevik.mvp.signup.choose.model.ChooseViewModel presenter = mChoosePresenter;
        ItemBinding presenterItemBinding = null;
        boolean createPublicButtonEnabled = false;
        boolean presenterIsPublicSelected = false;

        if ((dirtyFlags & 0x7f8L) != 0) {

            if ((dirtyFlags & 0x618L) != 0) {
                if (presenter != null) {
                    presenterPosition = presenter.getPosition();
                }
            }
            if ((dirtyFlags & 0x448L) != 0) {
                java.lang.Boolean presenterHasProfiles = null;
                if (presenter != null) {
                    presenterHasProfiles = presenter.getHasProfiles();
                }
                // A null presenter or null hasProfiles unboxes to false, which enables the public
                // button; it is disabled only when hasProfiles is true.
                createPublicButtonEnabled = !ViewDataBinding.safeUnbox(presenterHasProfiles);
            }
            // Personas and item binding are read together, refreshed by field id 101 (0x80) or 103
            // (0x100), and feed the single adapter call below.
            if ((dirtyFlags & 0x588L) != 0) {
                if (presenter != null) {
                    personasPresenterPersonas = presenter.getPersonas();
                    presenterItemBinding = presenter.getItemBinding();
                }
            }

            if ((dirtyFlags & 0x428L) != 0) {

                java.lang.Boolean presenterPublicSelected = null;
                if (presenter != null) {
                    presenterPublicSelected = presenter.getPublicSelected();
                }
                // A null publicSelected unboxes to false, so the anonymous button shows and the
                // public button is GONE; a true value swaps the two.
                presenterIsPublicSelected = ViewDataBinding.safeUnbox(presenterPublicSelected);
                if ((dirtyFlags & 0x428L) != 0) {
                    if (presenterIsPublicSelected) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                    }
                }
                createAnonymousButtonVisibility = presenterIsPublicSelected ? View.GONE : View.VISIBLE;
                createPublicButtonVisibility = presenterIsPublicSelected ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0x408L) != 0) {
            // The same presenter is passed to the nested animation binding whenever it is replaced
            // or a full rebind runs (0x408).
            this.mAnimationContainer.setPresenter(presenter);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            this.mCreateAnonymousButton.setOnClickListener(mCallback1);
            // Labels come from fixed string resources with the "roboto_bold" argument, and only a
            // full rebind rewrites them.
            TextViewBindings.setFormattedText(this.mCreateAnonymousButton, this.mCreateAnonymousButton.getResources().getString(R.string.sign_up__create_anonymous_persona_button__highlightable), null, (Float) null, "roboto_bold");
            this.mCreatePublicButton.setOnClickListener(mCallback2);
            TextViewBindings.setFormattedText(this.mCreatePublicButton, this.mCreatePublicButton.getResources().getString(R.string.sign_up__create_public_persona_button__highlightable), null, (Float) null, "roboto_bold");
        }
        if ((dirtyFlags & 0x428L) != 0) {
            this.mCreateAnonymousButton.setVisibility(createAnonymousButtonVisibility);
            this.mCreatePublicButton.setVisibility(createPublicButtonVisibility);
        }
        if ((dirtyFlags & 0x448L) != 0) {
            this.mCreatePublicButton.setEnabled(createPublicButtonEnabled);
        }
        if ((dirtyFlags & 0x618L) != 0) {
            // presenterPosition is null when the presenter is null; it goes to setupPager together
            // with the view model and the tabs.
            ViewPagerBindings.setupPager(this.mPager, viewModel, mTabs, presenterPosition);
        }
        if ((dirtyFlags & 0x588L) != 0) {
            // Both adapter inputs are null when the presenter is null, and no existing adapter or
            // page titles are supplied.
            BindingCollectionAdapters.setAdapter(this.mPager, presenterItemBinding, personasPresenterPersonas, (BindingViewPagerAdapter) null, (BindingViewPagerAdapter.PageTitles) null);
        }
        executeBindingsOn(mToolbar);
        executeBindingsOn(mAnimationContainer);
    }

    @Override
    public final void onIndexedClick(int sourceId, View callbackArg_0) {
        // Source id 1 is the anonymous button's listener and calls onNextPage; id 2 is the public
        // button's and calls onPreviousPage. A null view model makes the click do nothing.
        switch (sourceId) {
            case 1: {
                ChooseListener viewModel = mChooseViewModel;
                if ((viewModel != null)) {
                    viewModel.onNextPage();
                }
                break;
            }
            case 2: {
                ChooseListener viewModel = mChooseViewModel;
                if ((viewModel != null)) {
                    viewModel.onPreviousPage();
                }
                break;
            }
        }
    }
}
