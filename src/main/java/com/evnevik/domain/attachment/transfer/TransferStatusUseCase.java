/*
 * Reports attachment transfer events from the state store and forwards control calls and path
 * queries to that store. The event stream is split by state: TRANSFERRING events are throttled to
 * the last one per 250 ms on the UI scheduler, while all others pass at once. merge rejoins the
 * two branches and subscribes to the store's observable twice, once per filter.
 */
package com.evnevik.domain.attachment.transfer;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import com.evnevik.domain.SingleUseCase;
import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.domain.messaging.attachment.transfer.AttachmentTransferEvent;
import com.evnevik.domain.messaging.attachment.transfer.TransferStateStore;
import com.evnevik.domain.scheduling.SchedulerProvider;

import java.util.concurrent.TimeUnit;

public class TransferStatusUseCase extends SingleUseCase<AttachmentTransferEvent> {

  private final TransferStateStore repository;
  private final Scheduler scheduler;

  public TransferStatusUseCase(
      SchedulerProvider schedulerProvider,
      TransferStateStore repository
  ) {
    // Only the UI scheduler is kept; it drives the throttle timer, so throttled progress events
    // are emitted on it.
    scheduler = schedulerProvider.ui();
    this.repository = repository;
  }

  @Override
  protected Observable<AttachmentTransferEvent> buildObservable() {
    // Because the branches are merged, a non-transferring event can arrive before a progress event
    // the throttle is still holding.
    final Observable<AttachmentTransferEvent> transfers = repository.observeTransfers();
    // Progress updates are throttled; every other state change passes through at once.
    return Observable.merge(
        transfers.filter(transfer -> isNotTransferring(transfer)),
        transfers.filter(transfer -> isTransferring(transfer))
            .throttleLast(250, TimeUnit.MILLISECONDS, scheduler)
    );
  }

  private static boolean isNotTransferring(AttachmentTransferEvent transfer) throws Exception {
    return transfer.getState() != AttachmentTransferEvent.TransferState.TRANSFERRING;
  }

  private static boolean isTransferring(AttachmentTransferEvent transfer) throws Exception {
    return transfer.getState() == AttachmentTransferEvent.TransferState.TRANSFERRING;
  }

  public void pauseTransfer(PlainChatMessage uploadingMessage) {
    repository.completeTransfer(uploadingMessage);
  }

  public void resumeTransfer(PlainChatMessage uploadingMessage) {
    repository.failTransfer(uploadingMessage);
  }

  public void cancelTransfer(PlainChatMessage uploadingMessage) {
    repository.retryTransfer(uploadingMessage);
  }

  /** Whether a transfer is still writing the file at this path. */
  public boolean isTransferring(String path) {
    return repository.hasTransfer(path);
  }
}
