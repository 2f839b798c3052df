// Stand-in for ExoPlayer (com.google.android.exoplayer:exoplayer-core/-ui), which Maven Central
// does not serve: the listener the app hands its data source; it is told of the transfers, and as
// nothing asks it for a bitrate estimate, it keeps none.
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements TransferListener<Object> {

    @Override
    public void onTransferStart(Object source, DataSpec dataSpec) {
    }

    @Override
    public void onBytesTransferred(Object source, int bytesTransferred) {
    }

    @Override
    public void onTransferEnd(Object source) {
    }
}
