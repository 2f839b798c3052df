/*
 * Hosts the video player screen as an MvpActivity whose view and presenter come from dependency
 * injection. The caller builds the launch Intent with createIntent, which wraps a VideoPlayerParam
 * with Parceler under a key equal to the class name. getParam unwraps it again when the injection
 * graph asks for it. setupComponent either injects the fields through the profile-scoped component
 * or sends the user to the splash screen and closes this activity.
 */
package com.evnevik.mvp.player.video;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.j.mvp.Presenter;
import com.j.mvp.ErrorView;
import com.evnevik.TungstenApplication;
import com.evnevik.di.AppComponent;
import com.evnevik.profile.component.ProfileComponent;
import com.evnevik.mvp.core.MvpActivity;
import com.evnevik.mvp.player.video.di.VideoPlayerModule;
import com.evnevik.mvp.player.video.param.VideoPlayerParam;
import com.evnevik.mvp.player.video.presenter.VideoPlayerPresenter;
import com.evnevik.mvp.player.video.view.VideoPlayerView;
import com.evnevik.mvp.splashscreen.SplashScreenActivity;

import org.parceler.Parcels;

public final class VideoPlayerActivity extends MvpActivity {

    /**
     * The fully qualified class name is the extra key, so the writer in IntentBuilder and the
     * reader in getParam always agree on it.
     */
    private static final String EXTRA_KEY = VideoPlayerActivity.class.getName();
    /**
     * Set from outside by VideoPlayerMembersInjector, hence public and non-final; it is null until
     * inject runs.
     */
    public VideoPlayerView injectedView;
    public VideoPlayerPresenter injectedPresenter;
    /**
     * The only IntentBuilder instance, since its constructor is private.
     */
    public static final IntentBuilder builder = new IntentBuilder();

    @Override
    public ErrorView createView() {
        return getInjectedView();
    }

    @Override
    public Presenter createPresenter() {
        return getInjectedPresenter();
    }

    public final VideoPlayerParam getParam() {
        // Unwraps the intent again on every call, so each call returns a freshly unwrapped object
        // instead of a cached one.
        return (VideoPlayerParam) Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_KEY));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the system pick the orientation, so the player follows the device rotation instead
        // of any fixed orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    protected VideoPlayerPresenter getInjectedPresenter() {
        return this.injectedPresenter;
    }

    protected VideoPlayerView getInjectedView() {
        return this.injectedView;
    }

    @Override
    protected void setupComponent() {
        Context context = this;
        VideoPlayerModule videoPlayerModule = new VideoPlayerModule(this);
        final TungstenApplication application = TungstenApplication.fromContext(context);
        final AppComponent app = application.getAppComponent();
        // A null result means no profile-scoped graph is available, so the video player graph
        // cannot be built from it.
        ProfileComponent profile = provideComponent(app);
        // Without a profile component nothing is injected, the splash screen is started instead
        // and this activity finishes.
        if(profile != null) {
            profile.createVideoPlayerComponent(videoPlayerModule).inject(this);
        }
        else {
            startActivity(SplashScreenActivity.createIntent(context));
            finish();
        }
    }

    public static final Intent createIntent(Context context, VideoPlayerParam param) {
        return builder.buildIntent(context, param);
    }

    public static final String getExtraKey() {
        return EXTRA_KEY;
    }

    public static final class IntentBuilder {

        private IntentBuilder() {
        }

        /**
         * Only the param is packed into the Intent; any other launch data has to be added by the
         * caller.
         */
        public final Intent buildIntent(Context context, VideoPlayerParam param) {
            Intent intent = new Intent(context, VideoPlayerActivity.class);
            intent.putExtra(VideoPlayerActivity.getExtraKey(), Parcels.wrap(param));
            return intent;
        }
    }
}
