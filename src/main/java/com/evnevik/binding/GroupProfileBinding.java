/*
 * Binds a group chat header (app bar, toolbar, header layout, thumbnail, count text, avatar,
 * handle and name texts and several buttons) to a ChatView.ChatViewListener, a list of
 * SimpleProfile keywords and a ChatHeaderModel. Each setter sets a dirty bit and requests a
 * rebind. The model is also registered as observed local field 0, so onChangeViewModel turns each
 * of its property ids into its own bit. executeBindings takes and clears the bits, reads the model
 * only for the groups whose masks match and then applies the results to views. For example,
 * property 46 sets 0x800, which matches mask 0x4801 and redoes only the avatar visibility. Seven
 * IndexedClickListeners with ids 1 to 7 route clicks back through onIndexedClick to the listener.
 */
package com.evnevik.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.tungsten.app.R;
import com.evnevik.domain.profile.model3.SimpleProfile;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.mvp.chat.view.ChatView;
import com.evnevik.mvp.chat.header.ChatHeaderModel;
import com.evnevik.mvp.widgets.KeywordTextView;
import com.evnevik.util.android.view.AvatarView;
import com.evnevik.util.android.view.avatar.AvatarViewKt;
import com.evnevik.util.animation.DimensionBinder;
import com.evnevik.util.animation.TextViewBindings;

import java.util.List;

