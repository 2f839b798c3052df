/*
 * Binds one row of the group list: a card holding avatars, an overflow icon, keyword handles and
 * two text lines, plus a separator found only by id. setItem and setListener store their value,
 * set a dirty bit and request a rebind. executeBindings copies the item's values into the views
 * when the item bit or full-refresh bit is set, and attaches the card and icon listeners only on a
 * full refresh. Clicks route by source id through onIndexedClick to the listener, reading item and
 * listener at click time.
 */
package com.evnevik.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tungsten.app.R;
import com.evnevik.domain.profile.model3.SimpleProfile;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.mvp.chatgroup.list.ChatGroupListView;
import com.evnevik.mvp.chatgroup.list.model.ChatGroupListItemViewModel;
import com.evnevik.mvp.widgets.KeywordTextView;
import com.evnevik.util.android.view.AvatarView;
import com.evnevik.util.android.view.avatar.AvatarViewKt;

import java.util.List;

public class GroupListItemBinding extends GroupListItemBaseBinding implements IndexedClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Non-null, unlike the other bindings here, because the separator has to be found by its id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final CardView card;
    private final View.OnClickListener firstClickCallback;
    private final View.OnClickListener secondClickCallback;
    /**
     * Bits: 1 item, 2 listener, 4 full refresh; -1 marks all as changed before the first
     * invalidateAll.
     */
    private long dirtyFlags = -1L;

    // Views that have an id but no binding expressions.
    static {
        // Index 6 is the slot mapBindings fills with the separator, matching bindings[6] in the
        // constructor.
        sViewsWithIds.put(R.id.item_chat_group_list_separator, 6);
    }

    public GroupListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the card at 0, the five bound views and the separator.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private GroupListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is icon 1, avatar 2, subtitle 3, keyword 4, title 5, separator 6; the
        // separator's tag is left as is.
        super(bindingComponent, root, 0, (TextView) bindings[5], (AvatarView) bindings[2], (ImageView) bindings[1], (View) bindings[6], (KeywordTextView) bindings[4], (TextView) bindings[3]);
        this.titleView.setTag(null);
        this.avatarView.setTag(null);
        this.iconView.setTag(null);
        this.keywordView.setTag(null);
        this.subtitleView.setTag(null);

        this.card = (CardView) bindings[0];
        this.card.setTag(null);

        setRootTag(root);
        this.firstClickCallback = new IndexedClickListener(this, 2);
        // Id 2 goes to the icon's listener and id 1 to the card's; onIndexedClick maps 1 to
        // onGroupSelected and 2 to onGroupOverflowClicked.
        this.secondClickCallback = new IndexedClickListener(this, 1);

        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is in both masks of executeBindings, so one pass fills the views and attaches
            // the listeners.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (127 == variableId) {
            this.setItem((ChatGroupListItemViewModel) value);
        } else {
            if (2 != variableId) {
                return false;
            }

            this.setListener((ChatGroupListView.ChatGroupListViewListener) value);
        }

        return true;
    }

    public void setItem(ChatGroupListItemViewModel item) {
        this.chatGroupItem = item;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        notifyPropertyChanged(127);
        super.requestRebind();
    }

    public void setListener(ChatGroupListView.ChatGroupListViewListener listener) {
        this.chatGroupListener = listener;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object value, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ChatGroupListItemViewModel item = this.chatGroupItem;
        ChatGroupListView.ChatGroupListViewListener listener = this.chatGroupListener;
        // Mask 5 is item or full refresh; after only setListener the flags are 2, 5&2 is 0, and no
        // view is rebound.
        long itemFlags = dirtyFlags & 5L;
        String title = null;

        String groupAvatarUrl = null;
        List<SimpleProfile> profiles = null;
        String availability = null;
        List<String> handles = null;

        // A null item leaves every value null, so texts, avatars and keywords are all bound with
        // nulls.
        if (itemFlags != 0 && item != null) {
            groupAvatarUrl = item.getGroupAvatarUrl();
            availability = item.getAvailability();
            title = item.getTitle();
            profiles = item.getProfiles();
            handles = item.getInterlocutorNames();
        }

        if (itemFlags != 0L) {
            // titleView gets the availability string and subtitleView gets the title.
            TextViewBindingAdapter.setText(this.titleView, availability);
            // Avatars come from the profiles and group avatar URL, with white read from resources
            // as the color argument and a null drawable.
            AvatarViewKt.bindAvatars(this.avatarView, profiles, groupAvatarUrl, getColorFromResource(this.avatarView, R.color.white), (Drawable) null, false);
            // The handle list goes to KeywordTextView.bind with two delimiter strings from
            // resources, one of them named for the two-keyword case.
            KeywordTextView.bind(keywordView, handles, keywordView.getResources().getString(R.string.group_list__profile_handle_delimiter),
                    keywordView.getResources().getString(R.string.group_list__profile_handle_delimiter_two_keywords), (CharSequence) null);
            TextViewBindingAdapter.setText(this.subtitleView, title);
        }

        if ((dirtyFlags & 4L) != 0L) {
            this.iconView.setOnClickListener(this.firstClickCallback);
            this.card.setOnClickListener(this.secondClickCallback);
        }

    }

    @Override
    public final void onIndexedClick(int position, View view) {
        boolean hasListener;
        ChatGroupListItemViewModel item;
        ChatGroupListView.ChatGroupListViewListener listener;
        switch (position) {
            case 1:
                item = this.chatGroupItem;
                listener = this.chatGroupListener;
                // Only a listener is required; the item is passed on even when null.
                hasListener = listener != null;
                if (hasListener) {
                    listener.onGroupSelected(item);
                }
                break;
            case 2:
                item = this.chatGroupItem;
                listener = this.chatGroupListener;
                hasListener = listener != null;
                if (hasListener) {
                    listener.onGroupOverflowClicked(item);
                }
                break;
        }

    }
}
