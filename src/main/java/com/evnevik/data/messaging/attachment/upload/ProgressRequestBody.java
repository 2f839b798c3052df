/*
 * Wraps another request body so that writing it passes through an upload progress stream, without
 * changing its bytes. Content type and length come straight from the delegate. writeTo routes the
 * delegate's output through an Okio buffer into the progress stream over the HTTP sink. On an
 * IOException it marks the transfer event failed, notifies the listener and rethrows.
 */
package com.evnevik.data.messaging.attachment.upload;

import com.evnevik.domain.messaging.attachment.transfer.AttachmentTransferEvent;

import timber.log.Timber;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;

class ProgressRequestBody extends RequestBody {
    private final RequestBody delegate;
    private final UploadProgressStream.ProgressListener listener;
    private final AttachmentTransferEvent attachment;

    ProgressRequestBody(RequestBody delegate,
                        AttachmentTransferEvent fileTransferEvent,
                        UploadProgressStream.ProgressListener listener) {
        this.delegate = delegate;
        this.attachment = fileTransferEvent;
        this.listener = listener;

        try {
            // The length is read here only for logging; if reading it fails, the error is logged
            // and construction still completes.
            Timber.i("Creating ProgressRequestBody, content length: %d", delegate.contentLength());
        }
        catch (IOException e) {
            Timber.e(e, "Cannot get content length");
        }
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) {
        try {
            // The delegate's length is the progress total; a delegate reporting -1 hands that
            // value on as the total.
            UploadProgressStream progressSink = new UploadProgressStream(sink.outputStream(), attachment, delegate.contentLength(), listener);
            BufferedSink progressBuffered = Okio.buffer(Okio.sink(progressSink));

            delegate.writeTo(progressBuffered);
            // Flushing before closing makes the buffered bytes reach the progress stream and the
            // sink.
            progressBuffered.flush();
            progressBuffered.close();
        }
        catch (IOException e) {
            Timber.e(e,"Failed to upload %s", attachment.getAttachmentType());
            attachment.markFailed();
            listener.onProgress(attachment);
            // writeTo declares no IOException, so the generic rethrow is used to pass the original
            // exception on unchanged.
            ProgressRequestBody.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
