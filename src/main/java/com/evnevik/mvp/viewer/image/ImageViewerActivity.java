package com.evnevik.mvp.viewer.image;

import android.content.Context;
import android.content.Intent;

import com.j.mvp.Presenter;
import com.j.mvp.ErrorView;
import com.evnevik.TungstenApplication;
import com.evnevik.di.AppComponent;
import com.evnevik.profile.component.ProfileComponent;
import com.evnevik.mvp.core.MvpActivity;
import com.evnevik.mvp.splashscreen.SplashScreenActivity;
import com.evnevik.mvp.viewer.image.di.ImageViewerModule;
import com.evnevik.mvp.viewer.image.model.ImageViewerParam;
import com.evnevik.mvp.viewer.image.presenter.ImageViewerPresenter;
import com.evnevik.mvp.viewer.image.presenter2.ImageViewerView;

/**
 * Host for the image viewer; its view and presenter come from field injection in setupComponent.
 * The image to show travels in the intent as an ImageViewerParam.
 */
public final class ImageViewerActivity extends MvpActivity {

    /**
     * The class name is the extra key, so it is unique to this screen.
     */
    private static final String EXTRA_KEY = ImageViewerActivity.class.getName();
    public ImageViewerView injectedView;
    public ImageViewerPresenter injectedPresenter;

    @Override
    public ErrorView createView() {
        return injectedView;
    }

    @Override
    public Presenter createPresenter() {
        return injectedPresenter;
    }

    /**
     * The param the viewer was started with; ImageViewerModule hands it to the presenter.
     */
    public ImageViewerParam getImageSource() {
        return (ImageViewerParam) getIntent().getSerializableExtra(EXTRA_KEY);
    }

    @Override
    protected void setupComponent() {
        Context context = this;
        ImageViewerModule module = new ImageViewerModule(this);
        final AppComponent app = TungstenApplication.fromContext(context).getAppComponent();
        ProfileComponent profile = provideComponent(app);
        // Without a profile component nothing is injected and the splash screen is started instead.
        if (profile != null) {
            profile.createImageViewerComponent(module).inject(this);
        } else {
            startActivity(SplashScreenActivity.createIntent(context));
            finish();
        }
    }

    public static Intent createIntent(Context context, ImageViewerParam param) {
        Intent intent = new Intent(context, ImageViewerActivity.class);
        intent.putExtra(EXTRA_KEY, param);
        return intent;
    }
}
