/*
 * Deep-link delegate whose only source is the single given parser, wrapped in a one-element list
 * for BaseDeepLinkDelegate.
 */
package com.evnevik.mvp.splashscreen;

import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate;
import com.evnevik.mvp.core.DeepLinkParser;

import java.util.Arrays;

public final class SplashScreenDeepLinkDelegate extends BaseDeepLinkDelegate {
    public SplashScreenDeepLinkDelegate(DeepLinkParser splashScreenDeepLinkParser) {
        super(Arrays.asList(splashScreenDeepLinkParser));
    }
}
