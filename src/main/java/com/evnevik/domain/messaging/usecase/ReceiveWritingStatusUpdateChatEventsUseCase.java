/*
 * Streams typing-status events for one conversation, leaving out the caller's own profile, and
 * adds a not-writing event when a writer goes quiet. Repository events are logged, filtered by
 * isWritingBy, then passed through handleTypingEvent, which arms or cancels a timer per event on
 * an Android Handler. Timers that expire push events into a PublishSubject merged into the same
 * output. pendingTimeouts is the state shared by the two paths.
 */
package com.evnevik.domain.messaging.usecase;

import android.os.Handler;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.conversations.models.WritingStatusUpdateChatEvent;
import com.evnevik.domain.messaging.MessageRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;
import io.reactivex.subjects.PublishSubject;

public final class ReceiveWritingStatusUpdateChatEventsUseCase extends UseCase<ReceiveWritingStatusUpdateChatEventsUseCaseParam, WritingStatusUpdateChatEvent> {
   private final MessageRepository chatMessageRepository;
   private final PublishSubject<WritingStatusUpdateChatEvent> writingStatusSubject;
   /**
    * new Handler() binds to the Looper of the thread that constructs this object, so it must be
    * built on a thread that has one, and every timeout runnable runs on that thread.
    */
   private final Handler handler;
   /**
    * Holds the runnable armed for each event; lookups use WritingStatusUpdateChatEvent's equals
    * and hashCode, so whether a later update cancels an earlier timer depends on how that class
    * compares events.
    */
   private final HashMap<WritingStatusUpdateChatEvent, Runnable> pendingTimeouts;

   public ReceiveWritingStatusUpdateChatEventsUseCase(SchedulerProvider schedulerProvider, MessageRepository chatMessageRepository) {
      super(schedulerProvider);
      this.chatMessageRepository = chatMessageRepository;
      this.writingStatusSubject = PublishSubject.create();
      this.handler = new Handler();
      this.pendingTimeouts = new HashMap();
   }

   @Override
   protected Observable<WritingStatusUpdateChatEvent> buildObservable(final ReceiveWritingStatusUpdateChatEventsUseCaseParam param) {
      // The subject is a field, so every observable this instance builds receives its timeout
      // events, and as a PublishSubject it delivers only those that fire after subscription.
      Observable observable = Observable.merge(this.chatMessageRepository.observeStatuses().doOnError(ErrorConsumer.INSTANCE).doOnNext(EventConsumer.INSTANCE).filter(new Predicate<WritingStatusUpdateChatEvent>() {
         @Override
         public final boolean test(WritingStatusUpdateChatEvent event) {
            return ReceiveWritingStatusUpdateChatEventsUseCase.this.isWritingBy(param, event);
         }
      }).map(new Function<WritingStatusUpdateChatEvent, WritingStatusUpdateChatEvent>() {
         @Override
         public final WritingStatusUpdateChatEvent apply(WritingStatusUpdateChatEvent event) {
            return ReceiveWritingStatusUpdateChatEventsUseCase.this.handleTypingEvent(event);
         }
      }).toObservable(), this.writingStatusSubject);
      return observable;
   }

   private final WritingStatusUpdateChatEvent handleTypingEvent(WritingStatusUpdateChatEvent event) {
      // Writing events arm a timer and not-writing events cancel the matching one; either way the
      // incoming event is passed on unchanged, so a timer can only add a later event, never
      // replace this one.
      if(event.isWriting()) {
         this.scheduleTypingTimeout(event);
      } else {
         this.cancelTypingTimeout(event);
      }

      return event;
   }

   // Emits a "stopped writing" event if no further update arrives within 8 seconds.
   private final void scheduleTypingTimeout(final WritingStatusUpdateChatEvent event) {
      // Cancelling first means a repeated writing event restarts the countdown instead of leaving
      // two timers queued for the same key.
      this.cancelTypingTimeout(event);
      Runnable runnable = new Runnable() {
         @Override
         public final void run() {
            Map timeouts = ReceiveWritingStatusUpdateChatEventsUseCase.getPendingTimeouts(ReceiveWritingStatusUpdateChatEventsUseCase.this);
            // The remove also acts as a check: a timer cancelled in the meantime finds no entry
            // and emits nothing. The event object itself is switched to not writing and
            // re-emitted, so any other holder of that instance sees the change.
            if(timeouts.remove(event) != null) {
                event.setWriting(false);
               PublishSubject subject = ReceiveWritingStatusUpdateChatEventsUseCase.getTypingSubject(ReceiveWritingStatusUpdateChatEventsUseCase.this);
               subject.onNext(event);
            }

         }
      };
      Map timeouts = this.pendingTimeouts;
      timeouts.put(event, runnable);
      this.handler.postDelayed(runnable, 8000L);
   }

   private final void cancelTypingTimeout(WritingStatusUpdateChatEvent event) {
      Runnable runnable = this.pendingTimeouts.remove(event);
      if(runnable != null) {
         this.handler.removeCallbacks(runnable);
      }

   }

   private final boolean isWritingBy(ReceiveWritingStatusUpdateChatEventsUseCaseParam param, WritingStatusUpdateChatEvent event) {
      // Example: with param (c1, me), an event from bob in c1 passes, an event from me in c1 is
      // dropped, and an event from bob in c2 is dropped. areEqual treats two nulls as equal.
      return Intrinsics.areEqual(event.getConversationId(), param.getConversationId()) && !Intrinsics.areEqual(event.getProfileId(), param.getUserProfileId());
   }

   public static final WritingStatusUpdateChatEvent applyTypingEvent(ReceiveWritingStatusUpdateChatEventsUseCase useCase, WritingStatusUpdateChatEvent event) {
      return useCase.handleTypingEvent(event);
   }

   /**
    * These static accessors return private members; the timeout runnable reads the map and the
    * subject through getPendingTimeouts and getTypingSubject.
    */
   public static final HashMap getPendingTimeouts(ReceiveWritingStatusUpdateChatEventsUseCase useCase) {
      return useCase.pendingTimeouts;
   }

   public static final boolean isEventForUser(ReceiveWritingStatusUpdateChatEventsUseCase useCase, ReceiveWritingStatusUpdateChatEventsUseCaseParam param, WritingStatusUpdateChatEvent event) {
      return useCase.isWritingBy(param, event);
   }

   public static final PublishSubject getTypingSubject(ReceiveWritingStatusUpdateChatEventsUseCase useCase) {
      return useCase.writingStatusSubject;
   }
}
