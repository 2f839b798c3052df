/*
 * Injection target declaration that fills a SplashScreenActivity's dependencies.
 */
package com.evnevik.mvp.splashscreen.di;

import com.evnevik.mvp.splashscreen.SplashScreenActivity;

public interface SplashScreenComponent {
    void inject(SplashScreenActivity activity);


}
