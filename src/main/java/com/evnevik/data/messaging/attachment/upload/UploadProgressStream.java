/*
 * Counts bytes written through a delegate stream and reports whole-percent progress against a
 * known total size. Each write updates the shared AttachmentTransferEvent and calls the listener
 * only when the integer percent changes; close marks the event completed and reports once more.
 * The same event object is changed and resent each time.
 */
package com.evnevik.data.messaging.attachment.upload;

import com.evnevik.domain.messaging.attachment.transfer.AttachmentTransferEvent;

import java.io.IOException;
import java.io.OutputStream;
import timber.log.Timber;

class UploadProgressStream extends OutputStream {
    private final OutputStream delegate;
    private final AttachmentTransferEvent uploadState;
    private final ProgressListener listener;
    private final long totalSize;

    private long bytesWritten;
    /**
     * Starting at -1 makes the first write always report, even at 0%.
     */
    private int lastPercent = -1;

    UploadProgressStream(OutputStream delegate, AttachmentTransferEvent uploadState
            , long totalSize, ProgressListener listener) {
        this.delegate = delegate;
        this.uploadState = uploadState;
        this.totalSize = totalSize;
        this.listener = listener;
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        delegate.write(b, off, len);
        if (len < b.length)
            bytesWritten += len;
        else
            bytesWritten += b.length;

        reportProgress();
    }

    @Override
    public void write(int b) throws IOException {
        delegate.write(b);
        bytesWritten++;
        reportProgress();
    }

    @Override
    public void close() throws IOException {
        delegate.close();

        uploadState.markCompleted();
        listener.onProgress(uploadState);
    }

    @Override
    public void flush() throws IOException {
        delegate.flush();
    }

    /**
     * Example: with totalSize 200 and 50 bytes written, progress is 25. Values over 100 are
     * capped. With totalSize 0, float division gives NaN at 0 bytes (percent 0) and infinity
     * afterwards, which is capped to 100.
     */
    private void reportProgress() {
        float progress = bytesWritten * 1.0f / totalSize * 100;
        int percent = (int) progress;
        if (percent > 100)
            percent = 100;
        if (lastPercent == percent)
            return;

        lastPercent = percent;
        Timber.v("Upload progress: %d, bytes: %d", percent, bytesWritten);
        uploadState.setProgress(percent);
        listener.onProgress(uploadState);
    }

    public interface ProgressListener {
        void onProgress(AttachmentTransferEvent uploadState);
    }
}
