/*
 * Draws light, inset horizontal dividers between contact rows. It gives no divider space to header
 * rows, section titles or phone-book contacts, nor to the row just above any of them.
 */
package com.evnevik.mvp.contacts.list;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.tungsten.app.R;

public class ContactsDividerDecoration extends DividerItemDecoration {

    public ContactsDividerDecoration(Context context) {
        super(context, VERTICAL);
        setDrawable(ContextCompat.getDrawable(context, R.drawable.divider_horizontal_light_with_inset));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // No divider space next to headers and phone book contacts.
        if (isNearSectionHeader(view, parent)) {
            return;
        }

        super.getItemOffsets(outRect, view, parent, state);
    }

    private boolean isNearSectionHeader(View view, RecyclerView parent) {
        // NO_POSITION, as for a view being removed, keeps the default offsets.
        int index = parent.getChildAdapterPosition(view);
        if (index == RecyclerView.NO_POSITION) {
            return false;
        }

        // Checks the row itself and the row after it: if row 4 is a section title, rows 3 and 4
        // both get no divider offset.
        return isSectionHeader(index, parent) || isSectionHeader(index + 1, parent);
    }

    private boolean isSectionHeader(int index, RecyclerView parent) {
        // The index + 1 probe can run past the last row, and that position is never treated as a
        // header.
        if (index >= parent.getAdapter().getItemCount()) {
            return false;
        }

        // Relies on the adapter using each row's layout id as its view type.
        int viewType = parent.getAdapter().getItemViewType(index);
        return viewType == R.layout.item_contacts_list_header
                || viewType == R.layout.item_contacts_phone_book_section_header
                || viewType == R.layout.item_contacts_phone_book_contact
                || viewType == R.layout.item_contacts_list_section_header;
    }
}
