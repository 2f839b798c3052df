/*
 * Tracks chat messages that will expire and reports each one's id when its time comes. Tracked
 * messages are kept sorted by expiration time, and one Handler runnable stays pending for the
 * earliest of them. When it runs, it drops that message, calls the expiration callback with the
 * message id and schedules the next one. Adds and deletes end in scheduleUpdate, which replaces
 * any pending runnable; stop cancels it but keeps the list.
 */
package com.evnevik.mvp.chat.burnonread;

import android.os.Handler;

import com.evnevik.domain.clock.UpdateClock;
import com.evnevik.domain.conversations.models.MessageStatus;
import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public final class ExpiringMessagesView implements BurnOnReadView
{
    private final UpdateClock timeProvider;
    /**
     * Sorted earliest-expiring first after each add; only messages passing shouldTrack are stored.
     */
    private final List<ChatMessageViewModel> items = (List)(new ArrayList());
    /**
     * Created without a Looper argument, so it posts to the Looper of the thread that constructs
     * this view, and the runnable runs there.
     */
    private final Handler handler = new Handler();
    /**
     * Must be set before the first expiry; the runnable throws while it is null.
     */
    private kotlin.jvm.functions.Function1<? super String, Unit> expirationCallback;
    // Removes the earliest expiring message, reports its id and schedules the next one
    private final Runnable expirationRunnable = new Runnable() {
        @Override
        public final void run() {
            // A post left over after the list emptied does nothing.
            if ( !ExpiringMessagesView.getItems(ExpiringMessagesView.this).isEmpty() ) {
                ChatMessageViewModel msg = (ChatMessageViewModel)ExpiringMessagesView.getItems(ExpiringMessagesView.this).remove(0);

                timber.log.Timber.d( "Removed message %s", (new Object[]{msg}));
                kotlin.jvm.functions.Function1 callback = ExpiringMessagesView.getExpirationCallback(ExpiringMessagesView.this);

                String id = msg.getId();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(id, "msg.id");
                callback.invoke(id);
                // Reschedules for the new first message, if there is one.
                ExpiringMessagesView.scheduleUpdate(ExpiringMessagesView.this);
            }

        }
    };

    @Override
    public void setExpirationCallback( kotlin.jvm.functions.Function1<? super String, Unit> function ) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(function, "function");
        this.expirationCallback = function;
    }

    @Override
    public void onItemDeleted( ChatMessageViewModel message ) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(message, "message");
        timber.log.Timber.d("onItemDeleted %s", new Object[]{message});
        // Removes by equals; a message that is not tracked leaves the list unchanged but still
        // triggers a reschedule.
        this.items.remove(message);
        this.scheduleUpdate();
    }

    @Override
    public void onItemsAdded( List<? extends ChatMessageViewModel> messages ) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(messages, "messages");
        timber.log.Timber.d("onItemsAdded %s", new Object[]{messages});

        // Filters first, then adds all and sorts once, so a batch triggers one reschedule. There
        // is no duplicate check: adding a tracked message again keeps both copies, and each copy
        // fires the callback.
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
        itemList.addAll(trackedItems);
        this.sortItems();
    }

    @Override
    public void onItemAdded( ChatMessageViewModel message ) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(message, "message");
        timber.log.Timber.d("onItemAdded %s", new Object[]{message});
        if ( this.shouldTrack(message) ) {
            this.items.add(message);
            this.sortItems();
        }

    }

    @Override
    public void stop() {
        // The list is kept, so a later add schedules again from the earliest remaining message.
        this.handler.removeCallbacks(this.expirationRunnable);
    }

    public ExpiringMessagesView( UpdateClock currentTimeProvider ) {
        super();
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(currentTimeProvider, "currentTimeProvider");
        timeProvider = currentTimeProvider;
    }

    private final void sortItems() {
        List list = this.items;
        if (list.size() > 1) {
            kotlin.collections.CollectionsKt.sortWith((List)list, (Comparator)(new ExpirationComparator()));
        }

        this.scheduleUpdate();
    }

    private final void scheduleUpdate() {
        timber.log.Timber.d("updateHandler");
        // With no items nothing is posted, and any runnable already pending finds the list empty.
        if ( this.items.isEmpty() ) {
        } else {
            // Only one runnable is pending at a time, and it is always for the current first
            // message.
            this.handler.removeCallbacks(this.expirationRunnable);
            ChatMessageViewModel earliest = (ChatMessageViewModel)kotlin.collections.CollectionsKt.first(this.items);

            org.threeten.bp.LocalDateTime nextExpiration = earliest.getExpirationTime();
            if (nextExpiration == null) {
                // Tracked items have passed shouldTrack, which requires a non-null expiration
                // time.
                kotlin.jvm.internal.Intrinsics.throwNpe();
            }

            org.threeten.bp.LocalDateTime expirationTime = nextExpiration;
            // An overdue message is posted without delay, for example one that is added after its
            // time has passed.
            if (expirationTime.isBefore((org.threeten.bp.chrono.ChronoLocalDateTime)this.timeProvider.currentDateTime())) {
                timber.log.Timber.d("executing now");
                this.handler.post(this.expirationRunnable);
            } else {
                // Example: a current time of 12:00:00.000 and an expiry of 12:00:05.250 give 5250
                // ms; an expiry equal to now is not before it and gives 0 ms.
                long delayInMillis = this.millisUntilExpiry(expirationTime);
                StringBuilder builder = new StringBuilder();
                builder.append("executing in ");
                builder.append(delayInMillis);
                builder.append(" ms");
                String message = builder.toString();
                timber.log.Timber.d(message);
                this.handler.postDelayed(this.expirationRunnable, delayInMillis);
            }

        }
    }

    private final long millisUntilExpiry( org.threeten.bp.LocalDateTime expirationTime ) {

        return this.timeProvider.currentDateTime().until(
                expirationTime,
                org.threeten.bp.temporal.ChronoUnit.MILLIS
        );
    }

    private final boolean shouldTrack( ChatMessageViewModel message ) {
        // Only messages with an expiration time and a status of SENT or RECEIVED are tracked;
        // others are ignored silently.
        return message.getExpirationTime() != null && (message.getStatus() == MessageStatus.SENT || message.getStatus() == MessageStatus.RECEIVED);
    }

    /**
     * Static accessors let the anonymous runnable reach private state.
     */
    public static final List getItems( ExpiringMessagesView view ) {
        return view.items;
    }

    public static final kotlin.jvm.functions.Function1 getExpirationCallback( ExpiringMessagesView view ) {
        kotlin.jvm.functions.Function1 callback = view.expirationCallback;
        if (callback == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("expirationCallback");
        }

        return callback;
    }

    public static final void scheduleUpdate( ExpiringMessagesView view ) {
        view.scheduleUpdate();
    }
}
