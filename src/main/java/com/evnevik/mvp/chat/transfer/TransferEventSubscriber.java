/*
 * Routes attachment transfer events from a stream to chat view items. Each event is matched to a
 * ChatItem by its message id through the finder; when no item is found the event is logged as a
 * warning and dropped. Otherwise the factory picks an updater for that item and event, and the
 * updater applies the event to the item. Stream errors are only logged.
 */
package com.evnevik.mvp.chat.transfer;

import com.annimon.stream.Optional;
import com.evnevik.domain.messaging.attachment.transfer.AttachmentTransferEvent;
import com.evnevik.mvp.chat.view.bubble.ChatItem;
import com.evnevik.util.schedulers.CallbackSubscriber;

import timber.log.Timber;

public class  TransferEventSubscriber extends CallbackSubscriber {

  private final ViewModelItemFinder viewItemFinder;
  private final TransferUpdaterFactory updaterFactory;

  public TransferEventSubscriber(ViewModelItemFinder viewItemFinder, TransferUpdaterFactory updaterFactory) {
    this.viewItemFinder = viewItemFinder;
    this.updaterFactory = updaterFactory;
  }


  public void handleTransferEvent(AttachmentTransferEvent event) {
    Timber.v("Received transfer event %s", event);
    Optional<ChatItem> viewModelItemFind = viewItemFinder.findViewModelItem(event.getMessageId());
    if (!viewModelItemFind.isPresent()) {
      Timber.w("Cannot find view model item with id %s", event.getMessageId());
      return;
    }
    ChatItem viewModelItem = viewModelItemFind.get();
    TransferItemUpdater updater = updaterFactory.createUpdater(viewModelItem, event);
    updater.onTransferEvent(event, viewModelItem);
  }

  @Override
  public void onNext(Object o) {
    // Each emission must be an AttachmentTransferEvent, otherwise this cast throws
    // ClassCastException.
    handleTransferEvent((AttachmentTransferEvent) o);
  }

  @Override
  public void handleError(Throwable throwable) {
    Timber.e(throwable, "onErrorReceived");
    }
}
