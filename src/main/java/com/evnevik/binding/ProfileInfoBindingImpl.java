/*
 * Binds a persona-info view model and a presenter to a tree of 39 mapped views, including a
 * toolbar, a QR header and fourteen included separator, line and row bindings. Setting a variable,
 * or a property change reported by the observed view model, ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits in one locked step, calls
 * only the model getters whose bits are set, updates only the matching views, and finally runs
 * every included binding. invalidateAll sets a single bit that forces every update, plus the
 * feature-toggle visibilities and listener wiring. Clicks pass through ten IndexedClickListener
 * instances, whose indices onIndexedClick maps to presenter calls.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.annotation.Nullable;

import com.evnevik.FeatureToggle;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.mvp.widgets.TimeoutableTextView;

public class ProfileInfoBindingImpl extends PersonaInfoBinding implements IndexedClickListener.ClickCallback {

    /**
     * Tells mapBindings which slots hold included layouts, so those slots receive child binding
     * objects instead of plain views.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 39 to match the slot count mapBindings fills. The first call puts a toolbar
        // include under slot 1, with its binding in slot 21. The second puts fifteen includes
        // under slot 2, in slots 22 to 36, in the same order as the name and layout arrays.
        sIncludes = new IncludedLayouts(39);
        sIncludes.setIncludes(1, new String[]{"toolbar"}, new int[]{21}, new int[]{com.tungsten.app.R.layout.toolbar});
        sIncludes.setIncludes(2, new String[]{"qr_code_view", "widget_vertical_separator", "widget_vertical_separator", "widget_horizontal_line_with_start_margin", "widget_horizontal_line_with_start_margin", "widget_horizontal_line_with_start_margin", "widget_horizontal_line_with_start_margin", "widget_horizontal_line_with_start_margin", "widget_horizontal_line_with_start_margin", "widget_vertical_separator", "widget_horizontal_line", "widget_vertical_separator", "widget_horizontal_line", "widget_horizontal_line", "widget_horizontal_line"},
            new int[]{22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36},
            new int[]{com.tungsten.app.R.layout.qr_code_view, com.tungsten.app.R.layout.widget_vertical_separator, com.tungsten.app.R.layout.widget_vertical_separator, com.tungsten.app.R.layout.widget_horizontal_line_with_start_margin, com.tungsten.app.R.layout.widget_horizontal_line_with_start_margin, com.tungsten.app.R.layout.widget_horizontal_line_with_start_margin, com.tungsten.app.R.layout.widget_horizontal_line_with_start_margin, com.tungsten.app.R.layout.widget_horizontal_line_with_start_margin, com.tungsten.app.R.layout.widget_horizontal_line_with_start_margin, com.tungsten.app.R.layout.widget_vertical_separator, com.tungsten.app.R.layout.widget_horizontal_line, com.tungsten.app.R.layout.widget_vertical_separator, com.tungsten.app.R.layout.widget_horizontal_line, com.tungsten.app.R.layout.widget_horizontal_line, com.tungsten.app.R.layout.widget_horizontal_line});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 37 and 38 are located by view id rather than by tag. The constructor passes both
        // to the superclass as TextViews.
        sViewsWithIds.put(com.tungsten.app.R.id.view_profile_info_notification_text, 37);
        sViewsWithIds.put(com.tungsten.app.R.id.view_profile_info_incognito_keyboard, 38);
    }
    // views
    private final android.widget.FrameLayout mainContainer;
    private final android.widget.LinearLayout infoContainer;
    private final android.widget.LinearLayout notificationRow;
    private final android.widget.TextView notificationText;
    /**
     * Included child bindings are kept here so that invalidateAll, hasPendingBindings,
     * setLifecycleOwner and executeBindings can reach each one in turn.
     */
    private final AltVisibilityBinding separatorTop;
    private final android.widget.FrameLayout mutedContainer;
    private final AltVisibilityBinding separatorSecond;
    private final AltVisibilityBinding separatorThird;
    private final HorizontalLineBinding lineFirst;
    private final HorizontalLineBinding lineSecond;
    private final HorizontalLineBinding lineThird;
    private final VisibilityBinding rowFirst;
    private final VisibilityBinding rowSecond;
    private final VisibilityBinding rowThird;
    private final VisibilityBinding rowFourth;
    private final VisibilityBinding rowFifth;
    private final VisibilityBinding rowSixth;
    private final AltVisibilityBinding separatorSeventh;
    private final HorizontalLineBinding lineEighth;
    private final android.widget.TextView handleText;
    private final android.widget.TextView actionText;
    private final android.widget.LinearLayout actionRow;
    private final android.widget.ProgressBar progressBar;
    /**
     * Receives status text, a timeout text and a LocalDateTime timeout in executeBindings, and its
     * visibility is swapped against progressBar.
     */
    private final TimeoutableTextView timeoutText;
        // click listeners
        private final android.view.View.OnClickListener deleteClickListener;
        private final android.view.View.OnClickListener editClickListener;
        private final android.view.View.OnClickListener shareClickListener;
        private final android.view.View.OnClickListener clickListenerSix;
        private final android.view.View.OnClickListener blockClickListener;
        private final android.view.View.OnClickListener unmuteClickListener;
        private final android.view.View.OnClickListener clickListenerFour;
        private final android.view.View.OnClickListener clickListenerFive;
        private final android.view.View.OnClickListener menuClickListener;
        private final android.view.View.OnClickListener notificationClickListener;


    /**
     * Pending-update bits, guarded by synchronized(this). 0x1 is the toolbar, 0x2 the header, 0x4
     * the whole view model, 0x8 the presenter, 0x10 to 0x4000 single view-model properties, and
     * 0x8000 a full refresh. The initial -1 is overwritten by the invalidateAll call at the end of
     * the constructor.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills a 39-slot array using view tags, the include table and the
     * id table. The private constructor then picks views out of it by slot.
     */
    public ProfileInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private ProfileInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 3 matches the three local field ids handled in onFieldChange. The slot order
        // in this argument list must follow the superclass constructor's parameter order, or views
        // end up in the wrong fields.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.evnevik.binding.QrProfileBindingBase) bindings[22]
            , (com.evnevik.binding.ToolbarBindingBase) bindings[21]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            );
        // Each view's mapping tag is cleared once the view is captured, so later tag reads on
        // these views do not see binding data.
        this.contentLayout.setTag(null);
        this.mainContainer = (android.widget.FrameLayout) bindings[0];
        this.mainContainer.setTag(null);
        this.infoContainer = (android.widget.LinearLayout) bindings[1];
        this.infoContainer.setTag(null);
        this.notificationRow = (android.widget.LinearLayout) bindings[10];
        this.notificationRow.setTag(null);
        this.notificationText = (android.widget.TextView) bindings[11];
        this.notificationText.setTag(null);
        this.separatorTop = (com.evnevik.binding.AltVisibilityBinding) bindings[23];
        // Each included binding is registered as a child of this binding as soon as it is
        // captured.
        setContainedBinding(this.separatorTop);
        this.mutedContainer = (android.widget.FrameLayout) bindings[20];
        this.mutedContainer.setTag(null);
        this.separatorSecond = (com.evnevik.binding.AltVisibilityBinding) bindings[24];
        setContainedBinding(this.separatorSecond);
        this.separatorThird = (com.evnevik.binding.AltVisibilityBinding) bindings[33];
        setContainedBinding(this.separatorThird);
        this.lineFirst = (com.evnevik.binding.HorizontalLineBinding) bindings[34];
        setContainedBinding(this.lineFirst);
        this.lineSecond = (com.evnevik.binding.HorizontalLineBinding) bindings[35];
        setContainedBinding(this.lineSecond);
        this.lineThird = (com.evnevik.binding.HorizontalLineBinding) bindings[36];
        setContainedBinding(this.lineThird);
        this.rowFirst = (com.evnevik.binding.VisibilityBinding) bindings[25];
        setContainedBinding(this.rowFirst);
        this.rowSecond = (com.evnevik.binding.VisibilityBinding) bindings[26];
        setContainedBinding(this.rowSecond);
        this.rowThird = (com.evnevik.binding.VisibilityBinding) bindings[27];
        setContainedBinding(this.rowThird);
        this.rowFourth = (com.evnevik.binding.VisibilityBinding) bindings[28];
        setContainedBinding(this.rowFourth);
        this.rowFifth = (com.evnevik.binding.VisibilityBinding) bindings[29];
        setContainedBinding(this.rowFifth);
        this.rowSixth = (com.evnevik.binding.VisibilityBinding) bindings[30];
        setContainedBinding(this.rowSixth);
        this.separatorSeventh = (com.evnevik.binding.AltVisibilityBinding) bindings[31];
        setContainedBinding(this.separatorSeventh);
        this.lineEighth = (com.evnevik.binding.HorizontalLineBinding) bindings[32];
        setContainedBinding(this.lineEighth);
        this.handleText = (android.widget.TextView) bindings[4];
        this.handleText.setTag(null);
        this.actionText = (android.widget.TextView) bindings[6];
        this.actionText.setTag(null);
        this.actionRow = (android.widget.LinearLayout) bindings[7];
        this.actionRow.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[8];
        this.progressBar.setTag(null);
        this.timeoutText = (com.evnevik.mvp.widgets.TimeoutableTextView) bindings[9];
        this.timeoutText.setTag(null);
        this.titleText.setTag(null);
        this.infoText1.setTag(null);
        this.infoText2.setTag(null);
        this.infoText3.setTag(null);
        this.infoText4.setTag(null);
        this.infoText5.setTag(null);
        this.infoText6.setTag(null);
        this.infoText8.setTag(null);
        this.infoText10.setTag(null);
        this.infoText11.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding(root) returns it.
        setRootTag(root);
        // listeners
            this.deleteClickListener = new IndexedClickListener(this,  9);
            // Each of these ten listeners, including the one above, carries a fixed index that
            // onIndexedClick switches on. Changing an index here requires the matching case to
            // change there.
            this.editClickListener = new IndexedClickListener(this,  10);
            this.shareClickListener = new IndexedClickListener(this,  7);
            this.clickListenerSix = new IndexedClickListener(this,  6);
            this.blockClickListener = new IndexedClickListener(this,  8);
            this.unmuteClickListener = new IndexedClickListener(this,  1);
            this.clickListenerFour = new IndexedClickListener(this,  4);
            this.clickListenerFive = new IndexedClickListener(this,  5);
            this.menuClickListener = new IndexedClickListener(this,  2);
            this.notificationClickListener = new IndexedClickListener(this,  3);
        // Called last, after every field is assigned, because it touches every included binding
        // and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR, so any earlier pending bits are
                // dropped. That is harmless, because every mask in executeBindings includes
                // 0x8000.
                mDirtyFlags = 0x8000L;
        }
        // Included bindings are also invalidated, so each one fully redraws when executeBindingsOn
        // runs for it.
        this.toolbarInclude.invalidateAll();
        this.headerInclude.invalidateAll();
        this.separatorTop.invalidateAll();
        this.separatorSecond.invalidateAll();
        this.rowFirst.invalidateAll();
        this.rowSecond.invalidateAll();
        this.rowThird.invalidateAll();
        this.rowFourth.invalidateAll();
        this.rowFifth.invalidateAll();
        this.rowSixth.invalidateAll();
        this.separatorSeventh.invalidateAll();
        this.lineEighth.invalidateAll();
        this.separatorThird.invalidateAll();
        this.lineFirst.invalidateAll();
        this.lineSecond.invalidateAll();
        this.lineThird.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this binding's own bits under the lock first. It then checks each included binding in
     * turn and returns true at the first one that has pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbarInclude.hasPendingBindings()) {
            return true;
        }
        if (this.headerInclude.hasPendingBindings()) {
            return true;
        }
        if (this.separatorTop.hasPendingBindings()) {
            return true;
        }
        if (this.separatorSecond.hasPendingBindings()) {
            return true;
        }
        if (this.rowFirst.hasPendingBindings()) {
            return true;
        }
        if (this.rowSecond.hasPendingBindings()) {
            return true;
        }
        if (this.rowThird.hasPendingBindings()) {
            return true;
        }
        if (this.rowFourth.hasPendingBindings()) {
            return true;
        }
        if (this.rowFifth.hasPendingBindings()) {
            return true;
        }
        if (this.rowSixth.hasPendingBindings()) {
            return true;
        }
        if (this.separatorSeventh.hasPendingBindings()) {
            return true;
        }
        if (this.lineEighth.hasPendingBindings()) {
            return true;
        }
        if (this.separatorThird.hasPendingBindings()) {
            return true;
        }
        if (this.lineFirst.hasPendingBindings()) {
            return true;
        }
        if (this.lineSecond.hasPendingBindings()) {
            return true;
        }
        if (this.lineThird.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only ids 2 and 83 are accepted, and these are the same ids the two setters announce. A
        // wrongly typed object throws ClassCastException at the cast. Any other id returns false
        // and changes nothing.
        boolean variableSet = true;
        if (2 == variableId) {
            setPresenter((com.evnevik.mvp.persona.info.view.PersonaInfoContract.Listener) variable);
        }
        else if (83 == variableId) {
            setViewModel((com.evnevik.mvp.persona.info.model.PersonaInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.evnevik.mvp.persona.info.view.PersonaInfoContract.Listener Presenter) {
        // No mask in executeBindings includes 0x8, so the rebind requested here changes no views.
        // onIndexedClick reads this field only at click time.
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evnevik.mvp.persona.info.model.PersonaInfoViewModel ViewModel) {
        // updateRegistration on local field 2 stops observing the previous view model and, if the
        // new one is non-null, starts observing it. Its property changes then arrive at
        // onFieldChange case 2.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 appears in every property mask, so a new view model, or null, refreshes
            // every model-driven view on the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the same owner to each included binding, so all children observe under one
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarInclude.setLifecycleOwner(lifecycleOwner);
        this.headerInclude.setLifecycleOwner(lifecycleOwner);
        this.separatorTop.setLifecycleOwner(lifecycleOwner);
        this.separatorSecond.setLifecycleOwner(lifecycleOwner);
        this.rowFirst.setLifecycleOwner(lifecycleOwner);
        this.rowSecond.setLifecycleOwner(lifecycleOwner);
        this.rowThird.setLifecycleOwner(lifecycleOwner);
        this.rowFourth.setLifecycleOwner(lifecycleOwner);
        this.rowFifth.setLifecycleOwner(lifecycleOwner);
        this.rowSixth.setLifecycleOwner(lifecycleOwner);
        this.separatorSeventh.setLifecycleOwner(lifecycleOwner);
        this.lineEighth.setLifecycleOwner(lifecycleOwner);
        this.separatorThird.setLifecycleOwner(lifecycleOwner);
        this.lineFirst.setLifecycleOwner(lifecycleOwner);
        this.lineSecond.setLifecycleOwner(lifecycleOwner);
        this.lineThird.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects the observed object: 0 is the toolbar, 1 the header and 2 the view
        // model. Returning true marks this binding dirty so a rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.evnevik.binding.ToolbarBindingBase) object, fieldId);
            case 1 :
                return onChangeHeader((com.evnevik.binding.QrProfileBindingBase) object, fieldId);
            case 2 :
                return onChangeViewModel((com.evnevik.mvp.persona.info.model.PersonaInfoViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only the catch-all id sets bit 0x1. Any other toolbar field change is ignored and returns
     * false.
     */
    private boolean onChangeToolbar(com.evnevik.binding.ToolbarBindingBase Toolbar, int fieldId) {
        if (fieldId == com.tungsten.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(com.evnevik.binding.QrProfileBindingBase Header, int fieldId) {
        if (fieldId == com.tungsten.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.evnevik.mvp.persona.info.model.PersonaInfoViewModel ViewModel, int fieldId) {
        // Each recognised property id sets its own bit. For example, id 139 sets 0x20, which only
        // mask 0x8024 contains, so only the title text and the header's avatar url are refreshed.
        if (fieldId == com.tungsten.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 183) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 139) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 130) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 160) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 155) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 141) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        // Unrecognised ids return false, so no rebind is scheduled for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. Changes that arrive during this pass set
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals, so the whole pass uses one consistent pair.
        com.evnevik.mvp.persona.info.view.PersonaInfoContract.Listener Presenter = this.presenter;
        com.evnevik.mvp.persona.info.model.PersonaInfoViewModel ViewModel = this.viewModel;
        // 0x8000 is only set by invalidateAll()
        if ((dirtyFlags & 0x8000L) != 0) {
            // On a full refresh the feature toggle is queried once here. Its result is recorded as
            // bit 0x20000 (enabled) or 0x10000 (disabled), but only in the local copy.
            if(FeatureToggle.getDefault().isNewContactInfoEnabled()) {
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x10000L;
            }
        }
        // With a null view model every text stays null and every flag false. The action and muted
        // views become GONE, the progress bar GONE with the timeout text VISIBLE, the description
        // GONE with separatorSecond visible, and the notification text shows the off string.
        java.lang.String viewModelDescription = null;
        int actionVisibility = 0;
        int progressVisibility = 0;
        java.lang.String viewModelHandleText = null;
        java.lang.String notificationStateText = null;
        java.lang.String viewModelHandle = null;
        org.threeten.bp.LocalDateTime viewModelTimeout = null;
        int mutedVisibility = 0;
        boolean viewModelHasNoDescription = false;
        int descriptionVisibility = 0;
        java.lang.String viewModelAvatarName = null;
        int timeoutVisibility = 0;
        java.lang.CharSequence viewModelStatusText = null;
        java.lang.String viewModelName = null;
        // 0xfff4 is the union of the property bits 0x10 to 0x4000 plus 0x4 and 0x8000. Each inner
        // mask is one property bit ORed with 0x4 (new view model) and 0x8000 (full refresh).
        if ((dirtyFlags & 0xfff4L) != 0) {
            if ((dirtyFlags & 0x8024L) != 0) {
                if (ViewModel != null) {
                    viewModelName = ViewModel.getName();
                }
            }
            if ((dirtyFlags & 0x8204L) != 0) {
                boolean viewModelActionVisible = false;
                if (ViewModel != null) {
                    // isLoading drives actionVisibility: true gives VISIBLE and false gives GONE.
                    // The result is applied to both rowFirst's root and actionText.
                    viewModelActionVisible = ViewModel.isLoading();
                }
                if((dirtyFlags & 0x8204L) != 0) {
                    if(viewModelActionVisible) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                actionVisibility = ((viewModelActionVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x8084L) != 0) {
                if (ViewModel != null) {
                    viewModelDescription = ViewModel.getDescription();
                }
            }
            if ((dirtyFlags & 0xc004L) != 0) {
                boolean viewModelMuted = false;
                if (ViewModel != null) {
                    // isMuted true shows mutedContainer. False uses GONE, so the container takes
                    // no layout space.
                    viewModelMuted = ViewModel.isMuted();
                }
                if((dirtyFlags & 0xc004L) != 0) {
                    if(viewModelMuted) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                mutedVisibility = ((viewModelMuted) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x8804L) != 0) {
                if (ViewModel != null) {
                    viewModelStatusText = ViewModel.getStatus();
                }
            }
            if ((dirtyFlags & 0x8044L) != 0) {
                if (ViewModel != null) {
                    viewModelHandle = ViewModel.getLocation();
                }
                // A null location yields the text "@null", because string concatenation renders
                // null that way. The raw value, possibly null, goes unchanged to the header's QR
                // data.
                viewModelHandleText = ("@" + viewModelHandle);
            }
            if ((dirtyFlags & 0xa004L) != 0) {
                boolean viewModelNotificationsEnabled = false;
                if (ViewModel != null) {
                    // isVerified selects between the on and off strings. Both are fetched from the
                    // notification text's resources each time this block runs.
                    viewModelNotificationsEnabled = ViewModel.isVerified();
                }
                if((dirtyFlags & 0xa004L) != 0) {
                    if(viewModelNotificationsEnabled) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                notificationStateText = ((viewModelNotificationsEnabled) ? (this.notificationText.getResources().getString(com.tungsten.app.R.string.generic__on)) : (this.notificationText.getResources().getString(com.tungsten.app.R.string.generic__off)));
            }
            if ((dirtyFlags & 0x8404L) != 0) {
                boolean viewModelLoading = false;
                if (ViewModel != null) {
                    // isBlocked swaps two views. True shows the progress bar and hides the timeout
                    // text, false does the reverse, so exactly one of the two is VISIBLE after
                    // this block.
                    viewModelLoading = ViewModel.isBlocked();
                }
                if((dirtyFlags & 0x8404L) != 0) {
                    if(viewModelLoading) {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x4000000L;
                    }
                }
                timeoutVisibility = ((viewModelLoading) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                progressVisibility = ((viewModelLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x8104L) != 0) {
                boolean viewModelHasDescription = false;
                if (ViewModel != null) {
                    // hasDescription true shows infoText10 and hides separatorSecond. False hides
                    // the description and shows the separator, so one of them always fills that
                    // spot.
                    viewModelHasDescription = ViewModel.hasDescription();
                }
                if((dirtyFlags & 0x8104L) != 0) {
                    if(viewModelHasDescription) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                viewModelHasNoDescription = !viewModelHasDescription;
                descriptionVisibility = ((viewModelHasDescription) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x8014L) != 0) {
                if (ViewModel != null) {
                    viewModelAvatarName = ViewModel.getSubtitle();
                }
            }
            if ((dirtyFlags & 0x9004L) != 0) {
                if (ViewModel != null) {
                    // The LocalDateTime returned by getImage becomes timeoutText's timeout in the
                    // 0x9004 block.
                    viewModelTimeout = ViewModel.getImage();
                }
            }
        }
        // This block runs only on a full refresh, because no property bit reaches these listeners
        // and toggle-driven visibilities. With the toggle on, lineFirst, rowThird, rowFourth,
        // rowSixth, separatorSeventh and lineEighth hide, while infoText1, 2, 3, 6 and 11 show.
        // With the toggle off it is the reverse.
        if ((dirtyFlags & 0x8000L) != 0) {
            this.notificationRow.setOnClickListener(notificationClickListener);
            this.lineFirst.setVisible(!FeatureToggle.getDefault().isNewContactInfoEnabled());
            this.rowThird.setVisible(!FeatureToggle.getDefault().isNewContactInfoEnabled());
            this.rowFourth.setVisible(!FeatureToggle.getDefault().isNewContactInfoEnabled());
            this.rowSixth.setVisible(!FeatureToggle.getDefault().isNewContactInfoEnabled());
            this.separatorSeventh.setVisible(!FeatureToggle.getDefault().isNewContactInfoEnabled());
            this.lineEighth.setVisible(!FeatureToggle.getDefault().isNewContactInfoEnabled());
            this.actionText.setOnClickListener(unmuteClickListener);
            this.actionRow.setOnClickListener(menuClickListener);
            // Each full refresh resets timeoutText's timeout text to the on string from its
            // resources.
            this.timeoutText.setTimeoutText(this.timeoutText.getResources().getString(com.tungsten.app.R.string.generic__on));
            this.headerInclude.setQrCodeSize(getColorFromResource(getRoot(), com.tungsten.app.R.color.profile_info_qr_code_color));
            this.infoText1.setOnClickListener(shareClickListener);
            this.infoText1.setVisibility(FeatureToggle.getDefault().isNewContactInfoEnabled() ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            this.infoText2.setOnClickListener(clickListenerFour);
            this.infoText2.setVisibility(FeatureToggle.getDefault().isNewContactInfoEnabled() ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            this.infoText3.setVisibility(FeatureToggle.getDefault().isNewContactInfoEnabled() ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            this.infoText4.setOnClickListener(deleteClickListener);
            this.infoText5.setOnClickListener(clickListenerSix);
            this.infoText6.setOnClickListener(blockClickListener);
            this.infoText6.setVisibility(FeatureToggle.getDefault().isNewContactInfoEnabled() ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            this.infoText8.setOnClickListener(editClickListener);
            this.infoText11.setOnClickListener(clickListenerFive);
            this.infoText11.setVisibility(FeatureToggle.getDefault().isNewContactInfoEnabled() ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xa004L) != 0) {
            // Text goes through TextViewBindingAdapter.setText, which leaves the view untouched
            // when the new text equals the current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notificationText, notificationStateText);
        }
        if ((dirtyFlags & 0xc004L) != 0) {
            this.mutedContainer.setVisibility(mutedVisibility);
        }
        if ((dirtyFlags & 0x8104L) != 0) {
            this.separatorSecond.setVisible(viewModelHasNoDescription);
            this.infoText10.setVisibility(descriptionVisibility);
        }
        if ((dirtyFlags & 0x8204L) != 0) {
            // The same visibility applies to the included row's root view and to actionText, so
            // the two always appear and disappear together.
            this.rowFirst.getRoot().setVisibility(actionVisibility);
            this.actionText.setVisibility(actionVisibility);
        }
        if ((dirtyFlags & 0x8044L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.handleText, viewModelHandleText);
            this.headerInclude.setQrCodeData(viewModelHandle);
        }
        if ((dirtyFlags & 0x8404L) != 0) {
            this.progressBar.setVisibility(progressVisibility);
            this.timeoutText.setVisibility(timeoutVisibility);
        }
        // Status text is written into timeoutText, the same view whose timeout is set at 0x9004.
        // On a full refresh both blocks run, with the text set first.
        if ((dirtyFlags & 0x8804L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeoutText, viewModelStatusText);
        }
        if ((dirtyFlags & 0x9004L) != 0) {
            this.timeoutText.setTimeout(viewModelTimeout);
        }
        if ((dirtyFlags & 0x8024L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelName);
            // The name string feeds both the title text and the header's avatar url.
            this.headerInclude.setAvatarUrl(viewModelName);
        }
        if ((dirtyFlags & 0x8014L) != 0) {
            this.headerInclude.setAvatarName(viewModelAvatarName);
        }
        if ((dirtyFlags & 0x8084L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoText10, viewModelDescription);
        }
        // Included bindings run after this binding has pushed its values, such as setVisible and
        // the QR data, into them, so they render what this pass set.
        executeBindingsOn(this.toolbarInclude);
        executeBindingsOn(this.headerInclude);
        executeBindingsOn(this.separatorTop);
        executeBindingsOn(this.separatorSecond);
        executeBindingsOn(this.rowFirst);
        executeBindingsOn(this.rowSecond);
        executeBindingsOn(this.rowThird);
        executeBindingsOn(this.rowFourth);
        executeBindingsOn(this.rowFifth);
        executeBindingsOn(this.rowSixth);
        executeBindingsOn(this.separatorSeventh);
        executeBindingsOn(this.lineEighth);
        executeBindingsOn(this.separatorThird);
        executeBindingsOn(this.lineFirst);
        executeBindingsOn(this.lineSecond);
        executeBindingsOn(this.lineThird);
    }
    // dispatches the click listeners created in the constructor by their index
    public final void onIndexedClick(int index, android.view.View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.evnevik.mvp.persona.info.view.PersonaInfoContract.Listener Presenter = this.presenter;



        // Index map, matching the constructor: 1 unmute (actionText), 2 menu (actionRow), 3
        // notification (notificationRow), 4 infoText2, 5 infoText11, 6 infoText5, 7 share
        // (infoText1), 8 block (infoText6), 9 delete (infoText4), 10 edit (infoText8). Any other
        // index does nothing.
        switch(index) {
            case 8: {
                // The presenter was read once into a local above, so a concurrent setPresenter
                // cannot null it between the check and the call. A null presenter makes every
                // click a no-op.
                presenterJavaLangObjectNull = (Presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    Presenter.onBlockClicked();
                }
                break;
            }
            case 9: {
                presenterJavaLangObjectNull = (Presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    Presenter.onDeleteClicked();
                }
                break;
            }
            case 10: {
                presenterJavaLangObjectNull = (Presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    Presenter.onEditClicked();
                }
                break;
            }
            case 3: {
                presenterJavaLangObjectNull = (Presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    Presenter.onNotificationClicked();
                }
                break;
            }
            case 4: {
                presenterJavaLangObjectNull = (Presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    Presenter.onInfoText2Clicked();
                }
                break;
            }
            case 1: {
                presenterJavaLangObjectNull = (Presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    Presenter.onUnmuteClicked();
                }
                break;
            }
            case 5: {
                presenterJavaLangObjectNull = (Presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    Presenter.onInfoText11Clicked();
                }
                break;
            }
            case 6: {
                presenterJavaLangObjectNull = (Presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    Presenter.onInfoText5Clicked();
                }
                break;
            }
            // Only the menu action receives the clicked view as an argument. Every other presenter
            // call takes no parameters.
            case 2: {
                presenterJavaLangObjectNull = (Presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    Presenter.onMenuClicked(callbackArg_0);
                }
                break;
            }
            case 7: {
                presenterJavaLangObjectNull = (Presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    Presenter.onShareClicked();
                }
                break;
            }
        }
    }
}
