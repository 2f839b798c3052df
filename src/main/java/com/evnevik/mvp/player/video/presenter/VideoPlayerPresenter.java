/*
 * Presenter for the video player screen: on restoreState it creates an empty view model and binds
 * it, with itself as listener, to the view. It then checks that the message's attachment is a
 * video, resolves its file path and asks the view to play it with the message's cipher parameters.
 * saveState returns an empty map, so nothing carries over between restores. Resuming hides the
 * system UI and pausing releases the player.
 */
package com.evnevik.mvp.player.video.presenter;

import com.evnevik.domain.messaging.attachment.AttachmentType;
import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.domain.messaging.attachment.MediaTypeChecker;
import com.evnevik.domain.conversations.models.CipherParams;
import com.evnevik.mvp.core.LifecyclePresenter;
import com.evnevik.mvp.player.video.param.VideoPlayerParam;
import com.evnevik.mvp.player.video.view.VideoPlayerView;
import com.evnevik.mvp.player.video.stub.VideoPlayerStub;

import kotlin.collections.MapsKt;

import java.io.Serializable;
import java.util.Map;

public final class VideoPlayerPresenter extends LifecyclePresenter
        implements VideoPlayerView.VideoPlayerListener {

    private final VideoPlayerView view;
    private final VideoPlayerParam param;
    private final MediaPathResolver pathProvider;
    private final MediaTypeChecker availabilityChecker;

    private VideoPlayerStub viewModel;

    public VideoPlayerPresenter(VideoPlayerView view,
                                VideoPlayerParam param,
                                MediaPathResolver attachmentPathProvider,
                                MediaTypeChecker attachmentAvailabilityChecker) {

        super(view);

        this.view = view;
        this.param = param;
        this.pathProvider = attachmentPathProvider;
        this.availabilityChecker = attachmentAvailabilityChecker;
    }

    @Override
    public void restoreState(Map map) {
        super.restoreState(map);

        viewModel = new VideoPlayerStub();

        view.setViewModel(viewModel);
        view.setListener(this);

        // Playback starts only after the view has its model and listener.
        loadVideo();
    }

    @Override
    public Map<String, Serializable> saveState() {
        return MapsKt.emptyMap();
    }

    private void loadVideo() {
        // When the check fails, only an error log is written and the view gets no play call.
        if (availabilityChecker.isOfType(AttachmentType.VIDEO, param.getEncryptedMediaContent().getMessageId())) {
            String videoPath = pathProvider.resolvePath(AttachmentType.VIDEO, param.getEncryptedMediaContent().getMessageId());
            CipherParams cipherParams = param.getEncryptedMediaContent().getMediaEncryptionKey();

            view.playVideo(videoPath, cipherParams);
        } else {
            timber.log.Timber.e("Cannot find a video file: %s", param.getEncryptedMediaContent().getMessageId());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        view.hideSystemUi();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Within this presenter, playVideo is reached again only through restoreState.
        view.releasePlayer();
    }
}
