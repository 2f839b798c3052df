/*
 * Pairs a header ConversationItem, created from the chat id, with a list of ConversationRow
 * entries and decides how many rows are shown. A section with more than four rows shows its first
 * three plus a count label, and header updates are forwarded to the item so that its own
 * notifications fire.
 */
package com.evnevik.mvp.dashboard.conversation;

import com.tungsten.app.BR;
import androidx.databinding.BaseObservable;

import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.mvp.dashboard.DashboardTab;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConversationSection extends BaseObservable implements Serializable {

    private final boolean collapsible;

    private final ConversationItem header;

    private final List<ConversationRow> rows = new ArrayList<>();

    private DashboardTab tab = DashboardTab.CHAT_LIST;

    public ConversationSection(String chatId, boolean collapsible) {
        this.header = new ConversationItem(chatId);
        this.collapsible = collapsible;
    }

    public List<ConversationRow> getRows() {
        return rows;
    }

    /**
     * Replaces the contents in place so the list returned by getRows stays current; passing that
     * same list empties it, since clear runs first.
     */
    public void setRows(List<ConversationRow> newRows) {
        rows.clear();
        rows.addAll(newRows);
        this.notifyPropertyChanged(BR.items);
    }

    public List<ConversationRow> getVisibleRows() {
        // Returns a subList view backed by rows rather than a copy.
        return isOverflowing() ? rows.subList(0, 3) : rows;
    }

    public DashboardTab getTab() {
        return tab;
    }

    public void setTab(DashboardTab tab) {
        this.tab = tab;
    }

    public ConversationItem getHeader() {
        return header;
    }

    public void bindChat(Profile chat) {
        header.setChat(chat);
    }

    public void setHeaderMuted(final boolean muted) {
        header.setMuted(muted);
    }

    public boolean isOverflowing() {
        return rows.size() > 4;
    }

    public String getOverflowLabel() {
        // Counts the rows hidden by getVisibleRows: with 6 rows, 3 are shown and the label is +3;
        // with exactly 4 rows nothing is hidden and the label is empty.
        return isOverflowing() ? "+" + (rows.size() - 4 + 1) : "";
    }

    public boolean isCollapsible() {
        return collapsible;
    }
}
