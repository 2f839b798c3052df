/*
 * Exposes the upload repository's event stream rate-limited to the last event of each 250 ms
 * window. No scheduler is passed, so throttleLast runs its timer on RxJava's default computation
 * scheduler.
 */
package com.evnevik.domain.attachment.transfer;

import io.reactivex.Observable;

import com.evnevik.domain.SingleUseCase;
import com.evnevik.domain.messaging.attachment.transfer.AttachmentTransferEvent;
import com.evnevik.domain.message.upload.MessageUploadRepository;

import java.util.concurrent.TimeUnit;

public class ThrottledTransferStatusUseCase extends
    SingleUseCase<AttachmentTransferEvent> {

  private final MessageUploadRepository source;

  ThrottledTransferStatusUseCase(
      MessageUploadRepository source
  ) {
    this.source = source;
  }

  @Override
  protected Observable<AttachmentTransferEvent> buildObservable() {
    return source.observeUploads()
                 .throttleLast(250, TimeUnit.MILLISECONDS);
  }
}
