/*
 * Supplies the splash screen's view objects from the launching activity. providePresenter reads
 * the intent's uri and sticker-pack extras plus any shared text or shared content and packs them
 * into a SplashViewImpl, and provideNavigator wraps the activity in an ActivityView. Each call
 * reads the intent again.
 */
package com.evnevik.mvp.splashscreen.di;

import android.content.ClipData;
import android.content.Intent;

import com.evnevik.mvp.core.ActivityView;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.splashscreen.SplashScreenActivity;
import com.evnevik.mvp.splashscreen.view.SplashView;
import com.evnevik.mvp.splashscreen.view.SplashViewImpl;
import com.evnevik.mvp.util.SharedContent;
import com.evnevik.util.android.MessageDisplay;

import timber.log.Timber;

public class SplashScreenModule {

    private final SplashScreenActivity activity;

    public SplashScreenModule(SplashScreenActivity activity) {
        this.activity = activity;
    }

    SplashView providePresenter(MainView view, MessageDisplay messageDisplay, Navigator navigator) {

        Intent intent = activity.getIntent();
        String uri = intent.getStringExtra("uri");
        String stickerPackUri = intent.getStringExtra("sticker_pack_uri");
        String sharedText = getSharedText(intent);
        SharedContent sharedMessage = getSharedContent(intent);

        return new SplashViewImpl(view, messageDisplay, navigator,
                uri, stickerPackUri, sharedText, sharedMessage);
    }

    MainView provideNavigator() {
        return new ActivityView(activity);
    }

    private String getSharedText(Intent intent) {
        String sharedText = null;

        // Text counts only for an ACTION_SEND intent with exactly one clip item; for example, a
        // share carrying two items yields null, and so does a missing intent or missing clip data.
        if (intent != null &&
                Intent.ACTION_SEND.equals(intent.getAction()) &&
                intent.getClipData() != null &&
                intent.getClipData().getItemCount() == 1 &&
                intent.getClipData().getItemAt(0) != null) {

            ClipData.Item item = intent.getClipData().getItemAt(0);

            // An item that holds only a URI has null text, which also leaves the result null.
            if (item.getText() != null) {
                sharedText = item.getText().toString();
            }
        }

        return sharedText;
    }

    private SharedContent getSharedContent(Intent intent) {
        SharedContent sharedMessage = SharedContent.fromIntent(intent);

        // Permission is granted only for valid content; a SecurityException is logged and the
        // content is still returned, so the view may receive a URI it cannot read.
        if (sharedMessage.isValid()) {
            try {
                // Grant read access to the shared URI to this app's own package
                activity.grantUriPermission(activity.getPackageName(), sharedMessage.getUri(), Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (SecurityException e) {
                Timber.e(e, "Cannot grant uri permission for %s", sharedMessage.getUri());
            }
        }

        return sharedMessage;
    }
}
