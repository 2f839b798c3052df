package com.evnevik.mvp.chat.burnonread;

import android.os.Handler;

import com.evnevik.domain.clock.UpdateClock;
import com.evnevik.domain.conversations.models.MessageStatus;
import com.evnevik.mvp.chat.view.message.item.model.ChatMessageViewModel;

import e.j;

import org.c.a.d.l;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/**
 * Keeps tracked messages sorted by expiration time, with one pending run queued for the earliest.
 */
public final class ExpiringMessagesView implements BurnOnReadView
{
    private final UpdateClock timeProvider;
    private final List<ChatMessageViewModel> items = (List)(new ArrayList());
    /**
     * Created without a Looper argument, so it posts to the Looper of the thread that builds this
     * view; use the view on that thread.
     */
    private final Handler handler = new Handler();
    private e.e.a.b_2<? super String, j> expirationCallback;
    // Removes the earliest expiring message, reports its id and schedules the next one
    private final Runnable expirationRunnable = (Runnable)(new Runnable() {
        @Override
        public final void run() {
            // The list may have emptied after this run was posted, so an empty list is checked
            // first.
            if ( !ExpiringMessagesView.getItems(ExpiringMessagesView.this).isEmpty() ) {
                ChatMessageViewModel msg = (ChatMessageViewModel)ExpiringMessagesView.getItems(ExpiringMessagesView.this).remove(0);

                h.a.a_2.b( "Removed message %s", (new Object[]{msg}));
                e.e.a.b_2 callback = ExpiringMessagesView.getExpirationCallback(ExpiringMessagesView.this);

                String id = msg.getId();
                e.e.b.j.a(id, "msg.id");
                // The callback must be set before the first message expires.
                callback.invoke(id);
                // Queues the next run for the new earliest message.
                ExpiringMessagesView.scheduleUpdate(ExpiringMessagesView.this);
            }

        }
    });

    @Override
    public void setExpirationCallback( e.e.a.b_2<? super String, j> function ) {
        e.e.b.j.b(function, "function");
        this.expirationCallback = function;
    }

    @Override
    public void onItemDeleted( ChatMessageViewModel message ) {
        e.e.b.j.b(message, "message");
        h.a.a_2.b("onItemDeleted %s", new Object[]{message});
        // Removing a message that is not tracked changes nothing, but the run is still
        // rescheduled.
        this.items.remove(message);
        this.scheduleUpdate();
    }

    @Override
    public void onItemsAdded( List<? extends ChatMessageViewModel> messages ) {
        e.e.b.j.b(messages, "messages");
        h.a.a_2.b("onItemsAdded %s", new Object[]{messages});

        // Only messages with an expiration time and status SENT or RECEIVED are kept.
        Iterable source = (Iterable)messages;
        Collection tracked = (Collection)(new ArrayList());
        for (Object element : source) {
            ChatMessageViewModel it = (ChatMessageViewModel)element;
            if ( this.shouldTrack(it) ) {
                tracked.add(element);
            }
        }

        List itemList = this.items;
        Collection trackedItems = (Collection)((List)tracked);
        // There is no duplicate check: a message added twice is tracked twice and its id reported
        // twice.
        itemList.addAll(trackedItems);
        this.sortItems();
    }

    @Override
    public void onItemAdded( ChatMessageViewModel message ) {
        e.e.b.j.b(message, "message");
        h.a.a_2.b("onItemAdded %s", new Object[]{message});
        if ( this.shouldTrack(message) ) {
            this.items.add(message);
            this.sortItems();
        }

    }

    @Override
    public void stop() {
        // Cancels the pending run; the tracked items stay in the list.
        this.handler.removeCallbacks(this.expirationRunnable);
    }

    public ExpiringMessagesView( UpdateClock currentTimeProvider ) {
        super();
        e.e.b.j.b(currentTimeProvider, "currentTimeProvider");
        timeProvider = currentTimeProvider;
    }

    /**
     * Sorting keeps the earliest expiry at index 0, which the runnable removes.
     */
    private final void sortItems() {
        List list = this.items;
        // A list with fewer than two items is already in order.
        if (list.size() > 1) {
            e.a.j.a((List)list, (Comparator)(new ExpirationComparator()));
        }

        this.scheduleUpdate();
    }

    private final void scheduleUpdate() {
        h.a.a_2.b("updateHandler");
        // With no items, nothing is posted or cancelled. A run still queued then finds the list
        // empty and does nothing.
        if ( this.items.isEmpty() ) {
        } else {
            // Clears any pending run so that only one is ever queued.
            this.handler.removeCallbacks(this.expirationRunnable);
            ChatMessageViewModel earliest = (ChatMessageViewModel)e.a.j.d(this.items);

            org.c.a.g_2 nextExpiration = earliest.getExpirationTime();
            // Tracked messages always have an expiration time, because shouldTrack rejects those
            // without one.
            if (nextExpiration == null) {
                e.e.b.j.a();
            }

            org.c.a.g_2 expirationTime = nextExpiration;
            if (expirationTime.c((org.c.a.a.b_2)this.timeProvider.currentDateTime())) {
                h.a.a_2.b("executing now");
                // Posted with no delay instead of computing a wait.
                this.handler.post(this.expirationRunnable);
            } else {
                // Example: an expiry 2.5 s after the clock's current time gives a delay of 2500
                // ms.
                long delayInMillis = this.millisUntilExpiry(expirationTime);
                StringBuilder builder = new StringBuilder();
                builder.append("executing in ");
                builder.append(delayInMillis);
                builder.append(" ms");
                String message = builder.toString();
                h.a.a_2.b(message);
                this.handler.postDelayed(this.expirationRunnable, delayInMillis);
            }

        }
    }

    /**
     * Returns milliseconds from the clock's current time to expirationTime, the unit postDelayed
     * expects.
     */
    private final long millisUntilExpiry( org.c.a.g_2 expirationTime ) {

        return this.timeProvider.currentDateTime().a(
                (org.c.a.d.d_2) expirationTime,
                (l) org.c.a.d.b_2.MILLIS
        );
    }

    /**
     * Messages in other statuses are never tracked, so this view never expires them.
     */
    private final boolean shouldTrack( ChatMessageViewModel message ) {
        return message.getExpirationTime() != null && (message.getStatus() == MessageStatus.SENT || message.getStatus() == MessageStatus.RECEIVED);
    }

    /**
     * Used by expirationRunnable to reach the items, the callback and rescheduling.
     */
    public static final List getItems( ExpiringMessagesView view ) {
        return view.items;
    }

    public static final e.e.a.b_2 getExpirationCallback( ExpiringMessagesView view ) {
        e.e.a.b_2 callback = view.expirationCallback;
        if (callback == null) {
            e.e.b.j.b("expirationCallback");
        }

        return callback;
    }

    public static final void scheduleUpdate( ExpiringMessagesView view ) {
        view.scheduleUpdate();
    }
}
