// Stand-in for ExoPlayer (com.google.android.exoplayer:exoplayer-core/-ui), which Maven Central
// does not serve: estimates the bitrate from the transfers it is told of.
package com.google.android.exoplayer2.upstream;

import android.os.SystemClock;

public final class DefaultBandwidthMeter implements TransferListener<Object> {
    private long transferStartMs;
    private long bytesInTransfer;
    private long bitrateEstimate = -1;

    @Override
    public synchronized void onTransferStart(Object source, DataSpec dataSpec) {
        transferStartMs = SystemClock.elapsedRealtime();
        bytesInTransfer = 0;
    }

    @Override
    public synchronized void onBytesTransferred(Object source, int bytesTransferred) {
        bytesInTransfer += bytesTransferred;
    }

    @Override
    public synchronized void onTransferEnd(Object source) {
        long elapsedMs = SystemClock.elapsedRealtime() - transferStartMs;
        if (elapsedMs > 0) {
            bitrateEstimate = bytesInTransfer * 8000 / elapsedMs;
        }
    }

    /**
     * @return bits per second of the last transfer, or -1 when none was measured
     */
    public synchronized long getBitrateEstimate() {
        return bitrateEstimate;
    }
}
