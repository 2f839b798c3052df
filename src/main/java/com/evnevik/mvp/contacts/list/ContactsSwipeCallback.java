/*
 * Swipe handling for the contacts list. Only rows that the listener reports as contact requests
 * can be swiped, toward the start edge, and a completed swipe passes the row's adapter position to
 * the listener for deletion.
 */
package com.evnevik.mvp.contacts.list;

import android.content.Context;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evnevik.mvp.contacts.list.ContactsView.ContactsListener;
import com.evnevik.util.android.SwipeToDeleteCallback;

public class ContactsSwipeCallback extends SwipeToDeleteCallback {

    private ContactsListener listener = LoggingContactsListener.INSTANCE;

    public ContactsSwipeCallback(Context context) {
        super(context);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Removing the row is left to the listener; this callback only forwards the position.
        listener.onRequestedContactDeleted(viewHolder.getAdapterPosition());
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only contact requests can be swiped, toward the start.
        int swipeFlags = listener.isContactRequest(viewHolder.getAdapterPosition()) ? ItemTouchHelper.START : 0;
        // Drag flags are zero, so rows cannot be reordered.
        return makeMovementFlags(0, swipeFlags);
    }

    public void setListener(ContactsListener listener) {
        this.listener = listener;
    }
}
