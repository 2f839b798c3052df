/*
 * Declares the handles for the video player layout, a container frame and a player view, plus
 * presenter and listener variables that subclasses set. The static inflate methods create the
 * binding for this layout with the default or a given component.
 */
package com.evnevik.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.tungsten.app.R;
import com.evnevik.mvp.player.video.view.VideoPlayerView;
import com.evnevik.mvp.player.video.stub.VideoPlayerStub;

public abstract class VideoPlayerBinding extends ViewDataBinding {
    protected VideoPlayerStub mPresenter;
    protected VideoPlayerView.VideoPlayerListener mListener;
    public final FrameLayout container;
    public final PlayerView videoPlayer;

    protected VideoPlayerBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
        , PlayerView videoPlayer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.videoPlayer = videoPlayer;
    }

    public static VideoPlayerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static VideoPlayerBinding inflate(LayoutInflater inflater, androidx.databinding.DataBindingComponent _bindingComponent) {
        // With a null parent and attachToParent false, adding the root to a parent is left to the
        // caller.
        return (VideoPlayerBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.view_video_player, null, false, _bindingComponent);
    }

    public abstract void setPresenter(VideoPlayerStub Presenter);

    public abstract void setListener(VideoPlayerView.VideoPlayerListener Listener);
}
