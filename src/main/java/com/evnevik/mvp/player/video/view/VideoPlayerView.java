/*
 * Screen contract the video presenter drives: binding a view model and listener, playing an
 * encrypted file with its cipher parameters, hiding system UI and releasing the player. The
 * listener interface declares no callbacks.
 */
package com.evnevik.mvp.player.video.view;

import com.evnevik.domain.conversations.models.CipherParams;
import com.evnevik.mvp.core.ScreenView;
import com.evnevik.mvp.player.video.stub.VideoPlayerStub;

public interface VideoPlayerView extends ScreenView {

    interface VideoPlayerListener {
    }

    void playVideo(String filePath, CipherParams encryptionKey);

    void hideSystemUi();

    void releasePlayer();

    void setViewModel(VideoPlayerStub viewModel);

    void setListener(VideoPlayerListener listener);
}
