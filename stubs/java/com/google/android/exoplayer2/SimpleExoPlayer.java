// Stand-in for ExoPlayer (com.google.android.exoplayer:exoplayer-core/-ui), which Maven Central
// does not serve: a player with no decoders or output. prepare() reads the
// media through its DataSource on a background thread (so the app's decrypting source runs) and
// the player reports IDLE, BUFFERING, READY and, once started, ENDED; a read error sets it back
// to IDLE with the error kept.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

public class SimpleExoPlayer implements Player {
    private static final long LENGTH_UNSET = -1;

    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private IOException playbackError;
    private long bytesLoaded;
    private Thread loader;

    SimpleExoPlayer() {
    }

    public synchronized void prepare(final MediaSource mediaSource) {
        stopLoading();
        playbackState = STATE_BUFFERING;
        playbackError = null;
        bytesLoaded = 0;
        loader = new Thread(() -> load(mediaSource), "ExoPlayer:Loader");
        loader.setDaemon(true);
        loader.start();
    }

    private void load(MediaSource mediaSource) {
        DataSource dataSource = mediaSource.getDataSourceFactory().createDataSource();
        byte[] buffer = new byte[16 * 1024];
        long total = 0;
        IOException error = null;
        try {
            dataSource.open(new DataSpec(mediaSource.getUri(), 0, LENGTH_UNSET));
            int read;
            while (!Thread.currentThread().isInterrupted() && (read = dataSource.read(buffer, 0, buffer.length)) != -1) {
                total += read;
            }
        } catch (IOException e) {
            error = e;
        } finally {
            try {
                dataSource.close();
            } catch (IOException e) {
                if (error == null) {
                    error = e;
                }
            }
        }
        synchronized (this) {
            if (loader != Thread.currentThread()) {
                return;
            }
            bytesLoaded = total;
            if (error != null) {
                playbackError = error;
                playbackState = STATE_IDLE;
            } else {
                playbackState = playWhenReady ? STATE_ENDED : STATE_READY;
            }
        }
    }

    @Override
    public synchronized int getPlaybackState() {
        return playbackState;
    }

    @Override
    public synchronized boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /**
     * With nothing to render, playing from READY runs straight to ENDED.
     */
    @Override
    public synchronized void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (playWhenReady && playbackState == STATE_READY) {
            playbackState = STATE_ENDED;
        }
    }

    /**
     * @return the error that stopped the last prepare, or null
     */
    public synchronized IOException getPlaybackError() {
        return playbackError;
    }

    /**
     * @return the bytes read from the media by the last prepare
     */
    public synchronized long getBytesLoaded() {
        return bytesLoaded;
    }

    @Override
    public synchronized void release() {
        stopLoading();
        playbackState = STATE_IDLE;
    }

    private void stopLoading() {
        if (loader != null) {
            loader.interrupt();
            loader = null;
        }
    }
}
