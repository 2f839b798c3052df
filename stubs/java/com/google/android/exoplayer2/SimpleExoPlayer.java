// Stand-in for ExoPlayer (com.google.android.exoplayer:exoplayer-core/-ui), which Maven Central
// does not serve: a player with no decoders or output. prepare() reads the
// media through its DataSource on a background thread (so the app's decrypting source runs) and
// the player reports IDLE, BUFFERING, READY and, once started, ENDED; a read error sets it back
// to IDLE. Its listeners hear of each state on the main thread.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    private static final long LENGTH_UNSET = -1;

    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private Thread loader;
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    SimpleExoPlayer() {
    }

    public synchronized void prepare(final MediaSource mediaSource) {
        stopLoading();
        setState(STATE_BUFFERING);
        loader = new Thread(() -> load(mediaSource), "ExoPlayer:Loader");
        loader.setDaemon(true);
        loader.start();
    }

    private void load(MediaSource mediaSource) {
        DataSource dataSource = mediaSource.getDataSourceFactory().createDataSource();
        byte[] buffer = new byte[16 * 1024];
        IOException error = null;
        try {
            dataSource.open(new DataSpec(mediaSource.getUri(), 0, LENGTH_UNSET));
            while (!Thread.currentThread().isInterrupted() && dataSource.read(buffer, 0, buffer.length) != -1) {
                // no decoder: the media is read and dropped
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
            setState(error != null ? STATE_IDLE : playWhenReady ? STATE_ENDED : STATE_READY);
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
            setState(STATE_ENDED);
        }
    }

    @Override
    public synchronized void release() {
        stopLoading();
        setState(STATE_IDLE);
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    private void setState(int state) {
        playbackState = state;
        boolean play = playWhenReady;
        mainThread.post(() -> {
            for (EventListener listener : listeners) {
                listener.onPlayerStateChanged(play, state);
            }
        });
    }

    private void stopLoading() {
        if (loader != null) {
            loader.interrupt();
            loader = null;
        }
    }
}
