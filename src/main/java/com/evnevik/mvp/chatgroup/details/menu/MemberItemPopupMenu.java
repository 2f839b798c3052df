/*
 * Builds the popup menu for one group member. It inflates the group details item menu and shows
 * the send-message entry only when isContact is true. It sets the remove entry's visibility from
 * the negation of removable and colours the remove entry's title with the danger text colour.
 */
package com.evnevik.mvp.chatgroup.details.menu;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import com.tungsten.app.R;

public final class MemberItemPopupMenu extends PopupMenu {

    public MemberItemPopupMenu(Context context, View anchor, boolean isContact, boolean removable) {
        super(context, anchor);
        // Inflation has to come first, because both findItem lookups below search the inflated
        // menu.
        getMenuInflater().inflate(R.menu.group_details_item, getMenu());
        final MenuItem sendMessage = getMenu().findItem(R.id.group_item_action_send_message);
        sendMessage.setVisible(isContact);

        final MenuItem removeItem = getMenu().findItem(R.id.group_item_action_remove);
        removeItem.setVisible(!removable);

        tintDeleteItem(context, this);
    }

    private void tintDeleteItem(Context context, PopupMenu menu) {
        final MenuItem deleteItem = menu.getMenu().findItem(R.id.group_item_action_remove);
        final CharSequence deleteTitle = deleteItem.getTitle();
        // The title is wrapped in a spannable so a colour span can be attached; the menu item then
        // gets this styled text instead of its plain title.
        final SpannableString tintedTitle = new SpannableString(deleteTitle);
        final int red = ContextCompat.getColor(context, R.color.text_danger);
        // The span runs from 0 to the title length, so the whole label is coloured.
        tintedTitle.setSpan(new ForegroundColorSpan(red), 0, tintedTitle.length(), 0);
        deleteItem.setTitle(tintedTitle);
    }
}
