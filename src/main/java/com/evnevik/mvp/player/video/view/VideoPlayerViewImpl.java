/*
 * Builds the video screen from a data-bound layout and one ExoPlayer created in the constructor,
 * and plays encrypted local files through it. playVideo makes an AES/CTR cipher and initialises it
 * with the given key and IV. It hands the cipher, key and IV to an EncryptedFileDataSourceFactory
 * feeding an extractor media source, so the player reads decrypted bytes straight from disk. The
 * bandwidth meter also serves as the data sources' transfer listener.
 */
package com.evnevik.mvp.player.video.view;

import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.ui.PlayerView;
import com.evnevik.binding.VideoPlayerBinding;
import com.evnevik.domain.conversations.models.CipherParams;
import com.evnevik.mvp.core.ErrorPresenter;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.player.video.datasource.EncryptedFileDataSourceFactory;
import com.evnevik.mvp.player.video.stub.VideoPlayerStub;
import com.evnevik.util.crypto.CryptoException;

import java.io.File;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class VideoPlayerViewImpl extends ErrorPresenter implements VideoPlayerView {

    /**
     * CTR mode lets decryption start at any block, which the data source uses to seek.
     */
    private static final String AES_TRANSFORMATION_RANDOM_ACCESS = "AES/CTR/NoPadding";

    private final SimpleExoPlayer player;
    private final VideoPlayerBinding binding;

    private VideoPlayerListener listener;

    public VideoPlayerViewImpl(MainView activityDelegate) {
        super(activityDelegate);

        binding = VideoPlayerBinding.inflate(LayoutInflater.from(activityDelegate.getContext()));

        // Starts as the shared empty listener so the field is never null before setListener.
        listener = EmptyVideoPlayerListener.INSTANCE;

        player = ExoPlayerFactory.newSimpleInstance(new com.google.android.exoplayer2.DefaultRenderersFactory(activityDelegate.getContext()),
                new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(), new DefaultLoadControl());
    }

    @Override
    public void refresh() {
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void playVideo(String filePath, CipherParams encryptionKey) {
        Uri mp4VideoUri = Uri.fromFile(new File(filePath));

        Cipher cipher = createCipher();
        SecretKeySpec key = encryptionKey.getSecretKeySpec();
        IvParameterSpec iv = encryptionKey.getIvParameterSpec();
        try {
            // Failures here leave as unchecked exceptions through sneakyThrow; the data source
            // re-initialises this cipher again when it opens and seeks.
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
        } catch (GeneralSecurityException e) {
            throw sneakyThrow(e);
        }

        com.google.android.exoplayer2.upstream.DefaultBandwidthMeter bandwidthMeter = new com.google.android.exoplayer2.upstream.DefaultBandwidthMeter();

        binding.videoPlayer.setPlayer(player);

        EncryptedFileDataSourceFactory dataSourceFactory = new EncryptedFileDataSourceFactory(cipher, key, iv, bandwidthMeter);

        MediaSource mediaSource;
        try {
            // Errors while creating or preparing the media source are only logged, so the caller
            // gets no failure signal.
            mediaSource = new ExtractorMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(mp4VideoUri);
            player.prepare(mediaSource);
            player.setPlayWhenReady(true);
        } catch (Exception e) {
            timber.log.Timber.e(e, "Cannot start player");
        }
    }

    @Override
    public void hideSystemUi() {
        // Hides status and navigation bars in sticky immersive mode; the layout flags keep content
        // laid out full-screen so bars shown briefly do not resize it.
        binding.videoPlayer.setSystemUiVisibility(PlayerView.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    public void releasePlayer() {
        player.release();
    }

    @Override
    public void setViewModel(VideoPlayerStub viewModel) {
        binding.setPresenter(viewModel);
    }

    @Override
    public void setListener(VideoPlayerListener listener) {
        this.listener = listener;
        // The listener is stored and also handed to the layout binding.
        binding.setListener(listener);
    }

    @Override
    public void start() {
        super.start();
        // Applies pending data-binding updates, such as the view model and listener set earlier,
        // right away instead of on the next frame.
        binding.executePendingBindings();
    }

    private Cipher createCipher() {
        try {
            // API 19 and below request the cipher from the provider named AndroidOpenSSL, newer
            // versions use the default provider; any failure is wrapped in CryptoException and
            // thrown unchecked.
            return Build.VERSION.SDK_INT <= 19 ? createCipherOpenSsl() : createDefaultCipher();
        } catch (Exception e) {
            throw sneakyThrow(new CryptoException("Cannot create a cipher ", e));
        }
    }

    private Cipher createCipherOpenSsl() throws NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException {
        return Cipher.getInstance(AES_TRANSFORMATION_RANDOM_ACCESS, "AndroidOpenSSL");
    }

    private Cipher createDefaultCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
        return Cipher.getInstance(AES_TRANSFORMATION_RANDOM_ACCESS);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the checked exception propagates without a throws
        // clause; the declared return type lets callers write throw sneakyThrow(e), and the method
        // never returns normally.
        throw (T) thrown;
    }
}
