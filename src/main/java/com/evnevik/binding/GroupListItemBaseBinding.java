/*
 * Abstract data-binding base for a group list row that exposes its six views as public final
 * fields, so callers can reach them directly, and keeps the row's view model and listener in
 * protected fields for a subclass to set. The constructor only stores the views it is given;
 * locating them is the subclass's job.
 */
package com.evnevik.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.chatgroup.list.ChatGroupListView;
import com.evnevik.mvp.chatgroup.list.model.ChatGroupListItemViewModel;
import com.evnevik.mvp.widgets.KeywordTextView;
import com.evnevik.util.android.view.AvatarView;

public abstract class GroupListItemBaseBinding extends ViewDataBinding {
    public final TextView titleView;
    public final AvatarView avatarView;
    public final ImageView iconView;
    public final View separator;
    public final KeywordTextView keywordView;
    public final TextView subtitleView;
    protected ChatGroupListItemViewModel chatGroupItem;
    protected ChatGroupListView.ChatGroupListViewListener chatGroupListener;

    /**
     * Arguments arrive already cast; the subclass decides which found view fills each slot.
     */
    protected GroupListItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView titleView, AvatarView avatarView, ImageView iconView, View separator, KeywordTextView keywordView, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);

        this.titleView = titleView;
        this.avatarView = avatarView;
        this.iconView = iconView;
        this.separator = separator;
        this.keywordView = keywordView;
        this.subtitleView = subtitleView;
    }
}
