/*
 * Receives thumbnail upload events for outgoing messages and never changes the view. The three
 * known states pass silently, and any other state is logged as an error.
 */
package com.evnevik.mvp.chat.upload;

import com.evnevik.domain.messaging.attachment.transfer.AttachmentTransferEvent;
import com.evnevik.mvp.chat.transfer.TransferItemUpdater;
import com.evnevik.mvp.chat.view.message.model.OutgoingMessageView;

class ThumbnailUploadListener implements TransferItemUpdater<OutgoingMessageView> {

	@Override
	public void onTransferEvent(AttachmentTransferEvent event, OutgoingMessageView outgoingMessageView) {
		switch (event.getState()) {
			case TRANSFERRING:
			case COMPLETED:
			case FAILED:
			// known states leave the view unchanged
				break;
			default:
				timber.log.Timber.e("%s is not supported", event.getState());
		}
	}
}
