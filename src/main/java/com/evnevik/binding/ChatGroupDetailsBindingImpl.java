/*
 * Turns a GroupDetailsModel and a DetailsViewCallbacks presenter into view state for the
 * chat-group details screen. Setters and observed property changes each OR a bit into mDirtyFlags
 * and request a rebind. executeBindings then takes and clears those bits under the lock, reads
 * only the model properties whose bit is set, and writes only the views that depend on them. Six
 * IndexedClickListener instances route clicks through onIndexedClick to whichever presenter is set
 * at click time. The included toolbar binding and the two line bindings are invalidated, queried
 * and executed together with this one.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tungsten.app.R;
import com.evnevik.FeatureToggle;
import com.evnevik.domain.profile.model3.SimpleProfile;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.util.android.view.avatar.AvatarViewKt;
import com.evnevik.util.animation.TextViewBindings;

import java.util.List;

@SuppressWarnings("unchecked")
public class ChatGroupDetailsBindingImpl extends ChatGroupDetailsBinding implements IndexedClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The 23 entries match the 23 binding slots that mapBindings fills. Slot 0, the root,
        // includes the toolbar layout into slot 16.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(
            0,
            new String[] {"toolbar"},
            new int[] {16},
            new int[] {R.layout.toolbar});
        // Slot 5, the header layout, includes the same line widget twice, into slots 17 and 18, so
        // those slots hold binding objects rather than views.
        sIncludes.setIncludes(
            5,
            new String[] {"widget_horizontal_line_with_start_margin", "widget_horizontal_line_with_start_margin"},
            new int[] {17, 18},
            new int[] {R.layout.widget_horizontal_line_with_start_margin, R.layout.widget_horizontal_line_with_start_margin});
        // Views carrying these ids land in slots 19 to 22, after the slots used for tagged views
        // and includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_chat_group_details, 19);
        sViewsWithIds.put(R.id.view_profile_info_media_text, 20);
        sViewsWithIds.put(R.id.view_profile_info_notification_text, 21);
        sViewsWithIds.put(R.id.item_drawer_profile_icon, 22);
    }

    private final android.widget.RelativeLayout rootLayout;
    private final com.evnevik.util.android.view.AvatarView avatarView;
    private final com.evnevik.mvp.widgets.TimeoutableTextView timeoutTextView;
    private final android.widget.LinearLayout notificationLayout;
    private final android.widget.TextView peopleCountText;
    private final android.widget.LinearLayout peopleLayout;
    private final android.widget.TextView footerCreatedByText;
    private final android.widget.TextView descriptionText;
    private final android.widget.TextView nameText2;
    private final android.widget.TextView membersCountText;
    /**
     * These are bindings of the two included line widgets, so their visibility is set through
     * setVisible rather than directly on a view.
     */
    private final VisibilityBinding lineFirst;
    private final VisibilityBinding lineSecond;
    private final android.widget.LinearLayout adminLayout;
    private final android.widget.TextView notificationText;
    private final android.widget.LinearLayout leaveLayout;
    private final ProgressBar progressBar;
    // dirty flags: 0x1 toolbar, 0x2 details, 0x4 presenter, 0x8-0x4000 details properties, 0x8000 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Each listener carries the index that onIndexedClick switches on: 1 avatar, 2 description, 3
     * admin row, 4 leave row, 5 footer text, 6 notification row.
     */
    private final android.view.View.OnClickListener onEditClickListener;
    private final android.view.View.OnClickListener onAdminClickListener;
    private final android.view.View.OnClickListener onAvatarClickListener;
    private final android.view.View.OnClickListener onTimeoutClickListener;
    private final android.view.View.OnClickListener onLeaveClickListener;
    private final android.view.View.OnClickListener onDoneClickListener;

    public ChatGroupDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view and fills a 23-slot array with tagged views, included
        // bindings and id-matched views, using the two static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ChatGroupDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives observer slot 0 to the toolbar and slot 1 to the details
        // model, which matches the switch in onFieldChange. The id-mapped slots 20 and 21 feed the
        // nameText and subtitleText fields.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[19]
            , (com.evnevik.mvp.widgets.HexImageView) bindings[22]
            , (ToolbarBindingBase) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            );
        // Clears the tag that each tagged view carried for lookup during mapBindings.
        this.headerLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarView = (com.evnevik.util.android.view.AvatarView) bindings[1];
        this.avatarView.setTag(null);
        this.timeoutTextView = (com.evnevik.mvp.widgets.TimeoutableTextView) bindings[10];
        this.timeoutTextView.setTag(null);
        this.notificationLayout = (android.widget.LinearLayout) bindings[12];
        this.notificationLayout.setTag(null);
        this.peopleCountText = (android.widget.TextView) bindings[13];
        this.peopleCountText.setTag(null);
        this.peopleLayout = (android.widget.LinearLayout) bindings[14];
        this.peopleLayout.setTag(null);
        this.footerCreatedByText = (android.widget.TextView) bindings[15];
        this.footerCreatedByText.setTag(null);
        this.descriptionText = (android.widget.TextView) bindings[2];
        this.descriptionText.setTag(null);
        this.nameText2 = (android.widget.TextView) bindings[3];
        this.nameText2.setTag(null);
        this.membersCountText = (android.widget.TextView) bindings[4];
        this.membersCountText.setTag(null);
        this.lineFirst = (VisibilityBinding) bindings[17];
        setContainedBinding(this.lineFirst);
        this.lineSecond = (VisibilityBinding) bindings[18];
        setContainedBinding(this.lineSecond);
        this.adminLayout = (android.widget.LinearLayout) bindings[6];
        this.adminLayout.setTag(null);
        this.notificationText = (android.widget.TextView) bindings[7];
        this.notificationText.setTag(null);
        this.leaveLayout = (android.widget.LinearLayout) bindings[8];
        this.leaveLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[9];
        this.progressBar.setTag(null);
        this.footerText.setTag(null);
        // Links the root view back to this binding so the binding can be found from the view.
        setRootTag(root);
        // listeners
        onEditClickListener = new IndexedClickListener(this, 2);
        onAdminClickListener = new IndexedClickListener(this, 3);
        onAvatarClickListener = new IndexedClickListener(this, 1);
        onTimeoutClickListener = new IndexedClickListener(this, 6);
        onLeaveClickListener = new IndexedClickListener(this, 4);
        onDoneClickListener = new IndexedClickListener(this, 5);
        // Runs last so that the first pass sees every field and listener assigned; it marks a full
        // rebind and schedules it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning rather than OR-ing is enough, because every mask in executeBindings includes
        // 0x8000.
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        // The included bindings are invalidated as well, so a full rebind also reaches the toolbar
        // and both lines.
        toolbarBinding.invalidateAll();
        lineFirst.invalidateAll();
        lineSecond.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own bits first under the lock; after that, pending work in any
            // included binding also counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (lineFirst.hasPendingBindings()) {
            return true;
        }
        if (lineSecond.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Id 2 selects the presenter and id 83 the details. Any other id changes nothing and
        // returns false, so the caller can tell the variable was not accepted.
        boolean variableSet = true;
        if (2 == variableId) {
            setPresenter((com.evnevik.mvp.chatgroup.details.menu.DetailsView.DetailsViewCallbacks) variable);
        }
        else if (83 == variableId) {
            setDetails((com.evnevik.mvp.chatgroup.details.menu.model.GroupDetailsModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(com.evnevik.mvp.chatgroup.details.menu.DetailsView.DetailsViewCallbacks Presenter) {
        // The presenter is not registered as an observable. Only replacing it sets bit 0x4, and
        // only the people-list mask 0x8086 contains that bit.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Observers of this binding see the variable change first, and requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included bindings follow the same lifecycle.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
        lineFirst.setLifecycleOwner(lifecycleOwner);
        lineSecond.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void setDetails(com.evnevik.mvp.chatgroup.details.menu.model.GroupDetailsModel Details) {
        // Moves observer slot 1 from the previous model to the new one, so later property changes
        // on the current details arrive in onFieldChange with localFieldId 1.
        updateRegistration(1, Details);
        this.mDetails = Details;
        synchronized(this) {
            // Bit 0x2 is part of every mask that reads the model, so a new model refreshes every
            // view that depends on it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the toolbar and slot 1 the details model; changes from any other slot are
        // reported as not handled.
        switch (localFieldId) {
            case 0 :
                return onToolbarChange((ToolbarBindingBase) object, fieldId);
            case 1 :
                return onDetailsChange((com.evnevik.mvp.chatgroup.details.menu.model.GroupDetailsModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 is handled here, and it sets bit 0x1; the 0xfffe test in executeBindings
     * excludes that bit from every model read.
     */
    private boolean onToolbarChange(ToolbarBindingBase Toolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onDetailsChange(com.evnevik.mvp.chatgroup.details.menu.model.GroupDetailsModel Details, int fieldId) {
        // Field id 0 counts as a whole-model change: it sets 0x2, so every details-driven view
        // rebinds. Each other listed id sets one bit between 0x8 and 0x4000, and an unlisted id
        // returns false without setting any bit.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // Field ids 87 and 62 set bits 0x8 and 0x10, and both bits belong to the avatar mask
            // 0x801a. Either change therefore re-reads the users and the avatar name together.
            case 87: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 62: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 22: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 142: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 28: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 169: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case 110: {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case 21: {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
            case 160: {
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
            case 40: {
                synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
            // Field ids 187 and 145 set bits 0x2000 and 0x4000, which form the footer mask 0xe002
            // together with 0x2 and 0x8000.
            case 187: {
                synchronized(this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
            case 145: {
                synchronized(this) {
                    mDirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the bits and clears them under the lock. A change that arrives while the views
        // are being written sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads both variables into locals once, so the whole pass works on the same presenter and
        // model.
        com.evnevik.mvp.chatgroup.details.menu.DetailsView.DetailsViewCallbacks presenter = mPresenter;
        com.evnevik.mvp.chatgroup.details.menu.model.GroupDetailsModel details = mDetails;
        if ((dirtyFlags & 0x8000L) != 0) {
            if (FeatureToggle.getInstance().isGroupAdminEnabled()) {
                dirtyFlags |= 0x20000L;
            }
            else {
                dirtyFlags |= 0x10000L;
            }
        }
        // These defaults reach the views only when details is null, because each view write below
        // uses the same mask as the step that computes its value.
        boolean detailsNotificationDisabled = false;
        java.lang.String createdByText = null;
        java.lang.String detailsDescription = null;
        int timeoutVisibility = 0;
        int progressVisibility = 0;
        java.lang.String detailsMembersCount1 = null;
        int leaveVisibility = 0;
        List<SimpleProfile> detailsUsers = null;
        java.lang.String detailsAvatarName = null;
        List detailsRows = null;
        java.lang.String peopleNumberString = null;
        java.lang.String membersCountString = null;
        java.lang.CharSequence detailsTimeoutText = null;
        org.threeten.bp.LocalDateTime detailsTimeout = null;
        java.lang.CharSequence detailsNameText2 = null;

        // 0xfffe covers every bit except the toolbar's 0x1, so a toolbar-only change skips all
        // model reads. Each mask below combines 0x8000, 0x2 and the bit of the property it reads.
        if ((dirtyFlags & 0xfffeL) != 0) {
            // For example, notificationEnabled true gives leaveVisibility VISIBLE and
            // detailsNotificationDisabled false, so the leave row shows and lineSecond hides.
            // False, or a null model, gives the reverse.
            if ((dirtyFlags & 0x8202L) != 0) {
                boolean detailsNotificationEnabled = false;
                if (details != null) {
                    // read details.notificationEnabled
                    detailsNotificationEnabled = details.getNotificationEnabled();
                }
                if (detailsNotificationEnabled) {
                    dirtyFlags |= 0x200000L;
                }
                else {
                    dirtyFlags |= 0x100000L;
                }
                leaveVisibility = detailsNotificationEnabled ? View.VISIBLE : View.GONE;
                detailsNotificationDisabled = !detailsNotificationEnabled;
            }
            // Users and avatar name are read together because bindAvatars takes both of them in
            // one call.
            if ((dirtyFlags & 0x801aL) != 0) {
                if (details != null) {
                    detailsUsers = details.getUsers();
                    detailsAvatarName = details.getAvatarName();
                }
            }
            if ((dirtyFlags & 0xe002L) != 0) {
                java.lang.String detailsCreatorName = null;
                java.lang.String detailsCreatedTime = null;
                if (details != null) {
                    detailsCreatorName = details.getCreatorName();
                    detailsCreatedTime = details.getCreatedTime();
                }
                // The string is formatted even when details is null; in that case both format
                // arguments are null.
                createdByText = footerCreatedByText.getResources().getString(R.string.group_details__footer_created_by__highlightable, detailsCreatorName, detailsCreatedTime);
            }
            if ((dirtyFlags & 0x8042L) != 0) {
                if (details != null) {
                    detailsNameText2 = details.getNameText();
                }
            }
            if ((dirtyFlags & 0x8022L) != 0) {
                if (details != null) {
                    detailsDescription = details.getGroupDescription();
                }
            }
            if ((dirtyFlags & 0x8802L) != 0) {
                if (details != null) {
                    detailsTimeoutText = details.getTimeoutText();
                }
            }
            // Rows are also read when the presenter bit 0x4 is set, because the people list needs
            // both. The count strings below leave out 0x4, since they depend only on the rows.
            if ((dirtyFlags & 0x8086L) != 0) {
                if (details != null) {
                    detailsRows = details.getRows();
                }
                if ((dirtyFlags & 0x8082L) != 0) {
                    // read details.rows != null ? details.rows.size() : 0
                    int detailsRowsSize = ((detailsRows) != (null)) ? (detailsRows.size()) : (0);
                    peopleNumberString = peopleCountText.getResources().getString(R.string.group_details__people_number, detailsRowsSize);
                    membersCountString = membersCountText.getResources().getString(R.string.group_details__members_count__highlightable, detailsRowsSize);
                }
            }
            if ((dirtyFlags & 0x8402L) != 0) {
                boolean detailsManageGroup = false;
                if (details != null) {
                    // read details.manageGroup
                    detailsManageGroup = details.getManageGroup();
                }
                if (detailsManageGroup) {
                    dirtyFlags = dirtyFlags | 0x80000L | 0x800000L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x40000L | 0x400000L;
                }
                // For example, manageGroup true hides timeoutTextView and shows progressBar.
                // False, or a null model, shows the timeout text and hides the progress bar.
                timeoutVisibility = detailsManageGroup ? View.GONE : View.VISIBLE;
                progressVisibility = detailsManageGroup ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x9002L) != 0) {
                if (details != null) {
                    detailsTimeout = details.getTimeout();
                }
            }
            if ((dirtyFlags & 0x8102L) != 0) {
                int detailsMembersCount = 0;
                if (details != null) {
                    detailsMembersCount = details.getMemberCount();
                }
                // A null model yields "0" here, because the count keeps its default of 0.
                detailsMembersCount1 = java.lang.String.valueOf(detailsMembersCount);
            }
        }
        // Runs only on a full rebind. It attaches the click listeners, sets the fixed timeout
        // label, and sets the admin row and first line from the feature toggle rather than the
        // model: toggle on shows adminLayout and hides lineFirst, toggle off does the reverse.
        if ((dirtyFlags & 0x8000L) != 0) {
            this.avatarView.setOnClickListener(onAvatarClickListener);
            this.timeoutTextView.setTimeoutText(this.timeoutTextView.getResources().getString(R.string.generic__on));
            this.notificationLayout.setOnClickListener(onTimeoutClickListener);
            this.descriptionText.setOnClickListener(onEditClickListener);
            this.lineFirst.setVisible(!FeatureToggle.getInstance().isGroupAdminEnabled());
            this.adminLayout.setOnClickListener(onAdminClickListener);
            this.adminLayout.setVisibility(FeatureToggle.getInstance().isGroupAdminEnabled() ? View.VISIBLE : View.GONE);
            this.leaveLayout.setOnClickListener(onLeaveClickListener);
            this.footerText.setOnClickListener(onDoneClickListener);
        }
        if ((dirtyFlags & 0x801aL) != 0) {
            // Reruns when the users, the avatar name or the model change, and resolves the white
            // color from resources on each call.
            AvatarViewKt.bindAvatars(this.avatarView, detailsUsers, detailsAvatarName, getColorFromResource(this.avatarView, R.color.white), null, false);
        }
        if ((dirtyFlags & 0x8802L) != 0) {
            TextViewBindingAdapter.setText(this.timeoutTextView, detailsTimeoutText);
        }
        if ((dirtyFlags & 0x8402L) != 0) {
            this.timeoutTextView.setVisibility(timeoutVisibility);
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x9002L) != 0) {
            this.timeoutTextView.setTimeout(detailsTimeout);
        }
        if ((dirtyFlags & 0x8082L) != 0) {
            TextViewBindingAdapter.setText(this.peopleCountText, peopleNumberString);
            // membersCountText is set through setFormattedText with a bold font name, while
            // peopleCountText is set plainly.
            TextViewBindings.setFormattedText(this.membersCountText, membersCountString, null, null, "roboto_bold");
        }
        if ((dirtyFlags & 0x8086L) != 0) {
            com.j.binding.list.ListBinder.populate(this.peopleLayout, detailsRows, R.layout.item_chat_group_details_profile, presenter);
        }
        if ((dirtyFlags & 0xe002L) != 0) {
            TextViewBindings.setFormattedText(this.footerCreatedByText, createdByText, null, null, "roboto_bold");
        }
        if ((dirtyFlags & 0x8022L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, detailsDescription);
        }
        if ((dirtyFlags & 0x8042L) != 0) {
            TextViewBindings.setFormattedText(this.nameText2, detailsNameText2, null, null, "roboto_bold");
        }
        if ((dirtyFlags & 0x8202L) != 0) {
            this.lineSecond.setVisible(detailsNotificationDisabled);
            this.leaveLayout.setVisibility(leaveVisibility);
        }
        if ((dirtyFlags & 0x8102L) != 0) {
            TextViewBindingAdapter.setText(this.notificationText, detailsMembersCount1);
        }
        // The included bindings run after this binding's own views, and each one acts only on its
        // own pending bits.
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(lineFirst);
        executeBindingsOn(lineSecond);
    }

    /**
     * Reads mPresenter at click time, so after setPresenter a click reaches the new presenter, and
     * a click with no presenter set does nothing. Index 6 (notification row) calls onMenuClick
     * with the view, 3 (admin row) calls onMembersClick, and 2 (description) calls onEditGroup.
     */
    public final void onIndexedClick(int index, android.view.View view) {
        switch(index) {
            case 6: {
                com.evnevik.mvp.chatgroup.details.menu.DetailsView.DetailsViewCallbacks presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onMenuClick(view);
                }
                break;
            }
            case 1: {
                com.evnevik.mvp.chatgroup.details.menu.DetailsView.DetailsViewCallbacks presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onAvatarClick(view);
                }
                break;
            }
            case 5: {
                com.evnevik.mvp.chatgroup.details.menu.DetailsView.DetailsViewCallbacks presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onDoneClick();
                }
                break;
            }
            case 4: {
                com.evnevik.mvp.chatgroup.details.menu.DetailsView.DetailsViewCallbacks presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onLeaveGroup();
                }
                break;
            }
            case 2: {
                com.evnevik.mvp.chatgroup.details.menu.DetailsView.DetailsViewCallbacks presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onEditGroup();
                }
                break;
            }
            case 3: {
                com.evnevik.mvp.chatgroup.details.menu.DetailsView.DetailsViewCallbacks presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onMembersClick();
                }
                break;
            }
        }
    }
}
