/*
 * Holds the chat toolbar header state as an observable model for data binding: each setter stores
 * its value and calls notifyPropertyChanged with a BR id so that bound views read the getters
 * again. The title, subtitle, member-name and avatar setters drop null and unchanged values, and
 * the avatar setter also drops empty ones, so they notify only on a real change. The enabled,
 * selected, mode and expanded setters notify on every call. The avatar icon width is derived from
 * the avatar URL and the member count.
 */
package com.evnevik.mvp.chat.header;

import androidx.databinding.BaseObservable;

import com.tungsten.app.R;
import com.tungsten.app.BR;
import com.evnevik.util.StringsKt;

import java.util.Collections;
import java.util.List;

public class ChatHeaderModel extends BaseObservable {

    private String avatarUrl;
    private boolean enabled = true;
    private boolean selected;
    private int mode;
    private boolean expanded = false;
    private CharSequence title = "";
    private CharSequence subtitle = "";
    private List<String> memberNames = Collections.emptyList();

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        // A null title is ignored, so the title can never be set back to null here, and an equal
        // value fires no notification.
        if (title != null && !title.equals(this.title)) {
            this.title = title;
            notifyPropertyChanged(BR.title);
        }
    }

    public CharSequence getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(CharSequence subtitle) {
        if (subtitle != null && !subtitle.equals(this.subtitle)) {
            this.subtitle = subtitle;
            // Two ids fire for one subtitle change, so views bound to either of them are refreshed
            // together.
            notifyPropertyChanged(BR.subTitle);
            notifyPropertyChanged(BR.subTitleVisible);
        }
    }

    public boolean hasSubtitle() {
        return !StringsKt.isNullOrEmpty(this.subtitle);
    }

    public List<String> getMemberNames() {
        return memberNames;
    }

    public void setMemberNames(List<String> memberNames) {
        // List.equals compares elements in order, so a new list holding the same names in the same
        // order is ignored.
        if (memberNames != null && !memberNames.equals(this.memberNames)) {
            this.memberNames = memberNames;
            notifyPropertyChanged(BR.interlocutorNames);
        }
    }

    public int getAvatarIconWidth() {
        // Returns a dimen resource id, not a pixel size: with an avatar URL, or with zero or one
        // name, the single width is used, and with no URL and names ["A", "B"] the group width is
        // used.
        if (hasAvatarUrl() || memberNames == null || memberNames.size() <= 1) {
            return R.dimen.chat_toolbar_avatar_icon_width_single;
        } else {
            return R.dimen.chat_toolbar_avatar_icon_width_group;
        }
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        // Null or empty URLs are skipped, so once an avatar URL is set it cannot be cleared
        // through this setter.
        if (!StringsKt.isNullOrEmpty(avatarUrl) && !avatarUrl.equals(this.getAvatarUrl())) {
            this.avatarUrl = avatarUrl;
            notifyPropertyChanged(BR.groupAvatarUrl);
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        // Unlike the title-style setters, this notifies even when the value is unchanged; the same
        // holds for selected, mode and expanded.
        this.enabled = enabled;
        notifyPropertyChanged(BR.avatarVisible);
    }

    private boolean hasAvatarUrl() {
        return !StringsKt.isNullOrEmpty(avatarUrl);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(BR.selectingMessages);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        notifyPropertyChanged(BR.selectedMessagesCount);
        notifyPropertyChanged(BR.showingReply);
    }

    public boolean isGroupMode() {
        // Only mode 1 counts as group mode; every other int is reported as not group.
        return mode == 1;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyPropertyChanged(BR.showingCopy);
    }
}