public class GroupProfileBinding extends ProfileHeaderBinding implements IndexedClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final com.google.android.material.appbar.AppBarLayout appBar;
    private final com.evnevik.mvp.widgets.KeywordTextView handleText;
    private final android.widget.TextView nameText;
    private final com.evnevik.util.android.view.AvatarView avatar;
    private final android.widget.LinearLayout headerLayout;
    private final android.widget.ImageView thumbnail;
    private final android.widget.TextView countText;
    private final android.widget.ImageButton moreButton;
    private final android.widget.ImageButton muteButton;
    private final android.widget.ImageButton callButton;
    private final android.widget.ImageButton videoButton;
    private final android.widget.ImageView backButton;
    // listeners
    private final android.view.View.OnClickListener clickListener3;
    private final android.view.View.OnClickListener clickListener4;
    private final android.view.View.OnClickListener clickListener6;
    private final android.view.View.OnClickListener clickListener1;
    private final android.view.View.OnClickListener clickListener7;
    private final android.view.View.OnClickListener clickListener2;
    private final android.view.View.OnClickListener clickListener5;
    /**
     * Bits: 0x1 whole profile, 0x2 listener, 0x4 keywords, 0x8 to 0x2000 single model properties
     * set in onChangeViewModel, and 0x4000 full rebind; the all-ones start keeps
     * hasPendingBindings true before the first pass.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

    public GroupProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks for 13 slots, which the private constructor reads as app bar 0, toolbar 1, header
        // layout 2, thumbnail 3, count 4, more 5, mute 6, call 7, video 8, back 9, handle text 10,
        // name text 11 and avatar 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private GroupProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // The 1 makes the base class track one observed object, the slot that setProfile fills
        // through updateRegistration(0, ...).
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
        this.appBar = (com.google.android.material.appbar.AppBarLayout) bindings[0];
        this.appBar.setTag(null);
        this.avatar = (com.evnevik.util.android.view.AvatarView) bindings[12];
        this.avatar.setTag(null);
        this.callButton = (android.widget.ImageButton) bindings[7];
        this.callButton.setTag(null);
        this.countText = (android.widget.TextView) bindings[4];
        this.countText.setTag(null);
        this.handleText = (com.evnevik.mvp.widgets.KeywordTextView) bindings[10];
        this.handleText.setTag(null);
        this.headerLayout = (android.widget.LinearLayout) bindings[2];
        this.headerLayout.setTag(null);
        this.moreButton = (android.widget.ImageButton) bindings[5];
        this.moreButton.setTag(null);
        this.muteButton = (android.widget.ImageButton) bindings[6];
        this.muteButton.setTag(null);
        this.nameText = (android.widget.TextView) bindings[11];
        this.nameText.setTag(null);
        this.thumbnail = (android.widget.ImageView) bindings[3];
        this.thumbnail.setTag(null);
        this.toolbar.setTag(null);
        this.videoButton = (android.widget.ImageButton) bindings[8];
        this.videoButton.setTag(null);
        this.backButton = (android.widget.ImageView) bindings[9];
        this.backButton.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener3 = new IndexedClickListener(this, 3);
        this.clickListener4 = new IndexedClickListener(this, 4);
        this.clickListener6 = new IndexedClickListener(this, 6);
        this.clickListener1 = new IndexedClickListener(this, 1);
        this.clickListener7 = new IndexedClickListener(this, 7);
        this.clickListener2 = new IndexedClickListener(this, 2);
        this.clickListener5 = new IndexedClickListener(this, 5);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every view mask in executeBindings includes 0x4000, so this reruns all of them,
            // including the one-time click listener and orientation setup.
            dirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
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
    public void setListener(ChatView.ChatViewListener Listener) {
        this.listener = Listener;
        synchronized (this) {
            // Bit 0x2 lies outside every view mask, so a new listener changes no view; the click
            // callbacks read this field when a click arrives.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setKeywords(List<SimpleProfile> Keywords) {
        this.keywords = Keywords;
        synchronized (this) {
            // Bit 0x4 appears only in mask 0x6005, so new keywords rebind just the avatar images.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(179);
        super.requestRebind();
    }

    @Override
    public void setProfile(ChatHeaderModel ViewModel) {
        // Registering before storing moves the change observation from the previous model to this
        // one, so property changes of a replaced model no longer mark bits here.
        updateRegistration(0, ViewModel);
        this.profile = ViewModel;
        synchronized (this) {
            // Bit 0x1 is in every view mask, so a new profile refreshes every model-derived view,
            // but the click setup stays as it is.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the profile, is observed; returning true makes the base class
        // schedule a rebind, and false leaves the views alone.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ChatHeaderModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ChatHeaderModel ViewModel, int fieldId) {
        // Field id 0 sets 0x1, the same bit setProfile uses, so every model-derived view
        // refreshes.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 67) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 204) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 27) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 114) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 6) {
            synchronized (this) {
                // One property feeds two views here: 0x80 reruns the handle text (mask 0x4181) and
                // 0x1000 the avatar width (mask 0x5001).
                dirtyFlags |= 0x1080L;
            }
            return true;
        } else if (fieldId == 91) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 49) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 60) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 46) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 87) {
            synchronized (this) {
                // 0x2000 reruns the avatar images (mask 0x6005) and 0x1000 the avatar width, so
                // this one property refreshes both.
                dirtyFlags |= 0x3000L;
            }
            return true;
        } else if (fieldId == 69) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        // Any other property id leaves the flags unchanged and reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags in one locked step lets changes that arrive during
            // this pass schedule another rebind instead of being dropped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChatView.ChatViewListener listener = this.listener;
        List<SimpleProfile> keywords = this.keywords;
        float avatarSize = 0f;
        ChatHeaderModel ViewModel = this.profile;
        String avatarUrl;
        String countString;
        int muteVisibility;
        int toolbarColor;
        int moreVisibility;
        int avatarVisibility;
        CharSequence subtitle;
        CharSequence title;
        List<String> titleKeywords;
        int subtitleVisibility;
        int headerVisibility;

        // Mask 0x7ffd covers every bit up to 0x4000 except the listener's 0x2; when only the
        // listener changed, the else branch fills defaults that no later block applies.
        if ((dirtyFlags & 0x7ffdL) != 0) {
            if ((dirtyFlags & 0x4011L) != 0) {
                // With a null model the count reads "0" rather than being blank, because the
                // fallback 0 is still turned into a string.
                countString = String.valueOf((ViewModel != null) ? ViewModel.getMode() : 0);
            } else {
                countString = null;
            }
            if ((dirtyFlags & 0x4801L) != 0) {
                // A null model counts as false here and in the other visibility checks below, so
                // the matching views become GONE.
                boolean avatarVisible = (ViewModel != null) ? ViewModel.isEnabled() : false;
                dirtyFlags |= avatarVisible ? 0x10000L : 0x8000L;
                avatarVisibility = avatarVisible ? View.VISIBLE : View.GONE;
            } else {
                avatarVisibility = 0;
            }
            if ((dirtyFlags & 0x4401L) != 0 && ViewModel != null) {
                subtitle = ViewModel.getSubtitle();
            } else {
                subtitle = null;
            }
            if ((dirtyFlags & 0x4181L) != 0 && ViewModel != null) {
                title = ViewModel.getTitle();
                titleKeywords = ViewModel.getMemberNames();
            } else {
                title = null;
                titleKeywords = null;
            }
            if ((dirtyFlags & 0x5001L) != 0) {
                int avatarSizeRes = (ViewModel != null) ? ViewModel.getAvatarIconWidth() : 0;
                // The model's value is used as a dimension resource id: 0 skips the lookup and
                // gives width 0f, any other id is resolved by getDimension to a pixel size.
                avatarSize = (avatarSizeRes != 0) ? getRoot().getContext().getResources().getDimension(avatarSizeRes) : 0f;
            }
            if ((dirtyFlags & 0x4041L) != 0) {
                boolean muteVisible = (ViewModel != null) ? ViewModel.isExpanded() : false;
                dirtyFlags |= muteVisible ? 0x40000L : 0x20000L;
                muteVisibility = muteVisible ? View.VISIBLE : View.GONE;
            } else {
                muteVisibility = 0;
            }
            if ((dirtyFlags & 0x4201L) != 0) {
                boolean subtitleVisible = (ViewModel != null) ? ViewModel.hasSubtitle() : false;
                dirtyFlags |= subtitleVisible ? 0x4000000L : 0x2000000L;
                subtitleVisibility = subtitleVisible ? View.VISIBLE : View.GONE;
            } else {
                subtitleVisibility = 0;
            }
            // Uses mask 0x6005, which includes the keyword bit, so a keyword change also rereads
            // the URL that bindAvatars needs together with the list.
            avatarUrl = ((dirtyFlags & 0x6005L) != 0 && ViewModel != null) ? ViewModel.getAvatarUrl() : null;
            if ((dirtyFlags & 0x4009L) != 0) {
                boolean headerVisible = (ViewModel != null) ? ViewModel.isSelected() : false;
                dirtyFlags |= headerVisible ? (0x100000L | 0x400000L) : (0x80000L | 0x200000L);
                headerVisibility = headerVisible ? View.VISIBLE : View.GONE;
                // white toolbar while the header is shown, blue otherwise
                toolbarColor = getColorFromResource(toolbar, headerVisible ? R.color.white : R.color.waterBlue);
            } else {
                toolbarColor = 0;
                headerVisibility = 0;
            }
            if ((dirtyFlags & 0x4021L) != 0) {
                boolean moreVisible = (ViewModel != null) ? ViewModel.isGroupMode() : false;
                dirtyFlags |= moreVisible ? 0x1000000L : 0x800000L;
                moreVisibility = moreVisible ? View.VISIBLE : View.GONE;
            } else {
                moreVisibility = 0;
            }
        } else {
            titleKeywords = null;
            title = null;
            subtitle = null;
            avatarUrl = null;
            countString = null;
            subtitleVisibility = 0;
            headerVisibility = 0;
            toolbarColor = 0;
            avatarVisibility = 0;
            avatarSize = 0f;
            moreVisibility = 0;
            muteVisibility = 0;
        }
        // The handle text gets the member names as keywords, the title and two delimiter strings
        // from resources, and reruns on 0x80 or 0x100 as well as on a full or profile change.
        if ((dirtyFlags & 0x4181L) != 0) {
            KeywordTextView handleText = this.handleText;
            KeywordTextView.bind(handleText, titleKeywords,
                    handleText.getResources().getString(R.string.group_list__profile_handle_delimiter),
                    this.handleText.getResources().getString(R.string.group_list__profile_handle_delimiter_two_keywords),
                    title);
        }
        if ((dirtyFlags & 0x4201L) != 0) {
            this.nameText.setVisibility(subtitleVisibility);
        }
        if ((dirtyFlags & 0x4401L) != 0) {
            // The name text shows the subtitle with no extra formatting values; its visibility is
            // set separately above from hasSubtitle under its own mask.
            TextViewBindings.setFormattedText(this.nameText, subtitle, (Integer) null, (Float) null, (String) null);
        }
        // Runs only when 0x4000 is set, that is after invalidateAll, because no setter or property
        // sets that bit.
        if ((dirtyFlags & 0x4000L) != 0) {
            this.avatar.setOnClickListener(clickListener7);
            this.avatar.setGroupLayoutOrientation(AvatarView.Orientation.HORIZONTAL);
            this.thumbnail.setOnClickListener(clickListener1);
            this.moreButton.setOnClickListener(clickListener2);
            this.muteButton.setOnClickListener(clickListener3);
            this.callButton.setOnClickListener(clickListener4);
            this.videoButton.setOnClickListener(clickListener5);
            this.backButton.setOnClickListener(clickListener6);
        }
        if ((dirtyFlags & 0x4801L) != 0) {
            this.avatar.setVisibility(avatarVisibility);
        }
        if ((dirtyFlags & 0x5001L) != 0) {
            DimensionBinder.setWidth(this.avatar, avatarSize);
        }
        if ((dirtyFlags & 0x6005L) != 0) {
            AvatarView avatarView = this.avatar;
            // Avatar images take both the keyword list and the model's URL, and the primary color
            // is resolved again on each pass that reaches this block.
            AvatarViewKt.bindAvatars(avatarView, keywords, avatarUrl,
                    getColorFromResource(avatarView, R.color.colorPrimary), (Drawable) null, false);
        }
        if ((dirtyFlags & 0x4009L) != 0) {
            this.headerLayout.setVisibility(headerVisibility);
            // The toolbar background becomes a color drawable of the color chosen above, so it
            // changes together with the header visibility under mask 0x4009.
            ViewBindingAdapter.setBackground(this.toolbar, Converters.convertColorToDrawable(toolbarColor));
        }
        if ((dirtyFlags & 0x4011L) != 0) {
            // The count text is rewritten on a full, profile or property-204 change; with a null
            // model it shows "0".
            TextViewBindingAdapter.setText(this.countText, countString);
        }
        if ((dirtyFlags & 0x4021L) != 0) {
            this.moreButton.setVisibility(moreVisibility);
        }
        if ((dirtyFlags & 0x4041L) != 0) {
            this.muteButton.setVisibility(muteVisibility);
        }
    }

    // callback impls
    @Override
    public final void onIndexedClick(int sourceId, android.view.View callbackArg_0) {
        // Ids match the listeners attached in executeBindings: 1 thumbnail, 2 more, 3 mute, 4
        // call, 5 video, 6 back, 7 avatar; each case reads the listener once and does nothing when
        // it is null.
        switch (sourceId) {
            case 1: {
                ChatView.ChatViewListener listener = this.listener;
                if (listener != null) {
                    listener.onEmojiClick();
                }
                break;
            }
            case 2: {
                ChatView.ChatViewListener listener = this.listener;
                if (listener != null) {
                    listener.onLocationClick();
                }
                break;
            }
            case 3: {
                ChatView.ChatViewListener listener = this.listener;
                if (listener != null) {
                    listener.onStickerClick();
                }
                break;
            }
            case 4: {
                ChatView.ChatViewListener listener = this.listener;
                if (listener != null) {
                    listener.onMicClick();
                }
                break;
            }
            case 5: {
                ChatView.ChatViewListener listener = this.listener;
                if (listener != null) {
                    listener.onCameraClick();
                }
                break;
            }
            case 6: {
                ChatView.ChatViewListener listener = this.listener;
                if (listener != null) {
                    listener.onSendClick();
                }
                break;
            }
            case 7: {
                ChatView.ChatViewListener listener = this.listener;
                if (listener != null) {
                    listener.onScrollToBottom();
                }
                break;
            }
            default:
                break;
        }
    }
}
