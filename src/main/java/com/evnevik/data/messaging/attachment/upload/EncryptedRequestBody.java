/*
 * Wraps another request body so that its bytes are encrypted as they are written, with an upload
 * progress stream between the cipher output and the HTTP sink. On write, the delegate writes
 * plaintext into an Okio buffer. The buffer feeds the cipher stream from the MediaCipher, and that
 * stream feeds the progress stream over the network sink. On a crypto or I/O failure, the transfer
 * event is marked failed, the listener is told, and an IOException is rethrown to OkHttp.
 */
package com.evnevik.data.messaging.attachment.upload;

import com.evnevik.domain.conversations.models.CipherParams;
import com.evnevik.domain.messaging.attachment.MediaCipher;
import com.evnevik.domain.messaging.attachment.transfer.AttachmentTransferEvent;
import com.evnevik.util.crypto.CryptoException;

import timber.log.Timber;

import java.io.IOException;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;

// Streams the delegate body through the cipher while reporting upload progress.
class EncryptedRequestBody extends RequestBody {
    private final RequestBody delegate;
    private final CipherParams key;
    private final MediaCipher encryptor;
    private final UploadProgressStream.ProgressListener listener;
    private final AttachmentTransferEvent attachment;

    EncryptedRequestBody(RequestBody delegate,
                         AttachmentTransferEvent fileTransferEvent,
                         UploadProgressStream.ProgressListener listener,
                         CipherParams key,
                         MediaCipher cipherFactory) {
        this.delegate = delegate;
        this.attachment = fileTransferEvent;
        this.listener = listener;
        this.key = key;
        this.encryptor = cipherFactory;
    }

    @Override
    public MediaType contentType() {
        // The delegate's media type is reported, so the encrypted body is sent under the plaintext
        // content type.
        return delegate.contentType();
    }

    // The length of the encrypted stream is not known up front.
    @Override
    public long contentLength() {
        // OkHttp reads -1 as an unknown length, so the body is streamed without a fixed
        // Content-Length.
        return -1;
    }

    @Override
    public void writeTo(BufferedSink sink) {
        try {
            // The progress stream receives the cipher's output but is given the delegate's
            // plaintext length as its total.
            UploadProgressStream progressSink = new UploadProgressStream(sink.outputStream(), attachment, delegate.contentLength(), listener);
            OutputStream encryptedSink = encryptor.encryptOutput(progressSink, key);

            BufferedSink cipheredSink = Okio.buffer(Okio.sink(encryptedSink));
            delegate.writeTo(cipheredSink);
            // Flushing first pushes the buffered plaintext into the cipher stream; closing then
            // also closes encryptedSink, which the Okio sink wraps.
            cipheredSink.flush();
            cipheredSink.close();
        }
        catch (CryptoException | IOException e) {
            Timber.e(e,"Failed to upload %s", attachment.getAttachmentType());
            // The event is marked failed before the listener is called, so the listener sees the
            // failed state.
            attachment.markFailed();
            listener.onProgress(attachment);
            // A CryptoException becomes the cause of a new IOException; an IOException passes
            // through unchanged.
            IOException failure = e instanceof IOException ? (IOException) e : new IOException(e);
            // writeTo declares no checked exception, so the generic rethrow is what lets the
            // IOException leave it.
            EncryptedRequestBody.<RuntimeException>rethrow(failure);
        }
    }

    // Passes the failure on to the HTTP layer so the request body is not completed.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
